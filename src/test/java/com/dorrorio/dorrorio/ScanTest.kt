/*
 * Robolectric tests of the main screen's LAN scan, with the phone's Wi-Fi faked through shadows on
 * the loopback address. wifi() sets the connection shadows. open() builds MainActivity, and its
 * resume starts a scan. saved() waits until DeviceScanner is idle and StubServer holds the
 * expected device records. The tests then check the result rows, the top Wi-Fi and carrier panel,
 * the history and device records, where row taps lead, and that the scanner runs one scan at a
 * time. Every controller open() creates is kept in mains so tearDown can destroy it. tearDown also
 * resets UserUtils fields that would otherwise carry into the next test.
 */
package com.dorrorio.dorrorio

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.service.UserUtils
import com.dorrorio.dorrorio.activity.DeviceDetailActivity
import com.dorrorio.dorrorio.activity.MainActivity
import com.dorrorio.dorrorio.activity.VipUpgradeActivity
import com.dorrorio.dorrorio.event.ScanOkEvent
import com.dorrorio.dorrorio.model.UserType
import com.dorrorio.dorrorio.model.WifiDeviceModel
import com.dorrorio.dorrorio.receiver.WifiReceiver
import com.dorrorio.dorrorio.view.MainIndexScanResultView
import com.dorrorio.dorrorio.view.MainIndexView
import com.evrilin.android.common.utils.DeviceInfo
import com.evrilin.android.common.utils.SpHelper
import com.evrilin.android.common.utils.event.EventBus
import lan.scanner.core.task.DeviceScanner
import lan.scanner.core.task.ScanCallback
import com.stealthcopter.networktools.portscanning.UdpPing
import com.stealthcopter.networktools.subnet.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Duration
import kotlin.concurrent.thread

