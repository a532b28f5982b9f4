/*
 * Fills the about screen with the title, app name, version and two underlined links (privacy
 * policy and user agreement). Each link opens a web page through DeviceUtils.goToWeb behind a
 * fast-click guard. Taps on the icon are counted across clicks in the three fields below. Eight
 * taps, each at most 500 ms after the one before, open EggsActivity when the network is available.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import android.text.Html
import com.evrilin.android.common.utils.AppUtils
import com.evrilin.android.common.utils.NetworkUtils
import com.dorrorio.dorrorio.R
import biz.brisarex.config.BizCommonConstants
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import app.ui.binding.AboutAppActivityBinding
import app.service.DeviceUtils

class AboutAppActivity : BaseBindingActivity<AboutAppActivityBinding>() {

    // 每次点击间隔不超过 500ms，连续点击图标 8 次进入彩蛋页面
    private var mClickCount: Int = 0
    private var secondTime: Long = 0 //最近一次点击的时间
    private var firstTime: Long = 0

    override fun initView() {
        binding?.apply {
            baseTitleLayout.setTitle("关于我们")
            appNameTv.text = getString(R.string.app_name)

            ivIcon.setOnClickListener {
                // Example: a tap 600 ms after the last one restarts the count at 1, while eight
                // taps each within 500 ms bring it to 8.
                secondTime = System.currentTimeMillis()
                if (secondTime - firstTime <= 500L) {
                    mClickCount++
                } else {
                    mClickCount = 1
                }
                firstTime = secondTime
                if (mClickCount >= 8) {
                    // The count is reset before the network check, so with no network the run of
                    // taps is lost and must start over.
                    mClickCount = 0
                    if (NetworkUtils.isNetworkAvailable(this@AboutAppActivity)) {
                        startActivity(Intent(this@AboutAppActivity, EggsActivity::class.java))
                    }
                }
            }

            appVersionTv.text = AppUtils.getVersionName(this@AboutAppActivity)

            // Html.fromHtml renders the text underlined so that it reads as a link.
            privacyTv.text = Html.fromHtml("<u>隐私政策</u>")

            privacyTv.setOnClickListener(AboutAppPrivacyClickListener({
                DeviceUtils.goToWeb(this@AboutAppActivity,
                    BizCommonConstants.URL_PRIVACY,
                    "隐私政策")
            }, privacyTv))

            userprotocolTv.text = Html.fromHtml("<u>用户协议</u>")

            userprotocolTv.setOnClickListener(AboutAppUserProtocolClickListener({
//               跳转用户协议
                DeviceUtils.goToWeb(this@AboutAppActivity,
                    BizCommonConstants.URL_PERMIT,
                    "用户协议")
            }, userprotocolTv))

            companyNameTv.text = "Copyright©️Example Company"
        }
    }
}
