package com.dorrorio.dorrorio.view

import android.view.View

import com.evrilin.android.common.utils.ClickUtils

/**
 * The action receives target, not the view passed to onClick.
 */
class SingleClickListener(private val action: (View)->Unit,private val target: View)
    : View.OnClickListener {
    // Ignores clicks that follow the previous one too quickly
    override fun onClick(v: View?) {
        if (!ClickUtils.isFastClick()) {
            action.invoke(target)
        }
    }
}
