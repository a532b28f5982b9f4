/*
 * Shows and hides the soft keyboard through InputMethodManager.
 */
package com.evrilin.android.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    /**
     * Hides the soft keyboard of the activity's focused view, if any.
     */
    fun hide(activity: Activity) {
        // With no focused view there is no window token, so nothing is done.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun show(view: View?) {
        view ?: return
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
