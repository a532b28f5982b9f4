/*
 * Shows the results of a LAN device scan as a horizontal list, with a summary title and a tip line
 * that depend on Wi-Fi state, user type and a stored previous-scan count. startScan either scans
 * through DeviceScanner or hands the request back to the host through IMainIndexScanResultView.
 * Scan results replace deviceList, the one list shared with the adapter. updateWhenScanFinish then
 * rebuilds the texts, saves the count and refills placeholders when nothing was found. The host is
 * told of each finished scan through onScanStop.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.evrilin.android.common.utils.LogUtils
import com.evrilin.android.common.utils.NetworkUtils
import com.evrilin.android.common.utils.SpHelper
import com.evrilin.android.common.utils.ToastHelper
import com.evrilin.android.common.utils.event.EventBus
import com.dorrorio.dorrorio.activity.DeviceDetailActivity
import com.dorrorio.dorrorio.activity.VipUpgradeActivity
import app.view.ScanDeviceItemView
import biz.brisarex.config.BizCommonConstants
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import app.ui.binding.MainIndexScanResultViewBinding
import com.dorrorio.dorrorio.event.ScanOkEvent
import com.dorrorio.dorrorio.model.UserType
import com.dorrorio.dorrorio.model.WifiDeviceModel
import app.service.UserUtils
import com.stealthcopter.networktools.subnet.Device
import lan.scanner.core.task.DeviceScanner
import lan.scanner.core.task.ScanCallback

class MainIndexScanResultView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating with attachToParent true puts the layout straight inside this FrameLayout, so no
     * addView call is needed.
     */
    private val viewBinding: MainIndexScanResultViewBinding = MainIndexScanResultViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Starts with six placeholder rows (0..5 inclusive), so the list is never blank before the
     * first scan. The adapter holds this same list object, so it must be changed in place and
     * never reassigned.
     */
    val deviceList = ArrayList<WifiDeviceModel>().also {
        for (i in 0..5) {
            it.add(WifiDeviceModel("......", "......", "......"))
        }
    }
    private var scanAdapter: MultiItemTypeAdapter<WifiDeviceModel>? = null

    init {
        initViews()
    }

    /**
     * Ends up showing the empty-result texts, storing 0 as the last scan count and refilling the
     * placeholders.
     */
    private fun clearDevices(){
        deviceList.clear()
        updateWhenScanFinish()
    }

    private fun initViews() {
        scanAdapter = MultiItemTypeAdapter<WifiDeviceModel>(context, deviceList)
        scanAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<WifiDeviceModel> {

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, position: Int, item: WifiDeviceModel) {
                if (!NetworkUtils.isWifiConnected(context)) {
                    ToastHelper.showToast("未连接Wi-Fi")
                    return
                }
                // Placeholder rows and trial users both go to the upgrade screen. The result comes
                // back under MainIndexView.requestCode, so the context must be an Activity.
                if (UserUtils.currentUserType == UserType.TRIAL || item.id.isNullOrEmpty()) {
                    (context as Activity).startActivityForResult(
                        Intent(context, VipUpgradeActivity::class.java),
                        MainIndexView.requestCode
                    )
                } else {
                    context.startActivity(Intent(context, DeviceDetailActivity::class.java).apply {
                        putExtra("device_id", item.id)
                    })
                }

            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int, item: WifiDeviceModel?): Boolean {
                return false
            }

        })
        scanAdapter!!.addDelegate(ScanDeviceItemView())
        viewBinding.scanResultList.adapter = scanAdapter
        viewBinding.scanResultList.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        viewBinding.scanResultList.layoutManager = FixLinearLayoutManager(context).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    /**
     * Branches are checked in order: no Wi-Fi, then empty list, then VIP, then trial. The
     * last-scan sentence is appended to whichever message wins. Html.fromHtml is what turns the
     * font tag into the red count.
     */
    private fun updateTopTitle(){
        viewBinding.ivResult.visibility = View.VISIBLE
        val isVip = UserUtils.currentUserType != UserType.TRIAL
        val userName = UserUtils.getUserName()
        val result = if (!NetworkUtils.isWifiConnected(context)) {
            "尊敬的${userName}，扫描异常，请连接室内的Wi-Fi后继续扫描。"
        } else if (deviceList.isEmpty()) {
            "尊敬的${userName}，扫描异常，请切换室内其他Wi-Fi后重新扫描"
        } else if (isVip) {
            "尊敬的VIP，我们已扫描到 <font color=\"#FA5151\">${deviceList.size} </font>台设备。"
        } else {
            if (BizCommonConstants.MAIN_SWITCH){
                "温馨提示：我们扫描到 <font color=\"#FA5151\">${deviceList.size}</font> 台可疑设备。包括可能存在的针孔摄像头和黑客攻击者(盗取上网信息、聊天记录、家庭摄像头等)。"
            }else {
                "StreamX提醒您！我们扫描到 <font color=\"#FA5151\">${deviceList.size}</font> 台可疑设备。包括可能存在的侵入隐私(盗取上网信息、聊天记录、家庭摄像头等)的攻击者。"
            }
        } + "上次扫描到 ${SpHelper.getInstance().getInt(BizCommonConstants.LAST_SCAN_COUNT, 0)} 台设备"
        viewBinding.scanResultTv.text = Html.fromHtml(result)
    }


    private fun updateWhenScanFinish() {

        updateTopTitle()

        // The longer tip is used only when the switch is on and devices were found.
        if (BizCommonConstants.MAIN_SWITCH && deviceList.size > 0) {
            viewBinding.scanTipsTv.text = "可疑设备可能包括窥探隐私的针孔摄像头，盗取银行卡信息、家庭摄像头、聊天记录的黑客攻击者"
        } else {
            viewBinding.scanTipsTv.text = "可疑设备可能包括蹭网、窥探隐私（银行卡信息、聊天记录）的攻击者"
        }

        SpHelper.getInstance().putInt(BizCommonConstants.LAST_SCAN_COUNT, deviceList.size)
        // This check runs after the title and stored count are already set. So an empty result
        // still shows the empty message and stores 0 before the placeholders come back.
        if (deviceList.isEmpty()) {
            deviceList.clear()
            for (i in 0..5) {
                deviceList.add(WifiDeviceModel("...", "...", "..."))
            }
            scanAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Re-renders the title and rows after the user type changes, without scanning again.
     */
    fun refreshByUserInfo(){
        updateTopTitle()
        scanAdapter?.notifyDataSetChanged()
    }

    /**
     * This is a no-op unless the view is hosted by a BaseBindingActivity, and the same holds for
     * dismissLoading.
     */
    fun showLoading() {
        if (context is BaseBindingActivity<*>) {
            (context as BaseBindingActivity<*>).showLoading()
        }
    }

    fun dismissLoading() {
        if (context is BaseBindingActivity<*>) {
            (context as BaseBindingActivity<*>).dismissLoading()
        }
    }

    /**
     * Cameras keep their relative order. For example, [A, C1, B, C2] becomes [C1, C2, A, B].
     */
    fun notifyChange() {
        // Move cameras to the front of the list
        deviceList.filter {
            it.isCamera
        }.apply {
            if (isNotEmpty()) {
                deviceList.removeAll(toList())
                deviceList.addAll(0, toList())
            }
        }
        scanAdapter?.notifyDataSetChanged()
    }

    fun startScan(force : Boolean = false) {
        // After any scan or clear, the list holds results or placeholders, so an unforced call
        // with Wi-Fi up is passed to the host as onCallRefresh.
        if (!NetworkUtils.isWifiConnected(context) || (deviceList.isNotEmpty() && !force)) {
            if (NetworkUtils.isWifiConnected(context).not()) {
                // Without Wi-Fi, old results are replaced by the no-Wi-Fi title and placeholders
                // before the host is told.
                clearDevices()
            }
            // A forced request comes from the refresh itself: end it rather than ask for another.
            if (force) mIMainIndexScanResultView?.onScanStop() else mIMainIndexScanResultView?.onCallRefresh()
            return
        }

        // A second scan is refused while one is running, and the host gets no callback in that
        // case.
        if (DeviceScanner.isScanning()) {
            ToastHelper.showToast("扫描中，请稍后...")
            return
        }
        DeviceScanner.scan(object : ScanCallback{

            override fun onDevicesFound(devices: MutableList<out Device>) {
                // Each scan replaces the list completely, with each device mapped to hostname, MAC
                // and IP in that order.
                deviceList.clear()
                for (client in devices) {
                    val deviceModel = WifiDeviceModel(
                        client.hostname,
                        client.mac,
                        client.ip
                    )
                    LogUtils.debug("mika 扫描出来的设备：$deviceModel")
                    deviceList.add(deviceModel)
                }
                scanAdapter?.notifyDataSetChanged()
                updateWhenScanFinish()
                // The event is posted only on success. onScanStop is called on both paths, so the
                // host can end its refresh either way.
                EventBus.getDefault().post(ScanOkEvent())
                mIMainIndexScanResultView?.onScanStop()
            }

            override fun onScanFailed() {
                // A failure is treated like an empty result, so the user sees the empty-list
                // message and the placeholders.
                deviceList.clear()
                scanAdapter?.notifyDataSetChanged()
                updateWhenScanFinish()
                mIMainIndexScanResultView?.onScanStop()
            }

        })
    }

    /**
     * The router and phone panels stay hidden until the first call to their update methods.
     */
    fun updateRouterView(router: WifiDeviceModel) {
        viewBinding.myWifiInfoView.visibility = View.VISIBLE
        viewBinding.myWifiInfoView.setDeviceInfo(router)

    }

    fun updatePhoneView(phone: WifiDeviceModel) {
        viewBinding.myDeviceInfoView.visibility = View.VISIBLE
        viewBinding.myDeviceInfoView.setDeviceInfo(phone)
    }

    /**
     * When this is null, every callback in startScan and the scan results is skipped.
     */
    var mIMainIndexScanResultView : IMainIndexScanResultView? = null

    /**
     * onCallRefresh asks the host to run the refresh that will call startScan with force set.
     * onScanStop tells the host that a scan, or a forced request that was declined, has ended.
     */
    interface IMainIndexScanResultView{
        fun onCallRefresh()
        fun onScanStop()
    }

}
