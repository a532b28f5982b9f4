/*
 * Ignores clicks that ClickUtils reports as fast. Otherwise it calls handler with the
 * constructor's view, not the clicked one.
 */
package com.dorrorio.dorrorio.view

import android.view.View
import com.evrilin.android.common.utils.ClickUtils

/**
 * 快速点击监听事件
 */
class CommentPopupClickListener constructor(private var handler: (View) -> Unit, private var view: View) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        handler(this.view)
    }

}
