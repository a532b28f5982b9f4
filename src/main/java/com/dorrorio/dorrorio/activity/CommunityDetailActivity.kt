/*
 * Detail screen for one topic, driven by CommunityDetailPresenter, whose callbacks it implements,
 * and the delete listener of each comment view it builds. getData sends detailId, read by
 * initIntent; with no extra the id is empty. A sent or deleted comment ends in getData again, so
 * the page always shows the server's copy.
 */
package com.dorrorio.dorrorio.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.presenter.CommunityDetailPresenter
import app.ui.binding.CommunityDetailBinding
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.dorrorio.dorrorio.model.CommunityDetailPageModel
import com.dorrorio.dorrorio.view.CommentDetailView
import com.evrilin.android.common.utils.ClickUtils

/**
 * One topic (extra DETAIL_ID) with its comments; the user can comment and delete their own
 * comments. Every change reloads the topic from the server.
 */
class CommunityDetailActivity : BaseBindingActivity<CommunityDetailBinding>(),
    CommunityDetailPresenter.ICommunityDetailPresenter, CommentDetailView.ICommentDetailView {

    /**
     * Built on first use, with this activity as both its scope owner and its view.
     */
    private val presenter by lazy { CommunityDetailPresenter(this, this) }
    private var detailId = ""

    override fun initIntent() {
        // A missing extra leaves the id empty.
        detailId = intent.getStringExtra("DETAIL_ID") ?: ""
    }

    override fun initView() {
        binding?.run {
            baseTitleLayout.setTitle("详情")
            defaultErrorView.hide()
            // The clear icon shows only while the input has text.
            ivDelete.visibility = View.GONE
            editEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    ivDelete.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            ivDelete.setOnClickListener { editEt.setText("") }
            sendBtn.setOnClickListener {
                // isFastClick drops a tap that follows another too soon, so one comment is not
                // posted twice.
                if (!ClickUtils.isFastClick()) sendComment()
            }
        }
    }

    override fun getData() {
        presenter.getDetailInfo(detailId)
    }

    private fun sendComment() {
        // Trimmed, so a comment of only spaces counts as empty.
        val content = binding?.editEt?.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            showToast("请输入评论内容")
            return
        }
        presenter.commitContent(content, detailId)
    }

    override fun onGetDetailInfo(model: CommunityDetailPageModel?) {
        binding?.run {
            val topic = model?.topic
            // A null model or a model without a topic shows the error view, whose retry runs
            // getData.
            if (topic == null) {
                defaultErrorView.showError { getData() }
                return
            }
            defaultErrorView.hide()
            communityDetailView.setDetailInfo(topic, false)
            // Null comments are treated as none, so the count reads "评论 0".
            val comments = model.comments ?: arrayListOf()
            commentCountTv.text = "评论 ${comments.size}"
            // Old comment views are removed first so a reload does not repeat them.
            commentDetailViewPanel.removeAllViews()
            comments.forEach {
                val commentView = CommentDetailView(this@CommunityDetailActivity)
                commentView.setCommentInfo(it)
                // Each comment view reports delete taps here, and onClickDeleteComment passes the
                // id to the presenter.
                commentView.mICommentDetailView = this@CommunityDetailActivity
                commentDetailViewPanel.addView(commentView)
            }
        }
    }

    override fun onCommitSuc() {
        // The input is cleared and the keyboard hidden before the topic is reloaded.
        binding?.editEt?.setText("")
        hideSoftKeyboard()
        getData()
    }

    override fun onDeleteCommentSuc() {
        getData()
    }

    override fun onClickDeleteComment(id: String) {
        presenter.deleteComment(id)
    }
}
