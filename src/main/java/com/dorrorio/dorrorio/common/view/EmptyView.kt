/*
 * Shows an image, a message and a retry button in one of two modes. showEmpty and showError set
 * the same icon and use a fixed text when msg is blank. Only showError makes the retry button
 * visible and sets its click through SingleClickListener, which ignores rapid repeat clicks.
 */
package com.dorrorio.dorrorio.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.NetworkUtils
import com.dorrorio.dorrorio.common.R
import app.databinding.EmptyViewBinding

class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: EmptyViewBinding =
        EmptyViewBinding.inflate(LayoutInflater.from(context), this, true)


    fun showEmpty(msg: String = "") {
        viewBinding.ivEmpty.setImageResource(R.drawable.empty_icon)
        // ifBlank covers both "" and whitespace-only messages; for example, "  " shows the default
        // text.
        viewBinding.tvEmpty.text = msg.ifBlank { "暂无内容" }
        // INVISIBLE rather than GONE keeps the retry button's space, so the layout does not shift
        // between modes.
        viewBinding.tvRetry.visibility = View.INVISIBLE
    }

    fun showError(msg: String = "", clickRetryBtn: (() -> Unit)? = null) {
        NetworkUtils.isNetworkAvailable(context)
        viewBinding.ivEmpty.setImageResource(R.drawable.empty_icon)
        viewBinding.tvEmpty.text = msg.ifBlank { "网络异常，请稍后再试" }
        viewBinding.tvRetry.visibility = View.VISIBLE
        // Each call replaces the previous listener; with a null clickRetryBtn a click does
        // nothing.
        viewBinding.tvRetry.setOnClickListener(SingleClickListener({
            clickRetryBtn?.invoke()
        }, viewBinding.tvRetry))
    }

    /**
     * Calls listener with the stored view, not the clicked one, and only when
     * ClickUtils.isFastClick() returns false.
     */
    private class SingleClickListener(
        private val listener: (View) -> Unit,
        private val view: View
    ) : OnClickListener {

        override fun onClick(v: View) {
            if (!ClickUtils.isFastClick()) {
                listener.invoke(view)
            }
        }
    }

}
