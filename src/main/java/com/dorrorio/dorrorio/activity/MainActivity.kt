/*
 * Hosts the main screen, a pager of home-screen views driven by a bottom tab panel, with a
 * presenter that calls back into this activity with user, notice, product, news, history and
 * device results. When a scan finishes, the scanned devices are classified as this phone, the
 * router or others, and the phone's entry gets SIM and location data. A network history record is
 * then saved, and each device is saved against the returned network id. The saved copies are
 * merged back into the home view's list. Event-bus subscriptions, a Wi-Fi receiver and the
 * location tracker start in initView and end in onDestroy.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.KeyEvent
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.dorrorio.dorrorio.event.DeviceUpdateEvent
import com.dorrorio.dorrorio.event.ScanOkEvent
import com.dorrorio.dorrorio.event.UserInfoRefreshEvent
import com.dorrorio.dorrorio.model.DeviceType
import com.dorrorio.dorrorio.model.HistorySaveResult
import com.dorrorio.dorrorio.model.LocationEvent
import com.dorrorio.dorrorio.model.MainBottomRecommendModel
import com.dorrorio.dorrorio.model.NoticeModel
import com.dorrorio.dorrorio.model.UserModel
import com.dorrorio.dorrorio.model.VipProductModel
import com.dorrorio.dorrorio.model.WifiDeviceModel
import com.dorrorio.dorrorio.receiver.WifiReceiver
import com.dorrorio.dorrorio.service.MetronomeService
import com.dorrorio.dorrorio.view.BaseMainView
import com.dorrorio.dorrorio.view.MainBottomPanelView
import com.dorrorio.dorrorio.view.MainCommunityView
import com.dorrorio.dorrorio.view.MainIndexView
import com.dorrorio.dorrorio.view.MainMeView
import com.dorrorio.dorrorio.common.adapter.MainViewPagerAdapter
import app.presenter.MainActivityPresenter
import app.service.DeviceUtils
import app.service.LocationTracker
import app.service.UserUtils
import app.ui.binding.MainActivityBinding
import com.evrilin.android.common.utils.DeviceInfo
import com.evrilin.android.common.utils.LogUtils
import com.evrilin.android.common.utils.ToastHelper
import com.evrilin.android.common.utils.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class MainActivity : BaseBindingActivity<MainActivityBinding>(),
    MainActivityPresenter.IMainActivityPresenter {

    /**
     * Pages in the order initView adds them; a tab position indexes both this list and the pager,
     * so they stay aligned because the adapter is built from this same list.
     */
    private val viewList: ArrayList<BaseMainView> = arrayListOf()
    private var mainIndexView: MainIndexView? = null
    private var mainCommunityView: MainCommunityView? = null
    private var mainMeView: MainMeView? = null
    /**
     * Latest fix from the event bus, kept so a scan finishing after it can still stamp coordinates
     * on the phone's entry.
     */
    private var locationEvent: LocationEvent? = null
    /**
     * The scanned entry whose MAC matched this phone; saveHistory does nothing until a scan has
     * set it.
     */
    private var currentWifiScanModel: WifiDeviceModel? = null
    private lateinit var gps: LocationTracker
    /**
     * Time of the back press that showed the exit prompt; starting at zero makes the first press
     * always prompt.
     */
    private var lastBackPressTime = 0L
    private var wifiReceiver: WifiReceiver? = null


    private val presenter = MainActivityPresenter(this, this)
    /**
     * Computed once on first use and compared by exact string equality with device MACs, so those
     * must use the same lower case to match.
     */
    private val currentMac: String by lazy { DeviceInfo.getMacAddress().lowercase(Locale.ROOT) }


    private fun exitAppDelayed() {
        try {
            // The exit runs 200 ms later rather than inside the key handler; an exception from
            // posting is only logged.
            postDelayed({ closeApp(this) }, 200)
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }
    private fun closeApp(activity: MainActivity) {
        EventBus.getDefault().unregister(activity)
        activity.finish()
    }

    private fun refreshIndexView(activity: MainActivity) {
        mainIndexView?.refresh()
    }

    private fun registerWifiReceiver() {
        wifiReceiver = WifiReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(wifiReceiver, intentFilter)
    }

    /**
     * Runs after a scan and again after each location fix, so one network can be saved more than
     * once. Quote characters are removed from the SSID, e.g. "\"HomeNet\"" becomes HomeNet, and a
     * fixed placeholder is used when none is reported.
     */
    private fun saveHistory() {
        val wifiModel = currentWifiScanModel
        if (wifiModel != null) {
            val ssid =
                (DeviceUtils.getConnectWifiSsid(this) ?: "未知Wi-Fi").replace("\"", "")
            presenter.saveHistory(
                wifiModel.mobileNetworkCode,
                ssid,
                wifiModel.carrierName,
                wifiModel.ipAddress,
                wifiModel.routerMacAddress,
                wifiModel.mobileCountryCode,
                wifiModel.isoCountryCode,
                wifiModel.subnetMark,
                wifiModel.latitude,
                wifiModel.longitude
            )
        }
    }

    /**
     * Only a non-null user is stored; the Me view then reloads from the saved info.
     */
    override fun onRegisterSuc(userModel: UserModel?) {
        if (userModel != null) {
            UserUtils.saveUserInfo(userModel)
            mainMeView?.getUserInfo()
        }
    }

    override fun onGetNoticeInfo(noticeModel: NoticeModel) {
        binding?.apply {
            // The same count feeds both the tab badge and the community view, which may be null.
            mainBottomPanelView.setCommunityUnread(noticeModel.count)
            mainCommunityView?.setUnreadCount(noticeModel.count)
        }
    }

    override fun onGetProducts(products: ArrayList<VipProductModel>?) {
        if (products.isNullOrEmpty()) {
            return
        }
        // Only the monthly product code is used; the tip joins currency and price with no
        // separator, e.g. "¥" and "12" give "¥12".
        val product = products.firstOrNull { it.productCode == "com.dorrorio.www.month" }
        if (product != null) {
            mainIndexView?.setTipPrice(product.currency + product.price)
        }
    }

    override fun onGetNews(news: ArrayList<MainBottomRecommendModel>?) {
        // News is skipped while the binding is null.
        if (binding != null) {
            mainIndexView?.initNewsInfo(news)
        }
    }


    fun getNewsArticle() {
        presenter.getNewsArticle()
    }

    override fun initView() {
        // Registration comes first so events posted once the tracker and receiver start reach the
        // subscribers below.
        EventBus.getDefault().register(this)
        // 启动定位
        gps = LocationTracker(this)
        gps.start()

        //启动服务
        val serviceIntent = Intent(this, MetronomeService::class.java)
        startService(serviceIntent)

        binding?.apply {

            // 初始化主页视图
            mainIndexView = MainIndexView(this@MainActivity)
            // The home view is page 0 and the Me view is added after it.
            viewList.add(mainIndexView!!)

            if ("error" == "ok") {
                // 初始化社区视图
                mainCommunityView = MainCommunityView(this@MainActivity)
                viewList.add(mainCommunityView!!)
            }

            // 初始化我的视图
            mainMeView = MainMeView(this@MainActivity)
            viewList.add(mainMeView!!)

            val mainViewPagerAdapter = MainViewPagerAdapter(viewList)
            homeVp.adapter = mainViewPagerAdapter

            mainBottomPanelView.setMIMainBottomPanelView(object :
                MainBottomPanelView.IMainBottomPanelView {
                override fun onClickTab(position: Int) {
                    // Every page is notified on a tap: the selected one gets onShow, all others
                    // onHide, before the pager switches.
                    viewList.forEachIndexed { index, baseMainView ->
                        if (index == position) {
                            baseMainView.onShow()
                        } else {
                            baseMainView.onHide()
                        }
                    }
                    homeVp.setCurrentItem(position)
                }
            })
        }


        //注册WIFI监听
        registerWifiReceiver()
        // Presenter data loads last, once views and the receiver exist for its callbacks.
        presenter.initData()
    }

    fun getNoticeInfo() {
        // Notices are fetched only for a user with a stored id.
        if (!UserUtils.getUserId().isNullOrEmpty()) {
            presenter.getNoticeInfo()
        }
    }

    /**
     * The returned network id is written onto every device in the home list before each is saved;
     * each save answers through onDeviceSaveSuc. A null result shows the message instead.
     */
    override fun onHistorySaveSuc(historySave: HistorySaveResult?, msg: String) {
        if (historySave != null) {
            mainIndexView?.getDeviceList()?.forEach {
                it.netId = historySave.netId
                presenter.saveDevice(
                    it.ifMime,
                    it.isCamera,
                    it.deviceType,
                    it.deviceName,
                    it.macAddress,
                    it.netId,
                    it.isLocalDevice,
                    it.ipAddress,
                    it.brandName,
                )
            }
        } else {
            ToastHelper.showToast(msg)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceUpdateEvent(event: DeviceUpdateEvent) {
        // Matches by id; when no device matches, the list is still redrawn.
        val foundDevice = mainIndexView?.getDeviceList()?.firstOrNull { it.id == event.id }
        if (foundDevice != null) {
            foundDevice.aliasName = event.name
            foundDevice.ifMime = event.ifMime
        }
        mainIndexView?.notifyChangeScanResult()
    }

    override fun onDeviceSaveSuc(device: WifiDeviceModel?, msg: String) {
        if (device != null) {
            val foundDevice =
                mainIndexView?.getDeviceList()?.firstOrNull { it.macAddress == device.macAddress }
            foundDevice?.copyFromOne(device)
            if (device.macAddress == currentMac) {
                mainIndexView?.updatePhoneView(device)
            }

            if (device.ipAddress.endsWith(".1")) {
                mainIndexView?.updateRouterView(device)
            }
        }
        mainIndexView?.notifyChangeScanResult()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        // The fix is kept for later scans; if a scan already chose the phone's entry, its
        // coordinates are overwritten as strings and the history is saved again.
        locationEvent = event
        currentWifiScanModel?.apply {
            latitude = event.latitude.toString()
            longitude = event.longitude.toString()
            saveHistory()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the home view's request code reloads the user info, with
        // the home refresh following 500 ms later.
        if (requestCode == MainIndexView.requestCode && resultCode == RESULT_OK) {
            mainMeView?.getUserInfo()
            postDelayed({ refreshIndexView(this) }, 500)
        }
    }

    override fun onDestroy() {
        // The GPS stops, and event and broadcast delivery end, before the activity is torn down.
        gps.stop()
        EventBus.getDefault().unregister(this)
        wifiReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last prompt prompts again and restarts the
            // window; a press within it exits. E.g. presses at 10,000 and 11,500 ms exit, at
            // 10,000 and 12,500 ms prompt twice. Back is consumed either way.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出程序")
                lastBackPressTime = System.currentTimeMillis()
            } else {
                exitAppDelayed()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Every page is hidden on pause and shown on resume, whichever tab is selected.
        viewList.forEach { it.onHide() }
    }

    override fun onResume() {
        super.onResume()
        // Each resume repeats registration or push registration, then the notice and news fetches.
        registerUser()
        getNoticeInfo()
        getNewsArticle()
        viewList.forEach { it.onShow() }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanOk(event: ScanOkEvent) {
        val deviceList = mainIndexView?.getDeviceList()
        if (deviceList != null) {
            var routerMac = ""
            deviceList.forEach {

                // The phone check comes first, so a device matching this phone's MAC is MINE even
                // if its IP ends in .1; otherwise .1 means ROUTER, else OTHER.
                it.isLocalDevice = it.macAddress == currentMac
                val deviceType =
                    if (it.isLocalDevice) DeviceType.MINE else if (it.ipAddress.endsWith(
                            ".1"
                        )
                    ) DeviceType.ROUTER else DeviceType.OTHER
                it.deviceType = deviceType.typeStr

                if (deviceType == DeviceType.MINE) {
                    it.ifMime = true
                    UserUtils.localDeviceIp = it.ipAddress
                    mainIndexView?.updatePhoneView(it)
                }
                // If several devices end in .1, each updates the router card and the last one's
                // MAC becomes routerMac.
                if (deviceType == DeviceType.ROUTER) {
                    it.ifMime = true
                    UserUtils.localRouterIp = it.ipAddress
                    routerMac = it.macAddress
                    mainIndexView?.updateRouterView(it)
                }
                if (it.isLocalDevice) {
                    currentWifiScanModel = it
                    it.isoCountryCode = DeviceUtils.getCountryCode(this)
                    it.carrierName = DeviceUtils.getSimOperatorName(this)
                    if (!it.carrierName.isBlank()) {
                        // The operator string is read as a name and a code separated by a comma; a
                        // code of five or more characters splits into the first three as country
                        // code and the rest as network code, e.g. "31026" gives "310" and "26".
                        val carrierParts = it.carrierName.split(",")
                        it.carrierName = carrierParts[0]
                        mainIndexView?.updateCarrierView(carrierParts[0])
                        if (carrierParts[1].length >= 5) {
                            it.mobileCountryCode = carrierParts[1].substring(0, 3)
                            it.mobileNetworkCode =
                                carrierParts[1].substring(3, carrierParts[1].length)
                        }
                    }
                    // Coordinates come from the last stored fix, if any; otherwise onLocationEvent
                    // fills them later.
                    locationEvent?.apply {
                        it.latitude = latitude.toString()
                        it.longitude = longitude.toString()
                    }
                }
            }
            mainIndexView?.notifyChangeScanResult()
            // The router MAC is known only after the full pass, so a second loop applies it to
            // every device; it stays empty when no router was found.
            deviceList.forEach {
                it.routerMacAddress = routerMac
            }
            // Does nothing when no device matched this phone.
            saveHistory()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRefreshEvent(event: UserInfoRefreshEvent) {
        mainIndexView?.refreshByUserInfo()
    }

    fun registerUser() {
        // Without a stored user id a user is registered; with one, push registration runs instead.
        if (UserUtils.getUserId().isNullOrEmpty()) {
            presenter.registerUser()
        } else {
            presenter.registerPush()
        }
    }
}
