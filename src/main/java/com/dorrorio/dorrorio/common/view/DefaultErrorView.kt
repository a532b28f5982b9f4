/*
 * Places a panel (the binding's emptyView) inside a FrameLayout and switches between it and the
 * container's other children. showEmpty and showError hide every direct child, then make emptyView
 * visible and pass the message on to it. hide reverses that. The two toast methods only show fixed
 * messages and change no visibility.
 */
package com.dorrorio.dorrorio.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.utils.ToastHelper
import app.databinding.DefaultErrorViewBinding

class DefaultErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout during construction, so its root counts in childCount
     * in the show and hide loops.
     */
    private val viewBinding: DefaultErrorViewBinding =
        DefaultErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {

    }

    /**
     * Returns true after either showEmpty or showError, since both make emptyView visible, and
     * false after hide.
     */
    fun isShowErrorView(): Boolean {
        return viewBinding.emptyView.visibility == View.VISIBLE
    }

    /**
     * Sets each direct child back to VISIBLE before hiding emptyView; the childCount guard only
     * skips an empty repeat.
     */
    fun hide() {
        if (childCount > 0) {
            repeat(childCount) {
                getChildAt(it)?.visibility = View.VISIBLE
            }
        }
        viewBinding.emptyView.visibility = View.GONE
    }


    fun showEmpty(msg: String = "") {
        if (childCount > 0) {
            repeat(childCount) {
                getChildAt(it)?.visibility = View.GONE
            }
        }
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.emptyView.showEmpty(msg)
    }

    /**
     * A null clickRetryBtn is passed unchanged to emptyView.showError.
     */
    fun showError(msg: String = "", clickRetryBtn: (() -> Unit)? = null) {
        if (childCount > 0) {
            repeat(childCount) {
                getChildAt(it)?.visibility = View.GONE
            }
        }
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.emptyView.showError(msg, clickRetryBtn)
    }


    fun showEmptyToast() {
        ToastHelper.showToast("暂无更多内容")
    }

    fun showErrorToast() {
        ToastHelper.showToast("网络异常，请稍后再试")
    }

}
