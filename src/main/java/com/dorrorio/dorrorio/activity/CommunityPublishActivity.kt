/*
 * Compose screen for a new topic. Picked pictures are kept as local paths in the grid adapter,
 * which reports taps on its add, delete and picture cells back here. commit publishes at once when
 * there are no pictures; otherwise it uploads them, and onUploadFileSuc publishes with the
 * returned sources. onPublishSuc then posts the event and closes the screen.
 */
package com.dorrorio.dorrorio.activity

import androidx.recyclerview.widget.GridLayoutManager
import app.presenter.CommunityPublishPresenter
import app.service.ImagePreviewHelper
import app.service.PictureSelectorUtil
import app.ui.binding.CommunityPublishActivityBinding
import app.view.PublishItemSelectAdapter
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.dorrorio.dorrorio.event.PublishSucEvent
import com.dorrorio.dorrorio.model.UploadFileModel
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.event.EventBus
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File

/**
 * Publishes a topic: its text and up to three pictures. The pictures are uploaded first and the
 * topic is sent with their server sources; the list hears of it through PublishSucEvent.
 */
class CommunityPublishActivity : BaseBindingActivity<CommunityPublishActivityBinding>(),
    CommunityPublishPresenter.ICommunityPublishPresenter, PublishItemSelectAdapter.IPublishItemSelectAdapter {

    /**
     * Built on first use, with this activity as both its scope owner and its view.
     */
    private val presenter by lazy { CommunityPublishPresenter(this, this) }
    /**
     * Set in initView, which must run before any use.
     */
    private lateinit var adapter: PublishItemSelectAdapter
    /**
     * The picker is capped at this many minus those already picked: with two picked it allows one
     * more.
     */
    private val maxPictures = 3
    private var agreed = false

    override fun initView() {
        binding?.run {
            baseTitleLayout.setTitle("发布")
            // Three square cells a row across the screen less 40dp of margins.
            val metrics = resources.displayMetrics
            // On a screen 1080 px wide at density 3, each cell is (1080 - 120) / 3 = 320 px.
            adapter = PublishItemSelectAdapter(this@CommunityPublishActivity, (metrics.widthPixels - 40 * metrics.density) / 3)
            adapter.iPublishItemSelectAdapter = this@CommunityPublishActivity
            // Three columns, to match the cell width above.
            rvImg.layoutManager = GridLayoutManager(this@CommunityPublishActivity, 3)
            rvImg.adapter = adapter
            // The agreement box starts unticked; a tap on its panel ticks or unticks it.
            agreePanel.setOnClickListener {
                agreed = !agreed
                agreeImg.setImageResource(if (agreed) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
            }
            // Fast repeat taps are dropped so one topic is not sent twice.
            tvCommit.setOnClickListener {
                if (!ClickUtils.isFastClick()) commit()
            }
        }
    }

    private fun commit() {
        val content = binding?.etContent?.text?.toString()?.trim() ?: ""
        val pictures = adapter.getData()
        if (pictures.isEmpty()) {
            presenter.publishContent(content, arrayListOf())
        } else {
            // Each local path becomes a File for the multipart upload.
            presenter.uploadPics(pictures.map { File(it) })
        }
    }

    override fun onSelect() {
        PictureSelectorUtil.pick(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // Like the avatar pick: realPath when there is one, else path.
                val paths = result?.map { if (it.realPath.isNullOrEmpty()) it.path else it.realPath }
                // A cancelled or empty pick adds nothing.
                if (!paths.isNullOrEmpty()) adapter.addData(paths)
            }

            override fun onCancel() {
            }
        }, selectionMode = PictureConfig.MULTIPLE, maxSelectNum = maxPictures - adapter.getData().size)
    }

    override fun onItemDeleteListener(position: Int) {
        // Removing a picture frees a slot, so the next pick allows one more.
        adapter.removeData(position)
    }

    override fun onItemClickListener(position: Int) {
        // Opens the preview at the tapped picture, with all picked pictures to swipe through.
        ImagePreviewHelper.openPreview(this, adapter.getData(), position)
    }

    override fun onUploadFileSuc(list: ArrayList<UploadFileModel>) {
        // The text is read again here, after the upload, so what is sent is the text as it stands
        // now.
        val content = binding?.etContent?.text?.toString()?.trim() ?: ""
        // The sources keep the order of the server's answer.
        presenter.publishContent(content, list.map { it.src })
    }

    override fun onPublishSuc() {
        showToast("发布成功")
        // The event is posted before finish, which closes this screen.
        EventBus.getDefault().post(PublishSucEvent())
        finish()
    }
}
