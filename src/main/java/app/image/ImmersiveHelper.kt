/*
 * Draws the app under the status bar: setImmersive makes the bar transparent and lets content
 * reach beneath it, and getStatusBarHeight gives the height that content then has to leave clear.
 */
package app.image

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object ImmersiveHelper {

    /**
     * Lays the activity out under a transparent status bar; BaseTitleLayout pads its bar by
     * getStatusBarHeight to make room for it.
     */
    fun setImmersive(activity: Activity) {
        activity.window.apply {
            // statusBarColor takes effect only with translucent status cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * The system's status bar height in pixels, or 0 when it has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier finds the framework dimen by name and returns 0 when there is none.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
