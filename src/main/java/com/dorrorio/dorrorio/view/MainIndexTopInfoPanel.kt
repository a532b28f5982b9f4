/*
 * Top panel of the main index screen that shows the current Wi-Fi name, a connection detail line,
 * an optional carrier badge, and scan and history buttons. Construction inflates the layout, wires
 * both buttons and fills the Wi-Fi text once; that text changes only when refreshStatus is called
 * again.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.activity.HistoryActivity
import com.dorrorio.dorrorio.activity.HistoryTipsActivity
import app.ui.binding.MainIndexTopInfoPanelBinding
import com.dorrorio.dorrorio.model.UserType
import app.service.DeviceUtils
import app.service.UserUtils
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.NetworkUtils
import com.evrilin.android.common.utils.ToastHelper

class MainIndexTopInfoPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding exists when initViews runs; attachToRoot true
     * makes the layout a child of this panel.
     */
    private val viewBinding = MainIndexTopInfoPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by the host; while null, scan clicks that pass the checks do nothing.
     */
    var mIMainIndexTopInfoPanel: IMainIndexTopInfoPanel? = null

    interface IMainIndexTopInfoPanel {
        fun onClickStartScan()
    }

    init {
        initViews()
    }

    private fun initViews() {
        // Rapid repeat clicks are dropped; without Wi-Fi a toast is shown and the listener is not
        // called.
        viewBinding.startScanWifiBtn.setOnClickListener() {
            if (!ClickUtils.isFastClick()) {
                if(NetworkUtils.isWifiConnected(context)) {
                    mIMainIndexTopInfoPanel?.onClickStartScan()
                } else {
                    ToastHelper.showToast("请先连接WiFi")
                }
            }
        }

        viewBinding.histroyBtn.setOnClickListener() {
            if (!ClickUtils.isFastClick()) {
                // Trial users get HistoryTipsActivity; every other user type opens
                // HistoryActivity.
                val type = UserUtils.currentUserType
                if (type == UserType.TRIAL) {
                    val intent = Intent(context, HistoryTipsActivity::class.java)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, HistoryActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }

        refreshStatus()
    }

    //刷新连接状态
    fun refreshStatus() {
        if (NetworkUtils.isWifiConnected(context)) {
            val currentWifi = DeviceUtils.getConnectWifiSsid(context)
            val currentIp = DeviceUtils.getLocalIpAddress(context)
            val mac: CharSequence? = DeviceUtils.getConnectWifiBSsid(context)
            if ("<unknown ssid>" == currentWifi) {
                viewBinding.wifiNameTv.text = "未知Wi-Fi"
            } else {
                // Quotes are stripped, so a quoted "Home" shows as Home; a null SSID shows the
                // unknown label.
                viewBinding.wifiNameTv.text = currentWifi?.replace("\"", "") ?: "未知Wi-Fi"
            }
            // A null, empty or all-02:00 BSSID falls back to showing the local IP.
            if (!mac.isNullOrEmpty() && "02:00:00:00:00:00" != mac) {
                viewBinding.wifiStatusTv.text = "已连接至$mac"
            } else {
                viewBinding.wifiStatusTv.text = "已连接至$currentIp"
            }
        } else {
            viewBinding.wifiNameTv.text = "未连接Wi-Fi"
            viewBinding.wifiStatusTv.text = "需要连接Wi-Fi以扫描局域网内的设备"
        }
    }

    fun setCarrier(carrier: String) {

        viewBinding.llCarrier.visibility = VISIBLE
        viewBinding.tvCarrier.text = carrier
        // Only these three names get an icon; any other string hides the whole row even though its
        // text was set.
        when (carrier) {
            "中国移动" -> viewBinding.ivCarrier.setImageResource(R.drawable.carrier3)
            "中国电信" -> viewBinding.ivCarrier.setImageResource(R.drawable.carrier1)
            "中国联通" -> viewBinding.ivCarrier.setImageResource(R.drawable.carrier2)
            else -> viewBinding.llCarrier.visibility = GONE
        }

    }
}
