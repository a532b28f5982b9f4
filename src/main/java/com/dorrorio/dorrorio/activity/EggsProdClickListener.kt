/*
 * Passes the stored target view to the action unless ClickUtils.isFastClick() reports a fast
 * click, in which case the tap is ignored.
 */
package com.dorrorio.dorrorio.activity

import android.view.View
import com.evrilin.android.common.utils.ClickUtils

internal class EggsProdClickListener(
    private val mAction: (View) -> Unit,
    private val target: View,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!ClickUtils.isFastClick()) {
            mAction(target)
        }
    }
}
