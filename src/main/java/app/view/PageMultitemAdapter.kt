/*
 * Binds a paged list of CommunityListItemModel rows of two kinds. A header row shows an unread dot
 * and a tappable panel. Content rows are drawn by a CommunityDetailView. Every user action from
 * either kind of row goes to the single PageMultitemListener given at construction, so the hosting
 * screen handles delete, report, unlike and navigation to unread items.
 */
package app.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.model.CommunityDetailInfoModel
import com.dorrorio.dorrorio.model.CommunityListItemModel
import com.dorrorio.dorrorio.view.CommunityDetailView
import common.adapter.PagingRecyclerAdapter
import android.view.View
import com.evrilin.android.common.utils.ClickUtils

class PageMultitemAdapter(val callback: PageMultitemListener) : PagingRecyclerAdapter<CommunityListItemModel>() {

    init {
        // convert branches on these same constants. A row type not registered here matches neither
        // branch and is left unbound.
        addItemType(CommunityListItemModel.TYPE_TOP, R.layout.main_page_top_item_view_layout)
        addItemType(CommunityListItemModel.TYPE_ITEM, R.layout.main_page_detail_item_view_layout)
    }

    interface PageMultitemListener {
        fun onDelete(communityId: String)
        fun onReport(communityId: String)
        fun onUnlike(communityId: String)

        /**
         * This is fired only by a tap on the header row's message panel.
         */
        fun onGoToUnread()
    }

    override fun convert(holder: BaseViewHolder, item: CommunityListItemModel) {
        when (holder.itemViewType) {
            CommunityListItemModel.TYPE_TOP -> {
                val redDotView: View = holder.getView(R.id.redDotView)
                val myMsgListPanel: View = holder.getView(R.id.myMsgListPanel)

                // For example, a count of 3 shows the dot, while 0 or a negative count hides it.
                // INVISIBLE keeps the dot's space, so the header layout does not shift.
                if (item.unReadCount > 0) {
                    redDotView.visibility = View.VISIBLE
                } else {
                    redDotView.visibility = View.INVISIBLE
                }

                // The listener is reattached on every bind. Repeated taps inside the fast-click
                // window are dropped.
                myMsgListPanel.setOnClickListener {
                    if (!ClickUtils.isFastClick()) {
                        callback.onGoToUnread()
                    }
                }
            }
            CommunityListItemModel.TYPE_ITEM -> {
                val communityDetailView: CommunityDetailView = holder.getView(R.id.communityDetailView)

                // A new listener object is assigned on each bind. It replaces the one left on a
                // recycled view, and it passes the view's community id straight to the adapter
                // callback.
                communityDetailView.mICommunityDetailView = object : CommunityDetailView.ICommunityDetailView {

                    override fun onClickDelete(communityId: String) {
                        callback.onDelete(communityId)
                    }

                    override fun onClickReport(communityId: String) {
                        callback.onReport(communityId)
                    }

                    override fun onClickUnlike(communityId: String) {
                        callback.onUnlike(communityId)
                    }
                }
                val communityDetailInfoModel: CommunityDetailInfoModel = item.communityDetailInfoModel
                communityDetailView.setDetailInfo(communityDetailInfoModel, true)
            }
        }
    }
}
