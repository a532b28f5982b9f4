/*
 * Hosts the home screen by inflating a top status panel, a pull-to-refresh container, a scan
 * result list, a recommendation list and a VIP tip, and wiring them together. A pull-down starts a
 * forced scan in the result view, and the view's onScanStop callback ends the refresh indicator.
 * onResume refreshes the panel status and starts a scan. A WifiChangeEvent schedules a panel
 * refresh one second later. The other public methods pass data from the caller straight to the
 * matching child view.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evrilin.android.common.utils.event.EventBus
import app.ui.binding.MainIndexViewBinding
import com.dorrorio.dorrorio.event.WifiChangeEvent
import com.dorrorio.dorrorio.model.DeviceType
import com.dorrorio.dorrorio.model.MainBottomRecommendModel
import com.dorrorio.dorrorio.model.WifiDeviceModel
import app.service.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseMainView(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the children join this layout here; being declared
     * before init, it is set before initViews runs.
     */
    private val viewBinding: MainIndexViewBinding =
        MainIndexViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {
        // Registers at construction and again on each later attach (onAttachedToWindow), and is
        // undone in onDetachedFromWindow.
        EventBus.getDefault().register(this)
        viewBinding.mainIndexTopInfoPanelView.mIMainIndexTopInfoPanel = object :
            MainIndexTopInfoPanel.IMainIndexTopInfoPanel {
            // The panel's scan button only ends the refresh indicator; it starts no scan itself.
            override fun onClickStartScan() {
                viewBinding.mainIndexSmartRefrsh.finishRefresh()
            }
        }
        viewBinding.mainIndexSmartRefrsh.setEnableLoadMore(false)
        viewBinding.mainIndexSmartRefrsh.setEnableRefresh(true)
        // Pull-to-refresh passes true to startScan; the indicator stays up until onScanStop calls
        // finishRefresh.
        viewBinding.mainIndexSmartRefrsh.setOnRefreshListener { viewBinding.mainIndexScanResultView.startScan(true) }
        viewBinding.mainIndexScanResultView.mIMainIndexScanResultView = object :
            MainIndexScanResultView.IMainIndexScanResultView {
            override fun onScanStop() {
                viewBinding.mainIndexSmartRefrsh.finishRefresh()
            }

            override fun onCallRefresh() {
                viewBinding.mainIndexSmartRefrsh.autoRefresh()
            }
        }
        // The IP is read on the constructing thread; only the name lookup is moved to IO.
        val selfIp: String = DeviceUtils.getLocalIpAddress(context)
        // Resolve this device's host name off the main thread, then show it as the own phone entry
        GlobalScope.launch(Dispatchers.Main) {
            var selfName = ""
            withContext(Dispatchers.IO) {
                selfName = DeviceUtils.getDeviceName(selfIp)
            }
            // Runs back on Main after withContext returns, so the child view is updated on the UI
            // thread.
            viewBinding.mainIndexScanResultView
                .updatePhoneView(WifiDeviceModel(selfName, "", selfIp).apply {
                    // The own device is tagged with DeviceType.MINE's typeStr as its deviceType.
                    deviceType = DeviceType.MINE.typeStr
                })
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mainIndexTopInfoPanelView.refreshStatus()
        // Calls startScan with no argument, unlike the pull-to-refresh path, which passes true.
        viewBinding.mainIndexScanResultView.startScan()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard stops a second registration while the constructor's registration is still
        // active at the first attach.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, a reattach registers again through onAttachedToWindow.
        EventBus.getDefault().unregister(this)
    }

    fun getDeviceList(): ArrayList<WifiDeviceModel> {
        return viewBinding.mainIndexScanResultView.deviceList
    }

    fun initNewsInfo(list: ArrayList<MainBottomRecommendModel>?) {
        viewBinding.mainIndexRecommendView.setData(list)
    }

    fun updateRouterView(router: WifiDeviceModel) {
        viewBinding.mainIndexScanResultView.updateRouterView(router)
    }

    fun updatePhoneView(phone: WifiDeviceModel) {
        viewBinding.mainIndexScanResultView.updatePhoneView(phone)
    }

    fun notifyChangeScanResult() {
        viewBinding.mainIndexScanResultView.notifyChange()
    }

    fun setTipPrice(price: String) {
        viewBinding.mainIndexVipBuyTipsView.setTipPrice(price)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWifiChangeStatus(event: WifiChangeEvent) {
        // Delivered on the main thread; each event posts its own delayed refresh, so several
        // events within one second give several refreshes.
        this@MainIndexView.postDelayed({ refresh() }, 1000)

    }

    fun refresh() {
        // Updates the panel and hides any refresh indicator without starting a new scan.
        viewBinding.mainIndexTopInfoPanelView.refreshStatus()
        viewBinding.mainIndexSmartRefrsh.finishRefresh()
    }

    fun refreshByUserInfo() {
        viewBinding.mainIndexScanResultView.refreshByUserInfo()
    }

    fun updateCarrierView(carrier: String) {
        viewBinding.mainIndexTopInfoPanelView.setCarrier(carrier)
    }

    companion object {
        /**
         * Used by MainIndexVipBuyTipsView as the request code when it opens VipUpgradeActivity.
         */
        const val requestCode = 10000
    }
}
