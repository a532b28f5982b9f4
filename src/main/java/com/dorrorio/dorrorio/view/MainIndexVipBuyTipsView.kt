/*
 * Shows a tappable VIP purchase tip sized to the screen width; a tap opens VipUpgradeActivity for
 * a result, and setTipPrice writes the price into the tip text.
 */
package com.dorrorio.dorrorio.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.ScreenUtils
import com.dorrorio.dorrorio.activity.VipUpgradeActivity
import app.ui.binding.VipBuyTipsBinding

class MainIndexVipBuyTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding: VipBuyTipsBinding =
        VipBuyTipsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {
        // The panel is the screen width minus 15dp on each side, and its height keeps a 228:1026
        // ratio; a 1080px screen with 45px margins gives a width of 990 and a height of 220.
        val width =
            ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(15f) * 2
        viewBinding.vipTipsPanel.layoutParams.width = width
        viewBinding.vipTipsPanel.layoutParams.height = (228f * width / 1026f).toInt()
        this.setOnClickListener {
            // Taps for which ClickUtils.isFastClick returns true are ignored.
            if (!ClickUtils.isFastClick()) {
                openVipUpgrade(it)
            }
        }
    }

    /**
     * The context must be an Activity or the cast throws; the result arrives in that Activity's
     * onActivityResult with request code 10000.
     */
    private fun openVipUpgrade(view: View) {
        (context as Activity).startActivityForResult(
            Intent(context, VipUpgradeActivity::class.java),
            MainIndexView.requestCode
        )
    }

    fun setTipPrice(price: String) {
        // The price is wrapped in a red font tag, which Html.fromHtml renders as colored text
        // inside the fixed sentence.
        viewBinding.tipsTv.text =
            Html.fromHtml("只需<font color=\"#FA5151\">${price}</font>，为您的所有设备提供安全监控和隐私保护")
    }
}
