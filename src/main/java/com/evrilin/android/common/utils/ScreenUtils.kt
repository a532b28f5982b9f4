/*
 * Screen size in pixels and dp conversion. dp2px uses the system density, not the context's, and
 * adds 0.5 before truncating. At density 2.0, 1.3 dp gives 2.6 + 0.5 = 3.1, which truncates to 3
 * px.
 */
package com.evrilin.android.common.utils

import android.content.Context
import android.content.res.Resources

object ScreenUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * dp (Int or Float) to whole pixels, rounded.
     */
    @JvmStatic
    fun dp2px(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
