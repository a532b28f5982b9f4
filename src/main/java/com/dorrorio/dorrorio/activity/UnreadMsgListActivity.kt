/*
 * Pages through the user's notices. getData and pull-to-refresh request page 1, and load-more asks
 * the PagingAdapter for the next index. The presenter answers every request through
 * onGetUnreadList, along with the refresh flag. That callback first closes the refresh or
 * load-more state. It then shows an error when the records are null, or otherwise merges the page
 * into the adapter and switches the error view between empty and hidden. The hasRead flag keeps
 * the read-marking request to at most once per screen instance.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.DateUtils
import app.image.ImageLoader
import app.presenter.UnreadMsgListPresenter
import app.ui.binding.UnReadMsgListActivityLayoutBinding
import app.ui.binding.UnreadMsgItemLayoutBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.dorrorio.dorrorio.model.UnreadListInfoModel
import com.dorrorio.dorrorio.model.UnreadMsgModel
import com.evrilin.android.common.utils.ClickUtils
import common.adapter.PagingAdapter

/**
 * The user's notices (comments on their topics), paged with the SmartRefreshLayout. Once the
 * first page is shown they are marked read on the server; a notice opens its topic.
 */
class UnreadMsgListActivity : BaseBindingActivity<UnReadMsgListActivityLayoutBinding>(),
    UnreadMsgListPresenter.IUnreadMsgListPresenter {

    private val presenter by lazy { UnreadMsgListPresenter(this, this) }
    /**
     * Becomes true once readNotices has been sent and is never reset, so later refreshes do not
     * mark the notices again.
     */
    private var hasRead = false

    /**
     * Each row shows the avatar (a placeholder when there is none), the nickname, the comment, the
     * time and the topic's first image. Tapping a row opens the topic unless isFastClick reports a
     * quick repeat.
     */
    private val adapter = object : PagingAdapter<UnreadMsgModel>(R.layout.unread_msg_item_layout) {
        override fun convert(holder: BaseViewHolder, item: UnreadMsgModel) {
            UnreadMsgItemLayoutBinding.bind(holder.itemView).run {
                if (item.avatar.isNullOrEmpty()) {
                    ImageLoader.loadResourceCircle(R.drawable.avatar_place, userHeadImg)
                } else {
                    ImageLoader.loadUrlCircle(item.avatar, userHeadImg)
                }
                userNameTv.text = item.nickname
                contentTv.text = item.commentContent
                // createdTimeStr holds seconds.
                timeTv.text = DateUtils.formatChineseDate(item.createdTimeStr.toLong() * 1000)
                if (item.imgs.isNullOrEmpty()) {
                    topicImg.visibility = View.GONE
                } else {
                    topicImg.visibility = View.VISIBLE
                    // Only the first of the topic's images is shown.
                    ImageLoader.loadUrlWithRadius(item.imgs[0], topicImg, 4)
                }
                root.setOnClickListener {
                    if (!ClickUtils.isFastClick()) goToTopic(item.topicId)
                }
            }
        }
    }

    override fun initView() {
        binding?.run {
            baseTitleLayout.setTitle("消息")
            errorView.hide()
            pageList.layoutManager = LinearLayoutManager(this@UnreadMsgListActivity)
            pageList.adapter = adapter
            pageSmartRefresh.setOnRefreshListener { presenter.getUnreadList(1, adapter.pageSize, true) }
            // Refresh always restarts at page 1. Load-more takes its index from the adapter,
            // passing false, the same value that marks an appended result in onGetUnreadList.
            pageSmartRefresh.setOnLoadMoreListener { presenter.getUnreadList(adapter.resolvePageIndex(false), adapter.pageSize, false) }
        }
    }

    override fun getData() {
        presenter.getUnreadList(1, adapter.pageSize, true)
    }

    override fun onGetUnreadList(model: UnreadListInfoModel?, refresh: Boolean) {
        val binding = binding ?: return
        val records = model?.records
        if (refresh) {
            binding.pageSmartRefresh.finishRefresh()
            // With a page size of 20, a refresh returning 12 records turns paging off, while 20
            // records keeps load-more enabled. A failed refresh (null records) leaves the
            // no-more-data state off.
            binding.pageSmartRefresh.setNoMoreData(records != null && records.size < adapter.pageSize)
        } else if (records != null && records.size < adapter.pageSize) {
            binding.pageSmartRefresh.finishLoadMoreWithNoMoreData()
        } else {
            binding.pageSmartRefresh.finishLoadMore()
        }
        if (records == null) {
            // A failed first load with nothing on screen gets the full error view, whose retry
            // calls getData. In any other case the rows already shown stay and only a toast
            // appears.
            if (refresh && adapter.data.isEmpty()) binding.errorView.showError { getData() } else binding.errorView.showErrorToast()
            return
        }
        adapter.setPageData(records, refresh)
        if (adapter.data.isEmpty()) binding.errorView.showEmpty("暂无消息") else binding.errorView.hide()
        // Opening the list reads the notices: marked read once they have been shown.
        if (!hasRead && adapter.data.isNotEmpty()) {
            hasRead = true
            presenter.readNotices()
        }
    }

    /**
     * Passes the topic id to the detail screen under the DETAIL_ID extra.
     */
    private fun goToTopic(topicId: String) {
        val intent = Intent(this, CommunityDetailActivity::class.java)
        intent.putExtra("DETAIL_ID", topicId)
        startActivity(intent)
    }
}
