/*
 * Binds one recommended news item: a title, a line with source and read count, and an image with
 * radius 4. Tapping the item opens newsLink through DeviceUtils.goToWeb, and fast repeat taps are
 * dropped.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.image.ImageLoader
import app.ui.binding.IndexRecommendItemBinding
import com.dorrorio.dorrorio.model.MainBottomRecommendModel
import app.service.DeviceUtils

/**
 * 首页 推荐信息 item View
 */
class IndexRecommendItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding: IndexRecommendItemBinding =
        IndexRecommendItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {

    }

    fun setItemInfo(model: MainBottomRecommendModel) {
        // Each bind replaces the previous listener, so the view opens only its latest item.
        setOnClickListener(RecommendItemClickListener({
            DeviceUtils.goToWeb(context, model.newsLink, model.newsSource)
        }, this))
        viewBinding.recommendTitleTv.text = model.newsTitle
        // Two spaces separate source and count. For example, source "A" with 12 reads gives "A
        // 12阅读".
        viewBinding.recommendContentTv.text = "${model.newsSource}  ${model.readCount}阅读"
        ImageLoader.loadUrlWithRadius(model.newsImgLink, viewBinding.recommendImg, 4)
    }

}
