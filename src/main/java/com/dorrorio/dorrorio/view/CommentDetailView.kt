/*
 * Shows one comment with avatar, nickname, text and time, plus a more button whose popup offers
 * delete on the viewer's own comment and report on others. setCommentInfo must run first: it
 * stores mModel and wires the button. The popup is built on first use and then reused, and its
 * handler reads mModel at click time. Choosing delete opens a confirm dialog, and only its confirm
 * button hands the comment id to mICommentDetailView, which the host sets.
 */
package com.dorrorio.dorrorio.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.evrilin.android.common.utils.ScreenUtils
import com.evrilin.android.common.utils.ToastHelper
import com.dorrorio.dorrorio.R
import app.ui.dialog.DorroRioCommonDialog
import app.ui.dialog.DorroRioCommonDialog.ICommonDialog
import app.image.DateUtils
import app.image.ImageLoader
import app.ui.binding.CommentDetailBinding
import com.dorrorio.dorrorio.model.CommentModelInfo
import app.service.UserUtils

/**
 * 详细评论view
 */
class CommentDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var popContentTv: TextView? = null
    /**
     * Holds the comment last bound. The shared popup and the dialog read it when clicked, so they
     * act on the current comment.
     */
    private var mModel: CommentModelInfo? = null
    private val viewBinding: CommentDetailBinding =
        CommentDetailBinding.inflate(LayoutInflater.from(context), this, true)

    private var mPopWindow: PopupWindow? = null

    init {
        initViews()
    }

    private fun initViews() {

    }

    private fun showPopwindow(isMe: Boolean) {
        // The popup and its listener are built only once. Later calls just relabel it and show it
        // again.
        if (mPopWindow == null) {
            val popupView = LayoutInflater.from(context).inflate(R.layout.comment_popwindow_layout, null)
            popContentTv = popupView.findViewById(R.id.commentPopWindowTv)
            mPopWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            mPopWindow?.isOutsideTouchable = true
            popupView.setOnClickListener(CommentPopupClickListener({
                mModel?.let {
                    // Ownership is checked again against mModel rather than taken from isMe.
                    // Non-owners only get a thank-you toast.
                    if (UserUtils.checkIsMe(it.userId)) {
                        showDeleteTipsDialog()
                    } else {
                        ToastHelper.showToast("感谢您的反馈")
                    }
                }
                mPopWindow?.dismiss()
            }, popupView))
        }

        popContentTv?.text = if (isMe) "删除" else "举报"
        // The negative y offset lifts the popup above its default drop-down position under the
        // more button.
        mPopWindow?.showAsDropDown(viewBinding.moreBtn, ScreenUtils.dp2px(0f), -ScreenUtils.dp2px(70f))
    }

    fun showDeleteTipsDialog() {
        // This cast throws unless the view's context is an Activity.
        DorroRioCommonDialog.Builder(context as Activity)
            .setTitleContent("确定删除？")
            .setMsgContent("删除后将无法恢复")
            .setCancelContent("取消")
            .setConfirmContent("确定")
            .setOnClickDialogBtn(object : ICommonDialog {
                override fun onClickConfirm() {
                    mModel?.let {
                        mICommentDetailView?.onClickDeleteComment(it.id)
                    }
                }

                override fun onClickCancel() {}

            }).build()
            .show()
    }

    var mICommentDetailView: ICommentDetailView? = null

    interface ICommentDetailView {

        fun onClickDeleteComment(id: String)
    }

    // 评论数据
    fun setCommentInfo(model: CommentModelInfo) {
        mModel = model
        viewBinding.apply {
            // A null or empty avatar uses the placeholder, so the !! below only sees a non-empty
            // URL.
            if (model.avatar.isNullOrEmpty()) {
                ImageLoader.loadResourceCircle(R.drawable.avatar_place, userHeadImg)
            } else {
                ImageLoader.loadUrlCircle(model.avatar!!, userHeadImg)
            }

            moreBtn.setOnClickListener(CommentMoreClickListener({
                showPopwindow(UserUtils.checkIsMe(model.userId))
            }, moreBtn))

            userNameTv.text = model.nickname
            contentTv.text = model.content
            // The stored time is multiplied by 1000 before formatting, e.g. 1600000000 becomes
            // 1600000000000.
            timeTv.text = DateUtils.formatChineseDate(model.inTimeStr * 1000)
        }
    }


}
