/*
 * Tests DeviceDetailActivity and the history screens against StubServer. scanned builds
 * MainActivity, gives it a Wi-Fi connection to "HomeNet" and a location, and swaps the index
 * page's device list for the given rows. It then fires ScanOkEvent, so MainActivity saves a
 * history and the rows and writes each row's id. detailOf opens a detail screen by that id.
 * Controllers are kept in lists so tearDown can destroy the main screens. tearDown also joins the
 * ping threads and resets the user type, because both would otherwise outlive the test.
 */
package com.dorrorio.dorrorio

import android.content.Intent
import android.graphics.Paint
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.service.UserUtils
import com.dorrorio.dorrorio.activity.DeviceDetailActivity
import com.dorrorio.dorrorio.activity.HistoryActivity
import com.dorrorio.dorrorio.activity.HistoryDetailActivity
import com.dorrorio.dorrorio.activity.HistoryTipsActivity
import com.dorrorio.dorrorio.activity.MainActivity
import com.dorrorio.dorrorio.activity.VipUpgradeActivity
import com.dorrorio.dorrorio.activity.WebActivity
import com.dorrorio.dorrorio.event.ScanOkEvent
import com.dorrorio.dorrorio.model.LocationEvent
import com.dorrorio.dorrorio.model.UserType
import com.dorrorio.dorrorio.model.WifiDeviceModel
import com.dorrorio.dorrorio.view.MainIndexView
import com.evrilin.android.common.utils.DeviceInfo
import com.stealthcopter.networktools.Ping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceDetailTest {

    /**
     * Every MainActivity controller this test builds; tearDown destroys each one.
     */
    private val mains = ArrayList<ActivityController<MainActivity>>()
    /**
     * Detail controllers, kept so a test can drive one through its lifecycle, as the ping test
     * does with the last one.
     */
    private val details = ArrayList<ActivityController<DeviceDetailActivity>>()
    /**
     * The MAC is the one DeviceInfo reports, so the detail treats this row as the phone itself:
     * its commitBtn opens the app's settings.
     */
    private val phone = WifiDeviceModel("phone", DeviceInfo.getMacAddress(), "127.0.0.5")
    private val router = WifiDeviceModel("router", "28:6c:07:00:00:01", "127.0.0.1")
    /**
     * The camera's name is empty, so the type, name and vendor the detail shows come from the
     * server's data.
     */
    private val camera = WifiDeviceModel("", "c0:56:e3:00:00:07", "127.0.0.7")

    @Before
    fun setUp() = TestSupport.startApp()

    @After
    fun tearDown() {
        mains.forEach { it.pause().stop().destroy() }
        UserUtils.currentUserType = UserType.TRIAL // the next test's new user starts as one
        // A detail screen pings 100 times on a thread of its own: let it end, or its replies reach the next test
        // while Robolectric sets that one up, before there is an application.
        pingThreads().forEach { it.join() }
    }

    /**
     * Finds threads with any stack frame in Ping's class. The prefix match also covers nested
     * classes, such as Ping$....
     */
    private fun pingThreads() = Thread.getAllStackTraces().filterValues { s -> s.any { it.className.startsWith(Ping::class.java.name) } }.keys

    private fun startMain(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        mains.add(controller)
        // Without Wi-Fi the page's own refresh ends in placeholders: let it settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return controller.get()
    }

    /** The main page after a scan on Wi-Fi "HomeNet" found [rows] (a loopback scan finds only this phone, so the
     *  rows stand for what DeviceScanner reports); MainActivity saves the history, then each row. */
    private fun scanned(vararg rows: WifiDeviceModel) {
        val main = startMain()
        TestSupport.waitFor("registration") { UserUtils.getUserId().isNotEmpty() }
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)!!
        val info = wifi.connectionInfo
        // The SSID is set in quotes, the form WifiInfo reports. The history row shows it without
        // them, as HomeNet.
        shadowOf(info).setSSID("\"HomeNet\"")
        shadowOf(wifi).setConnectionInfo(info)
        val pager = main.findViewById<ViewPager>(R.id.homeVp)!!
        val index = (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<MainIndexView>().single()
        // The history detail later shows these coordinates with longitude first: "经度: 120.16 维度:
        // 30.25".
        main.onLocationEvent(LocationEvent(30.25, 120.16))
        // The rows are added as the same objects, so the ids the app writes into them and later
        // renames are visible on the test's own models.
        index.getDeviceList().apply { clear(); addAll(rows) }
        main.onScanOk(ScanOkEvent())
        // The scan is saved once every row has an id, which detailOf needs.
        TestSupport.waitFor("devices saved") { rows.all { !it.id.isNullOrEmpty() } }
    }

    private fun detail(intent: Intent): DeviceDetailActivity {
        val activity = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).also { details += it }.setup().get()
        // A non-empty IP address shows the server's answer has been applied.
        TestSupport.waitFor("the detail") { activity.binding!!.tvIpAddress.text.isNotEmpty() }
        return activity
    }

    private fun detailOf(device: WifiDeviceModel) =
        detail(Intent().putExtra("device_id", device.id))

    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    private val TextView.s get() = text.toString()

    @Test
    fun detailShowsServerDataAndPingsGateway() {
        scanned(phone, camera)
        val b = detailOf(camera).binding!!
        assertEquals("海康威视摄像头", b.tvDeviceType.s)
        assertEquals("摄像头", b.tvDeviceName.s)
        assertTrue(b.tvFirstTime.text.matches(Regex("首次加入时间：\\d{4}-\\d\\d-\\d\\d-\\d\\d:\\d\\d:\\d\\d")))
        assertEquals("海康威视", b.tvCompany.s)
        // The underline marks the company as a link. The fallback test checks that a vendor with
        // no data gets none.
        assertTrue(b.tvCompany.paint.flags and Paint.UNDERLINE_TEXT_FLAG != 0)
        assertEquals(View.VISIBLE, b.llCompanyUrl.visibility)
        assertEquals("https://www.hikvision.com/cn/about-us", b.tvCompanyUrl.s)
        assertEquals("浙江省杭州市滨江区阡陌路555号", b.tvCompanyAddress.s)
        assertEquals("127.0.0.7", b.tvIpAddress.s)
        assertEquals("c0:56:e3:00:00:07", b.tvMacAddress.s)
        assertEquals("网络摄相机、硬盘录像机", b.tvProducts.s)
        val products = b.tvProducts.text as Spanned
        // single() requires exactly one coloured span in the products text.
        val red = products.getSpans(0, products.length, ForegroundColorSpan::class.java).single()
        assertEquals(0xFFF44336.toInt(), red.foregroundColor)
        assertEquals("摄相机", products.substring(products.getSpanStart(red), products.getSpanEnd(red)))
        TestSupport.click(b.tvCompany)
        // b.root.context is the detail activity itself, whose queue holds the WebActivity intent.
        val web = started(b.root.context as DeviceDetailActivity)
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.hikvision.com", web.getStringExtra("H5_URL"))
        // The gateway of 127.0.0.7 is 127.0.0.1: each reply's line is appended.
        fun replies(activity: DeviceDetailActivity) = activity.binding!!.resultText.text.split("64 bytes from 127.0.0.1").size - 1
        // Real pings take time, so this wait allows 15000 ms.
        TestSupport.waitFor("two ping replies", 15000) { replies(b.root.context as DeviceDetailActivity) >= 2 }

        // Opened again and destroyed at once without finish(), as the system may do: its ping series and its
        // requests end with it.
        val left = detailOf(camera)
        // details.last() is the controller of left, destroyed without finish().
        details.last().pause().stop().destroy()
        assertTrue(left.job.isCancelled)
        shadowOf(Looper.getMainLooper()).idle()
        // Replies already posted when the screen was destroyed are drained before the count is
        // taken.
        val atDestroy = replies(left)
        pingThreads().forEach { it.join() }
        shadowOf(Looper.getMainLooper()).idle()
        // After the ping threads end and the looper drains, at most one more reply may land: one
        // that was in flight at destroy.
        assertTrue(replies(left) <= atDestroy + 1)
    }

    @Test
    fun renameOtherDeviceUpdatesServerScreenAndMainRow() {
        scanned(phone, camera)
        val activity = detailOf(camera)
        val b = activity.binding!!
        // Before confirmation the tip asks whether the device is the user's. A successful rename
        // switches it to the confirmed tip and sets ifMime.
        assertEquals("这是你的设备吗？", b.tvManageTip.s)
        TestSupport.click(b.commitBtn)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.file_name_et)!!
        TestSupport.click(dialog.findViewById<View>(R.id.bt_right)!!)
        // An empty name is refused with a toast, and the dialog stays open for another try.
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        name.setText("客厅摄像头")
        TestSupport.click(dialog.findViewById<View>(R.id.bt_right)!!)
        assertFalse(dialog.isShowing)
        TestSupport.waitFor("the new name") { b.tvDeviceName.s == "客厅摄像头" }
        assertEquals("您已确认该设备", b.tvManageTip.s)
        // The stub's record has the alias and ifMime, so the rename reached the server.
        val saved = StubServer.devices().single { it.id == camera.id }
        assertEquals("客厅摄像头", saved.aliasName)
        assertTrue(saved.ifMime)
        // DeviceUpdateEvent reached MainActivity: the row on the main page has the name.
        assertEquals("客厅摄像头", camera.aliasName)
        assertTrue(camera.ifMime)
    }

    @Test
    fun mineOpensAppSettingsRouterOpensItsAdminPage() {
        scanned(phone, router)
        val mine = detailOf(phone)
        TestSupport.click(mine.binding!!.commitBtn)
        val settings = started(mine)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this package through a package: URI.
        assertEquals("package:" + mine.packageName, settings.dataString)

        val routerPage = detailOf(router)
        TestSupport.click(routerPage.binding!!.commitBtn)
        val web = started(routerPage)
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1", web.getStringExtra("H5_URL"))
    }

    @Test
    fun historyForPaidUserTipsForTrialUser() {
        scanned(phone, camera)
        // mains.last() is the main screen from scanned. The user is still TRIAL here, the type
        // tearDown leaves for each test.
        val trialMain = mains.last().get()
        TestSupport.click(trialMain.findViewById(R.id.histroyBtn)!!)
        val tipsIntent = started(trialMain)
        assertEquals(HistoryTipsActivity::class.java.name, tipsIntent.component!!.className)
        val tips = Robolectric.buildActivity(HistoryTipsActivity::class.java, tipsIntent).setup().get()
        TestSupport.click(tips.binding!!.commitBtn)
        assertEquals(VipUpgradeActivity::class.java.name, started(tips).component!!.className)

        // Paid on the server: the app's next start reads the member.
        StubServer.makeUserPaid(UserUtils.getUserId())
        val paidMain = startMain()
        TestSupport.waitFor("the member") { UserUtils.currentUserType == UserType.LIFETIME }
        TestSupport.click(paidMain.findViewById(R.id.histroyBtn)!!)
        val listIntent = started(paidMain)
        assertEquals(HistoryActivity::class.java.name, listIntent.component!!.className)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, listIntent).setup().get()
        val list = history.binding!!.rvHistory
        // One history entry: the scan that scanned() saved.
        TestSupport.waitFor("the history list") { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("HomeNet", row.findViewById<TextView>(R.id.tv_carrier)!!.s)
        assertTrue(row.findViewById<TextView>(R.id.tv_time)!!.text.matches(Regex("\\d{4}年\\d\\d月\\d\\d日")))
        // The scan saved two devices, phone and camera.
        assertEquals("2", row.findViewById<TextView>(R.id.tv_device_num)!!.s)

        TestSupport.click(row)
        val detailIntent = started(history)
        assertEquals(HistoryDetailActivity::class.java.name, detailIntent.component!!.className)
        val scan = Robolectric.buildActivity(HistoryDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("经度: 120.16 维度: 30.25", scan.binding!!.tvLocation.s)
        val devices = scan.binding!!.rvHistory
        TestSupport.waitFor("the scan's devices") { devices.childCount == 2 }
        // The two rows come in no fixed order, so the camera's row is found by its IP.
        val cameraRow = (0 until 2).map { devices.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_ip)!!.s == "127.0.0.7" }
        TestSupport.click(cameraRow)
        val fromHistory = detail(started(scan))
        assertEquals("127.0.0.7", fromHistory.binding!!.tvIpAddress.s)
        // A detail opened from history shows no ping output and no commit button.
        assertEquals(View.GONE, fromHistory.binding!!.resultText.visibility)
        assertEquals(View.GONE, fromHistory.binding!!.commitBtn.visibility)
    }

    @Test
    fun detailFallbacksSearchForVendorWithoutSiteAndUnknownId() {
        // Seeded before the scan. The plain device's MAC begins with aa:bb:cc, while
        // 11:22:33:44:55:66 has no vendor on the stub.
        StubServer.addVendor("aa:bb:cc", "无名科技", "", "", false, "门铃")
        val unknown = WifiDeviceModel("", "11:22:33:44:55:66", "127.0.0.8")
        val plain = WifiDeviceModel("plug", "aa:bb:cc:00:00:09", "127.0.0.9")
        scanned(phone, unknown, plain)
        val u = detailOf(unknown).binding!!
        // With no vendor, the type falls back to the IP, the name to the MAC, the company and
        // address to "N/A", and both URL rows are hidden.
        assertEquals("127.0.0.8", u.tvDeviceType.s)
        assertEquals("11:22:33:44:55:66", u.tvDeviceName.s)
        assertEquals("N/A", u.tvCompany.s)
        assertEquals(0, u.tvCompany.paint.flags and Paint.UNDERLINE_TEXT_FLAG)
        assertEquals("N/A", u.tvCompanyAddress.s)
        assertEquals(View.GONE, u.llProductUrl.visibility)
        assertEquals(View.GONE, u.llCompanyUrl.visibility)

        val activity = detailOf(plain)
        val p = activity.binding!!
        assertEquals("plug", p.tvDeviceName.s)
        assertEquals("门铃", p.tvProducts.s)
        // Plain text, not Spanned: no part of these products is coloured.
        assertFalse(p.tvProducts.text is Spanned)
        TestSupport.click(p.tvCompany)
        // The vendor has no site, so the company tap opens a web search URL that ends with the
        // vendor's name.
        assertEquals("https://m.baidu.com/s?ie=utf-8&wd=无名科技", started(activity).getStringExtra("H5_URL"))

        // An id the server does not know: the screen stays, empty, and pings nothing.
        val gone = Robolectric.buildActivity(DeviceDetailActivity::class.java, Intent().putExtra("device_id", "9")).setup().get()
        val loading = ShadowDialog.getLatestDialog()
        TestSupport.waitFor("the server's answer") { !loading.isShowing }
        // Both the IP and the ping output stay empty, and the screen does not finish itself.
        assertEquals("", gone.binding!!.tvIpAddress.s + gone.binding!!.resultText.s)
        assertFalse(gone.isFinishing)
    }
}
