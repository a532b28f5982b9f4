/*
 * Shows the community topic list a page at a time. The swipe-to-refresh layout drives loadTopics,
 * the presenter answers through onGetTopicList, and the adapter holds the rows. A refresh always
 * rebuilds a top row at position 0 that carries the unread count kept in unreadCount. Delete,
 * report and unlike go through the presenter, and each success callback reloads from page one, as
 * does a PublishSucEvent while the view is attached. EventBus registration follows window attach
 * and detach, so events are only received while the view is on screen.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.MainCommunityPresenter
import app.ui.binding.MainCommunityTabBinding
import app.view.PageMultitemAdapter
import com.dorrorio.dorrorio.activity.CommunityPublishActivity
import com.dorrorio.dorrorio.activity.UnreadMsgListActivity
import com.dorrorio.dorrorio.event.PublishSucEvent
import com.dorrorio.dorrorio.model.CommunityListItemModel
import com.dorrorio.dorrorio.model.TopicListInfoModel
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.ToastHelper
import com.evrilin.android.common.utils.event.EventBus
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 社区TAB页面: the topics of topic/list, a page at a time, under a top row that leads to the
 * unread notices. The context must be an Activity that is also a CoroutineScope.
 */
class MainCommunityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMainView(context, attrs, defStyleAttr), MainCommunityPresenter.IMainCommunityPresenter,
    PageMultitemAdapter.PageMultitemListener {

    /**
     * Inflating with attachToRoot true places the tab layout inside this view, so no addView call
     * is needed.
     */
    private val viewBinding: MainCommunityTabBinding =
        MainCommunityTabBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The cast runs at construction, so a context that is not a CoroutineScope fails here, before
     * any view is set up.
     */
    private val presenter = MainCommunityPresenter(context as CoroutineScope, this)
    private val adapter = PageMultitemAdapter(this)
    /**
     * The latest count is stored so that a refresh that rebuilds the top row starts from it, even
     * when setUnreadCount ran before any data arrived.
     */
    private var unreadCount = 0

    init {
        initViews()
    }

    private fun initViews() {
        viewBinding.topicListErrorView.hide()
        viewBinding.pageList.layoutManager = LinearLayoutManager(context)
        viewBinding.pageList.adapter = adapter
        viewBinding.pageSmartRefresh.setOnRefreshListener { loadTopics(true) }
        viewBinding.pageSmartRefresh.setOnLoadMoreListener { loadTopics(false) }
        viewBinding.publishBtn.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                context.startActivity(Intent(context, CommunityPublishActivity::class.java))
            }
        }
        // The first page is requested as soon as the view is built, so the list starts loading
        // without any user action.
        loadTopics(true)
    }

    private fun loadTopics(refresh: Boolean) {
        // The adapter picks the page index: the first page on refresh, otherwise the page after
        // what it holds. The refresh flag travels with the request and comes back in
        // onGetTopicList.
        presenter.getTopicList(adapter.resolvePageIndex(refresh), adapter.pageSize, refresh)
    }

    /**
     * The count of unread notices, shown as the top row's red dot.
     */
    fun setUnreadCount(count: Int) {
        unreadCount = count
        // Only an existing top row is patched; otherwise the stored count is applied by the next
        // refresh.
        val top = adapter.data.firstOrNull()
        if (top != null && top.type == CommunityListItemModel.TYPE_TOP) {
            top.unReadCount = count
            adapter.notifyItemChanged(0)
        }
    }

    override fun onGetTopicList(model: TopicListInfoModel?, refresh: Boolean) {
        val records = model?.records
        val refreshLayout = viewBinding.pageSmartRefresh
        if (refresh) {
            refreshLayout.finishRefresh()
            // A short first page ends paging. For example, with pageSize 20 and 7 records,
            // load-more turns off; a failed request (null records) leaves it on.
            refreshLayout.setNoMoreData(records != null && records.size < adapter.pageSize)
        } else if (records != null && records.size < adapter.pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
        }
        // On failure the full error view with a retry appears only when a refresh finds nothing
        // shown; otherwise a toast keeps the current rows visible.
        if (records == null) {
            if (refresh && adapter.data.isEmpty()) {
                viewBinding.topicListErrorView.showError { loadTopics(true) }
            } else {
                viewBinding.topicListErrorView.showErrorToast()
            }
            return
        }
        val items = ArrayList<CommunityListItemModel>()
        // The top row is added only on refresh, so it stays at position 0, where setUnreadCount
        // looks for it.
        if (refresh) {
            items.add(CommunityListItemModel().apply {
                type = CommunityListItemModel.TYPE_TOP
                unReadCount = unreadCount
            })
        }
        records.forEach {
            items.add(CommunityListItemModel().apply {
                type = CommunityListItemModel.TYPE_ITEM
                communityDetailInfoModel = it
            })
        }
        // The refresh flag tells the adapter whether this batch is the first page or a further
        // one.
        adapter.setPageData(items, refresh)
        // The empty check uses records, not items, because on refresh items always holds the top
        // row.
        if (refresh && records.isEmpty()) {
            viewBinding.topicListErrorView.showEmpty()
        } else if (refresh) {
            viewBinding.topicListErrorView.hide()
        }
    }

    // Report, unlike and delete change what the server lists, so the list is loaded again.
    override fun onReportSuc(id: String) {
        ToastHelper.showToast("感谢您的反馈")
        loadTopics(true)
    }

    override fun onUnlikeSuc(id: String) {
        loadTopics(true)
    }

    override fun onDeleteSuc(id: String) {
        loadTopics(true)
    }

    override fun onDelete(communityId: String) {
        presenter.deleteTopic(communityId)
    }

    override fun onReport(communityId: String) {
        presenter.reportTopic(communityId)
    }

    override fun onUnlike(communityId: String) {
        presenter.unlikeTopic(communityId)
    }

    override fun onGoToUnread() {
        context.startActivity(Intent(context, UnreadMsgListActivity::class.java))
    }

    /**
     * Delivered on the main thread because the reload ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishSuc(event: PublishSucEvent) {
        loadTopics(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach means events are only received while
        // the view is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistering before super means no event arrives during the rest of the detach.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }
}
