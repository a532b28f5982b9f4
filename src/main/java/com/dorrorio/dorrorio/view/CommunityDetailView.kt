/*
 * Renders one community post card: initViews sizes the three thumbnail slots at construction, and
 * setDetailInfo binds avatar, name, text, time and up to three images from a
 * CommunityDetailInfoModel. When the card is bound from a list, tapping it opens
 * CommunityDetailActivity with the post id. The more button opens a popup built on first use,
 * offering delete for the viewer's own post and report or unlike for others. Each chosen action
 * goes to the ICommunityDetailView listener with the id of the most recently bound model, and
 * delete goes only after a confirmation dialog.
 */
package com.dorrorio.dorrorio.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.activity.CommunityDetailActivity
import com.dorrorio.dorrorio.model.CommunityDetailInfoModel
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.ScreenUtils
import app.ui.binding.CommunityDetailViewBinding
import app.service.ImagePreviewHelper
import app.service.UserUtils
import app.image.DateUtils
import app.image.ImageLoader
import app.ui.dialog.DorroRioCommonDialog
import app.ui.dialog.DorroRioCommonDialog.ICommonDialog
import kotlin.math.min

class CommunityDetailView : FrameLayout {

    /**
     * The binding inflates and attaches to this view during property initialization, which runs
     * before the constructor body, so initViews can already reach img1 to img3.
     */
    private val viewBinding = CommunityDetailViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While null, popup and dialog actions only dismiss and forward nothing.
     */
    var mICommunityDetailView: ICommunityDetailView? = null
    private var popWindow: PopupWindow? = null
    private var otherPanel: View? = null
    private var reportView: View? = null
    private var unlikeView: View? = null
    private var deleteView: View? = null

    /**
     * Popup and dialog handlers read this field when clicked, so they act on the latest bound
     * post, or pass an empty id if nothing was bound.
     */
    private var detailModel: CommunityDetailInfoModel? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun goToCommunityDetail(id: String) {
        val intent = Intent(context, CommunityDetailActivity::class.java)
        intent.putExtra("DETAIL_ID", id)
        context.startActivity(intent)
    }

    private fun initViews() {
        viewBinding.run {
            // three thumbnails per row, sized 111:74 (width:height)
            val screenWidth = ScreenUtils.getScreenWidth(context)
            // Example: at 1080px width and density 3, the 30dp and 8dp terms give 90 and 24px, so
            // (1080 - 114) / 3 = 322px wide and 322 * 74 / 111 = 214px high after truncation.
            val cellWidth = (screenWidth - ScreenUtils.dp2px(30f) - ScreenUtils.dp2px(8f)) / 3
            val cellHeight = (cellWidth * 74f / 111f).toInt()
            img1.layoutParams.width = cellWidth
            img1.layoutParams.height = cellHeight
            img2.layoutParams.width = cellWidth
            img2.layoutParams.height = cellHeight
            img3.layoutParams.width = cellWidth
            img3.layoutParams.height = cellHeight
        }
    }

    private fun showPopwindow(isMe: Boolean) {
        // The window and its listeners are built once and reused, and later calls only switch
        // which panel is visible.
        if (popWindow == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.community_tab_popwindow_layout, null)
            otherPanel = view.findViewById(R.id.otherPanel)
            reportView = otherPanel?.findViewById(R.id.reportTv)
            unlikeView = otherPanel?.findViewById(R.id.unlikeTv)
            deleteView = view.findViewById(R.id.deleteTv)
            // Passing true makes the popup focusable, and together with outside touch this lets a
            // tap outside close it.
            popWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popWindow?.isOutsideTouchable = true
            reportView?.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    mICommunityDetailView?.onClickReport(detailModel?.id ?: "")
                    popWindow?.dismiss()
                }
            }
            unlikeView?.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    mICommunityDetailView?.onClickUnlike(detailModel?.id ?: "")
                    popWindow?.dismiss()
                }
            }
            deleteView?.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    showDeleteTipsDialog()
                    popWindow?.dismiss()
                }
            }
        }
        // The own-post check is made by the caller at each tap, so the same window can serve
        // either case.
        if (isMe) {
            deleteView?.visibility = View.VISIBLE
            otherPanel?.visibility = View.GONE
        } else {
            deleteView?.visibility = View.GONE
            otherPanel?.visibility = View.VISIBLE
        }
        // The negative vertical offset moves the popup 70dp up from its default position below the
        // more button.
        popWindow?.showAsDropDown(viewBinding.moreBtn, ScreenUtils.dp2px(0f), -ScreenUtils.dp2px(70f))
    }

    fun setDetailInfo(detailModel: CommunityDetailInfoModel, fromList: Boolean) {
        this.detailModel = detailModel
        // When false, no card click is set here, and the more button keeps whatever visibility and
        // listener it already had.
        if (fromList) {
            this.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    goToCommunityDetail(detailModel.id)
                }
            }
            viewBinding.moreBtn.visibility = View.VISIBLE
            viewBinding.moreBtn.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    val isMe = UserUtils.checkIsMe(detailModel.userId)
                    showPopwindow(isMe)
                }
            }
        }

        viewBinding.run {
            if (detailModel.avatar.isNullOrEmpty()) {
                ImageLoader.loadResourceCircle(R.drawable.avatar_place, userHeadImg)
            } else {
                ImageLoader.loadUrlCircle(detailModel.avatar, userHeadImg)
            }
            userNameTv.text = detailModel.nickname
            contentTv.text = detailModel.content
            timeTv.text = DateUtils.formatChineseDate(detailModel.inTimeStr * 1000)
            val imgList = detailModel.imgs
            if (imgList.isNullOrEmpty()) {
                photoPanel.visibility = View.GONE
            } else {
                photoPanel.visibility = View.VISIBLE
                // All slots are reset first so pictures from a previous bind with more images do
                // not linger. INVISIBLE rather than GONE keeps each empty slot's space in the row.
                img1.visibility = View.INVISIBLE
                img2.visibility = View.INVISIBLE
                img3.visibility = View.INVISIBLE
                // With five images only slots 0 to 2 are filled. The preview still receives the
                // full list and the tapped slot index.
                val maxCount = min(imgList.size, 3)
                for (i in 0 until maxCount) {
                    val imgView = when (i) {
                        0 -> img1
                        1 -> img2
                        else -> img3
                    }
                    ImageLoader.loadUrlWithRadius(imgList[i], imgView, 4)
                    imgView.visibility = View.VISIBLE
                    imgView.setOnClickListener {
                        if (!ClickUtils.isFastClick()) {
                            // The view's context must be an Activity, or this cast throws.
                            ImagePreviewHelper.openPreview(context as Activity, detailModel.imgs, i)
                        }
                    }
                }
            }
        }
    }

    fun showDeleteTipsDialog() {
        // This needs an Activity context as well. The confirm callback reads the stored model when
        // pressed.
        DorroRioCommonDialog.Builder(context as Activity).setTitleContent("确定删除？").setMsgContent("删除后将无法恢复").setCancelContent("取消").setConfirmContent("确定")
            .setOnClickDialogBtn(object : ICommonDialog {
                override fun onClickConfirm() {
                    mICommunityDetailView?.onClickDelete(detailModel?.id ?: "")
                }

                override fun onClickCancel() {
                    //   doNothing
                }
            }).build().show()
    }

    /**
     * Implemented by the host to carry out report, unlike and delete for the given post id.
     */
    interface ICommunityDetailView {
        fun onClickReport(id: String)
        fun onClickUnlike(id: String)
        fun onClickDelete(id: String)
    }
}
