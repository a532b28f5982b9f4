package com.dorrorio.dorrorio.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.DateUtils
import app.image.ImageLoader
import app.presenter.UnreadMsgListPresenter
import app.ui.binding.UnReadMsgListActivityLayoutBinding
import app.ui.binding.UnreadMsgItemLayoutBinding
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.dorrorio.dorrorio.model.UnreadListInfoModel
import com.dorrorio.dorrorio.model.UnreadMsgModel
import com.evrilin.android.common.utils.ClickUtils

/**
 * The user's notices (comments on their topics), paged with the SmartRefreshLayout. Once the
 * first page is shown they are marked read on the server; a notice opens its topic.
 */
class UnreadMsgListActivity : BaseBindingActivity<UnReadMsgListActivityLayoutBinding>(),
    UnreadMsgListPresenter.IUnreadMsgListPresenter {

    private val presenter by lazy { UnreadMsgListPresenter(this, this) }
    private val datas = ArrayList<UnreadMsgModel>()
    private val pageSize = 10
    private var pageIndex = 1
    private var hasRead = false

    override fun initView() {
        binding?.run {
            baseTitleLayout.setTitle("消息")
            errorView.hide()
            pageList.layoutManager = LinearLayoutManager(this@UnreadMsgListActivity)
            pageList.adapter = UnreadMsgAdapter()
            pageSmartRefresh.setOnRefreshListener { presenter.getUnreadList(1, pageSize, true) }
            pageSmartRefresh.setOnLoadMoreListener { presenter.getUnreadList(pageIndex + 1, pageSize, false) }
        }
    }

    override fun getData() {
        presenter.getUnreadList(1, pageSize, true)
    }

    override fun onGetUnreadList(model: UnreadListInfoModel?, refresh: Boolean) {
        val binding = binding ?: return
        val records = model?.records
        if (refresh) {
            binding.pageSmartRefresh.finishRefresh()
            binding.pageSmartRefresh.setNoMoreData(records != null && records.size < pageSize)
        } else if (records != null && records.size < pageSize) {
            binding.pageSmartRefresh.finishLoadMoreWithNoMoreData()
        } else {
            binding.pageSmartRefresh.finishLoadMore()
        }
        if (records == null) {
            if (refresh && datas.isEmpty()) binding.errorView.showError { getData() } else binding.errorView.showErrorToast()
            return
        }
        if (refresh) {
            datas.clear()
            pageIndex = 1
        } else {
            pageIndex++
        }
        datas.addAll(records)
        binding.pageList.adapter?.notifyDataSetChanged()
        if (datas.isEmpty()) binding.errorView.showEmpty("暂无消息") else binding.errorView.hide()
        // Opening the list reads the notices: marked read once they have been shown.
        if (!hasRead && datas.isNotEmpty()) {
            hasRead = true
            presenter.readNotices()
        }
    }

    private fun goToTopic(topicId: String) {
        val intent = Intent(this, CommunityDetailActivity::class.java)
        intent.putExtra("DETAIL_ID", topicId)
        startActivity(intent)
    }

    private inner class UnreadMsgAdapter : RecyclerView.Adapter<UnreadMsgHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnreadMsgHolder {
            return UnreadMsgHolder(UnreadMsgItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = datas.size

        override fun onBindViewHolder(holder: UnreadMsgHolder, position: Int) {
            val model = datas[position]
            holder.itemBinding.run {
                if (model.avatar.isNullOrEmpty()) {
                    ImageLoader.loadResourceCircle(R.drawable.avatar_place, userHeadImg)
                } else {
                    ImageLoader.loadUrlCircle(model.avatar, userHeadImg)
                }
                userNameTv.text = model.nickname
                contentTv.text = model.commentContent
                // createdTimeStr holds seconds.
                timeTv.text = DateUtils.formatChineseDate(model.createdTimeStr.toLong() * 1000)
                if (model.imgs.isNullOrEmpty()) {
                    topicImg.visibility = View.GONE
                } else {
                    topicImg.visibility = View.VISIBLE
                    ImageLoader.loadUrlWithRadius(model.imgs[0], topicImg, 4)
                }
                root.setOnClickListener {
                    if (!ClickUtils.isFastClick()) goToTopic(model.topicId)
                }
            }
        }
    }

    private class UnreadMsgHolder(val itemBinding: UnreadMsgItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
