/*
 * Shows the scan-history membership tip. Its only action opens VipUpgradeActivity and finishes
 * this screen, so leaving the upgrade page returns to whatever screen opened the tip.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import app.ui.binding.HistoryTipsBinding
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.evrilin.android.common.ui.utils.setOnSingleClickListener

/**
 * 扫描历史的会员提示：基础版用户从首页的历史按钮进入，按钮去开通会员
 */
class HistoryTipsActivity : BaseBindingActivity<HistoryTipsBinding>() {

    override fun initView() {
        binding?.apply {
            baseTitleLayout.setTitle("扫描历史")
            commitBtn.setOnSingleClickListener {
                startActivity(Intent(this@HistoryTipsActivity, VipUpgradeActivity::class.java))
                finish()
            }
        }
    }
}
