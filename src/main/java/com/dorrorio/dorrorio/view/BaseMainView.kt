/*
 * The default onShow forwards to onResume. A page that overrides only onResume therefore refreshes
 * both when it becomes visible and when MainActivity resumes. onHide does nothing unless
 * overridden.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A page of MainActivity's pager. MainActivity calls onShow on the page that becomes visible
 * (and on every page when it resumes) and onHide on the others; a page that is shown resumes.
 */
abstract class BaseMainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    open fun onShow() {
        onResume()
    }

    open fun onHide() {
    }

    open fun onResume() {
    }
}
