/*
 * Both extras are read once in initView. A missing URL leaves the view blank, and a missing or
 * empty title lets each page title the user reaches replace the bar text. The web view is released
 * in onDestroy before the activity's own teardown.
 */
package com.dorrorio.dorrorio.activity

import app.ui.binding.WebBinding
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity

/**
 * Shows the page H5_URL under the title H5_TITLE; without a title, the page's own title is shown.
 */
class WebActivity : BaseBindingActivity<WebBinding>() {

    override fun initView() {
        val url = intent.getStringExtra("H5_URL")
        val title = intent.getStringExtra("H5_TITLE")
        binding?.apply {
            baseTitle.setTitle(title)
            if (title.isNullOrEmpty()) {
                webView.setTitleListener { baseTitle.setTitle(it) }
            }
            url?.let { webView.loadUrl(it) }
        }
    }

    override fun onDestroy() {
        binding?.webView?.release()
        super.onDestroy()
    }
}