/** The LAN scan of loopback (Wi-Fi faked as 127.0.0.1, nothing else probed), saved as history on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lowercased because the asserts compare it with the macAddress values on rows and on server
     * records.
     */
    private val mac = DeviceInfo.getMacAddress().lowercase()
    /**
     * Kept so tearDown can destroy every screen a test opened, including the receiver each one
     * registers.
     */
    private val mains = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() = TestSupport.startApp()

    @After
    fun tearDown() {
        // pause, stop and destroy run in that lifecycle order, so each screen unregisters its
        // WifiReceiver before the next test.
        mains.forEach { it.pause().stop().destroy() }
        // UserUtils keeps these across tests (clearUserInfo leaves them): the next test starts as a new user would.
        UserUtils.currentUserType = UserType.TRIAL
        UserUtils.localDeviceIp = ""
        UserUtils.localRouterIp = ""
    }

    /**
     * This phone's Wi-Fi address [ip] (127.0.0.1: /etc/hosts names it, so its host name needs no DNS),
     * on [ssid] with access point [bssid]; Wi-Fi the active network if [connected].
     */
    private fun wifi(ip: String = "127.0.0.1", ssid: String = "Home", bssid: String = "02:00:00:00:00:00", connected: Boolean = true) {
        // With connected false, no active network is set at all, so the app sees no Wi-Fi.
        if (connected) shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wm = app.getSystemService(WifiManager::class.java)!!
        // The current WifiInfo is changed through its shadow and set back, so every field not set
        // here keeps its value.
        val info = wm.connectionInfo
        shadowOf(info).setInetAddress(InetAddress.getByName(ip))
        // Android reports SSIDs wrapped in quotes, so the fake does too; the page shows "Home"
        // without them.
        shadowOf(info).setSSID("\"$ssid\"")
        shadowOf(info).setBSSID(bssid)
        shadowOf(wm).setConnectionInfo(info)
    }

    /** MainActivity opened and resumed; the resume's refresh (which scans) starts. */
    private fun open(): MainActivity {
        // setup() runs create, start and resume; idling one second then runs the work posted up to
        // then, including the start of the scan.
        mains += Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return mains.last().get()
    }

    private fun index(main: MainActivity): MainIndexView =
        main.findViewById<ViewPager>(R.id.homeVp)!!.let { p -> (0 until p.childCount).map { p.getChildAt(it) } }
            .first { it is MainIndexView } as MainIndexView

    /** Waits for the scan to end and the server to hold [n] devices, each copied back into its row. */
    private fun saved(main: MainActivity, n: Int) = TestSupport.waitFor("$n devices saved") {
        // All three must hold: the scan has ended, the server has n devices, and every row has its
        // server id copied back, so id != null marks a saved row.
        !DeviceScanner.isScanning() && StubServer.devices().size == n && index(main).getDeviceList().all { it.id != null }
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    /**
     * Throws if the row at position i has not been laid out, because
     * findViewHolderForAdapterPosition then returns null.
     */
    private fun rowView(main: MainActivity, i: Int): View =
        main.findViewById<RecyclerView>(R.id.scanResultList)!!.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun resumeWithWifiListsTheDevicesFoundAndCounts() {
        // The previous count is stored before opening; the title quotes it (4), and after the scan
        // it is overwritten with the new count (1).
        SpHelper.getInstance().putInt("LAST_SCAN_COUNT", 4)
        wifi()
        val main = open()
        TestSupport.waitFor("the scan") { !DeviceScanner.isScanning() && index(main).getDeviceList().size == 1 }
        val row = index(main).getDeviceList()[0]
        assertEquals(listOf("127.0.0.1", mac), listOf(row.ipAddress, row.macAddress))
        assertEquals(1, main.findViewById<RecyclerView>(R.id.scanResultList)!!.adapter!!.itemCount)
        val title = text(main, R.id.scanResultTv)
        assertTrue(title, title.contains("扫描到 1 台") && title.endsWith("上次扫描到 4 台设备"))
        assertEquals(1, SpHelper.getInstance().getInt("LAST_SCAN_COUNT", 0))
    }

    @Test
    fun afterTheScanPhoneIsMineHistoryAndDevicesSavedCopiedBack() {
        // The operator code is split into a 3-digit country code ("460") and the rest as network
        // code ("01"), as the history asserts show.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperator("46001")
        // The vendor is keyed by the MAC's first 8 characters, its first three octets with colons,
        // so the phone's row matches it.
        StubServer.addVendor(mac.take(8), "某摄像头厂", "某地", "", true, "网络摄像机")
        wifi() // the phone is itself x.x.x.1 on this loopback "network"
        val main = open()
        saved(main, 1)
        val history = StubServer.histories().single()
        assertEquals(listOf("Home", "中国联通", "460", "01", "127.0.0.1", 1), with(history) {
            listOf(netName, carrierName, mobileCountryCode, mobileNetworkCode, ipAddress, deviceCount) })
        val device = StubServer.devices().single()
        // The device record links to the history by netId and is typed MINE, because its MAC is
        // this phone's.
        assertEquals(listOf(history.id, "MINE", mac, true, true), with(device) { listOf(netId, deviceType, macAddress, ifMime, isLocalDevice) })
        val row = index(main).getDeviceList().single()
        // The row gets the server id plus the camera flag and brand of the matching vendor.
        assertEquals(listOf(device.id, true, "某摄像头厂"), listOf(row.id, row.isCamera, row.brandName))
        assertEquals("本机", main.findViewById<View>(R.id.myDeviceInfoView)!!.findViewById<TextView>(R.id.deviceTypeTv)!!.text.toString())
        // x.x.x.1's saved data also shows in the router's view.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.myWifiInfoView)!!.visibility)
    }

    @Test
    fun topPanelShowsNetworkAndCarrierAndFollowsWifiChanges() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperator("46000")
        wifi()
        val main = open()
        saved(main, 1)
        // The access point's placeholder address gives way to the phone's IP.
        assertEquals(listOf("Home", "已连接至127.0.0.1", "中国移动"), listOf(R.id.wifiNameTv, R.id.wifiStatusTv, R.id.tv_carrier).map { text(main, it) })
        // The carrier name set by the SIM operator also picks this icon.
        assertEquals(R.drawable.carrier3, shadowOf(main.findViewById<ImageView>(R.id.iv_carrier)!!.drawable).createdFromResId)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_carrier)!!.visibility)

        wifi(ssid = "Office", bssid = "c0:56:e3:00:00:01")
        // The broadcast reaches the screen's WifiReceiver; idling runs its update of the top
        // panel.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With a real access point address the status names the BSSID rather than the phone's IP.
        assertEquals(listOf("Office", "已连接至c0:56:e3:00:00:01"), listOf(R.id.wifiNameTv, R.id.wifiStatusTv).map { text(main, it) })

        // The receiver goes with the screen.
        mains.removeAt(0).pause().stop().destroy()
        // Destroying the screen must unregister its receiver, so none remains on the application.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is WifiReceiver })
    }

    @Test
    fun locationGoesIntoTheCurrentDeviceAndAHistory() {
        // Permission and an enabled GPS provider are set before open(), so the screen can ask for
        // location updates when it starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)!!
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        wifi()
        val main = open()
        saved(main, 1)
        // The fix arrives only after the first save, so it must produce a second history (2) and
        // also update the saved device row.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.25; longitude = 121.5 })
        TestSupport.waitFor("the history with the location") { StubServer.histories().size == 2 }
        assertEquals(listOf("31.25", "121.5"), StubServer.histories()[1].let { listOf(it.latitude, it.longitude) })
        assertEquals(listOf("31.25", "121.5"), index(main).getDeviceList()[0].let { listOf(it.latitude, it.longitude) })
    }

    @Test
    fun tapOnARowTrialGoesToUpgradePaidToTheDetail() {
        wifi()
        val main = open()
        saved(main, 1)
        TestSupport.click(rowView(main, 0))
        val upgrade = shadowOf(main).nextStartedActivityForResult
        // A trial user's tap goes to the upgrade screen for a result, with request code 10000, not
        // to the detail.
        assertEquals(listOf(VipUpgradeActivity::class.java.name, 10000), listOf(upgrade.intent.component!!.className, upgrade.requestCode))

        StubServer.makeUserPaid(UserUtils.getUserId())
        // Delivering RESULT_OK makes the screen fetch the user again; the waitFor then holds until
        // the type is LIFETIME.
        shadowOf(main).receiveResult(upgrade.intent, Activity.RESULT_OK, null)
        TestSupport.waitFor("the paid user") { UserUtils.currentUserType == UserType.LIFETIME }
        TestSupport.click(rowView(main, 0))
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, detail.component!!.className)
        // Once paid, the same tap opens the detail screen with the server id of that device as
        // "device_id".
        assertEquals(StubServer.devices()[0].id, detail.getStringExtra("device_id"))
    }

    @Test
    fun withoutWifiPlaceholdersStayAndARowAsksForWifi() {
        wifi(connected = false)
        val main = open()
        val rows = index(main).getDeviceList()
        // With no Wi-Fi no scan runs, so the six placeholder rows stay, each with no id and "..."
        // as IP.
        assertEquals(6, rows.count { it.id == null && it.ipAddress == "..." })
        assertTrue(text(main, R.id.scanResultTv).contains("请连接室内的Wi-Fi"))
        assertEquals("未连接Wi-Fi", text(main, R.id.wifiNameTv))
        TestSupport.click(rowView(main, 0))
        assertEquals("未连接Wi-Fi", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        // Nothing was scanned, so no history save is ever requested.
        assertEquals(0, StubServer.requestCount("/api/front/netscanHistory/save"))
    }

    @Test
    fun afterScanOkPhoneIsMineX1IsRouterOthersOtherAndCamerasGoFirst() {
        wifi(connected = false) // no scan of its own: the rows below are what "a scan" found
        val main = open()
        val other = WifiDeviceModel("tv", "28:6c:07:00:00:05", "127.0.0.5")
        val camera = WifiDeviceModel("", "c0:56:e3:00:00:07", "127.0.0.7")
        val router = WifiDeviceModel("gw", "28:6c:07:00:00:01", "127.0.0.1")
        val phone = WifiDeviceModel("me", mac, "127.0.0.2")
        // The list is filled in place, then ScanOkEvent is posted as the scanner would post it on
        // finishing, so the page classifies and saves exactly these four rows.
        index(main).getDeviceList().apply { clear(); addAll(listOf(other, camera, router, phone)) }
        EventBus.getDefault().post(ScanOkEvent())
        saved(main, 4)
        // The phone's MAC makes MINE and the .1 address makes ROUTER; everything else is OTHER.
        assertEquals(listOf("OTHER", "OTHER", "ROUTER", "MINE"), listOf(other, camera, router, phone).map { it.deviceType })
        assertEquals(listOf(false, false, true, true), listOf(other, camera, router, phone).map { it.ifMime })
        // Every row, and the history, carry the MAC of the row found at .1.
        assertTrue(listOf(other, camera, router, phone).all { it.routerMacAddress == router.macAddress })
        assertEquals(router.macAddress, StubServer.histories().single().routerMacAddress)
        // The same list is reordered in place: the camera row first, then the other, router and
        // phone rows.
        assertEquals(listOf(camera, other, router, phone), index(main).getDeviceList())
        assertEquals("路由器", main.findViewById<View>(R.id.myWifiInfoView)!!.findViewById<TextView>(R.id.deviceTypeTv)!!.text.toString())
    }

    @Test
    fun scannerRunsOneScanAtATimeAndFailsWithoutAWifiAddress() {
        wifi()
        val main = open()
        saved(main, 1)
        // The page asks again while its scan runs: a toast, no second scan.
        val view = main.findViewById<MainIndexScanResultView>(R.id.mainIndexScanResultView)!!
        // The second call comes while the first scan runs, so it only shows the "busy" toast.
        view.startScan(true)
        view.startScan(true)
        assertEquals("扫描中，请稍后...", ShadowToast.getTextOfLatestToast())
        val results = ArrayList<String>()
        val callback = object : ScanCallback {
            override fun onDevicesFound(devices: MutableList<out Device>) { results += "found ${devices.size}" }
            override fun onScanFailed() { results += "failed on main: ${Looper.myLooper() == Looper.getMainLooper()}" }
        }
        // The scanner also refuses a second caller while a scan runs: this callback never fires.
        DeviceScanner.scan(callback) // ignored: the page's scan runs
        // The page's second scan still ends, and the server then holds two device records.
        saved(main, 2)
        assertEquals(emptyList<String>(), results)

        wifi("0.0.0.0")
        DeviceScanner.scan(callback)
        TestSupport.waitFor("the failure") { results.isNotEmpty() }
        // The failure is reported once and on the main looper, so callers may touch views from the
        // callback.
        assertEquals(listOf("failed on main: true"), results)

        // The wake probe: a port that answers it is reachable.
        DatagramSocket(0, InetAddress.getByName("127.0.0.1")).use { port ->
            thread { DatagramPacket(ByteArray(128), 128).let { port.receive(it); port.send(it) } }
            // The thread echoes the first packet back, so the ping gets an answer within its 2000
            // ms timeout and reports the port reachable.
            assertTrue(UdpPing.isPortReachable(InetAddress.getByName("127.0.0.1"), port.localPort, 2000))
        }
    }
}
