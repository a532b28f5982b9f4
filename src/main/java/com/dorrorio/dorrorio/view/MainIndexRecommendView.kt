/*
 * Shows a panel of recommended articles plus a "see more" button. setData rebuilds the panel from
 * scratch on each call, so repeated calls never stack old rows. The button opens MORE_URL through
 * DeviceUtils.goToWeb.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.service.DeviceUtils
import app.ui.binding.MainIndexRecommendViewBinding
import biz.brisarex.config.BizCommonConstants
import com.dorrorio.dorrorio.model.MainBottomRecommendModel

/**
 * 首页 推荐信息: one IndexRecommendItemView per article; "see more" opens MORE_URL.
 */
class MainIndexRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: MainIndexRecommendViewBinding =
        MainIndexRecommendViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The click goes through RecommendItemClickListener, which also receives the button
        // itself, rather than a plain lambda.
        viewBinding.seeMoreBtn.setOnClickListener(RecommendItemClickListener({
            DeviceUtils.goToWeb(context, BizCommonConstants.MORE_URL)
        }, viewBinding.seeMoreBtn))
    }

    /**
     * Replaces the shown articles with these; null or empty leaves the panel empty.
     */
    fun setData(list: ArrayList<MainBottomRecommendModel>?) {
        // Old rows are always removed first, so a null list clears the panel instead of keeping
        // stale items.
        viewBinding.indexRecommendContentPanel.removeAllViews()
        list?.forEach {
            viewBinding.indexRecommendContentPanel.addView(IndexRecommendItemView(context).apply { setItemInfo(it) })
        }
    }
}
