/*
 * Runs the app under Robolectric against StubServer and checks what it asks the server at start,
 * what the screens show from the answers, and how the request layer reports failures. Every test
 * calls TestSupport.startApp first, which resets the server's data and the saved user and points
 * the app at the server. Screens are then opened through open, which records each controller so
 * finishActivities can finish it afterwards. Requests answer on other threads, so
 * TestSupport.waitFor idles the main looper until a condition holds, and TestSupport.click moves
 * the clock on so a tap is not dropped as a fast click. The last two tests skip the screens and
 * drive RequestApi directly, with Seen collecting the callbacks.
 */
package com.dorrorio.dorrorio

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.config.ApiConfig
import api.exception.SksException
import app.api.retrofit.ApiManager
import app.api.retrofit.RequestApi
import app.presenter.IDorroRioApi
import app.service.DeviceUtils
import app.service.UserUtils
import biz.brisarex.config.BizCommonConstants
import cn.jpush.android.api.JPushInterface
import com.dorrorio.dorrorio.TestSupport.click
import com.dorrorio.dorrorio.TestSupport.waitFor
import com.dorrorio.dorrorio.activity.LocationPermissionActivity
import com.dorrorio.dorrorio.activity.MainActivity
import com.dorrorio.dorrorio.activity.WebActivity
import com.dorrorio.dorrorio.activity.WelcomeActivity
import com.dorrorio.dorrorio.model.NoticeModel
import com.dorrorio.dorrorio.model.UserModel
import com.dorrorio.dorrorio.model.VipProductModel
import com.evrilin.android.common.api.model.ApiResponse
import com.evrilin.android.common.api.model.IRequestObjApi
import com.evrilin.android.common.api.model.IRequestOriginApi
import com.youth.banner.Banner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import retrofit2.http.GET
import stubs.server.StubServer

/** The server stand-in, the request layer and what the app asks at start. */
@RunWith(RobolectricTestRunner::class)
class ServerTest {

    /**
     * A getter, not a stored value, so every use reaches the application Robolectric made for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance of the class for each test, so this holds only the current test's
     * controllers.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * setup() takes the screen through create, start and resume to visible, so its start requests
     * are already sent when it returns; the controller is kept for finishActivities.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    /** Finishing cancels an activity's requests, so no late answer reaches the next test. */
    @After
    fun finishActivities() = opened.forEach { it.get().finish() }

    /**
     * The !! makes a missing view fail the test at once instead of comparing against null.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()
    /**
     * Searches from the window's decor view, so views anywhere in the screen's window are found.
     */
    private fun text(root: Activity, id: Int) = text(root.window.decorView, id)
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> android.app.Dialog.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Takes the next started intent off Robolectric's queue, so two calls in a row check two
     * successive starts; it asserts the intent targets WebActivity and gives its H5_URL extra, or
     * null when that extra is absent.
     */
    private fun openedUrl(from: Activity): String? {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("H5_URL")
    }

    @Test
    fun firstStartRegistersByDeviceThenReportsThePushIdOnce() {
        // Set before startApp so that both the registration and the JPush init read this device
        // id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "t3-phone")
        TestSupport.startApp()
        val controller = open(MainActivity::class.java)
        val main = controller.get()
        // The status text is empty until the user read answers, so a non-empty one means
        // registration and the read are done.
        waitFor("the me page's user") { text(main, R.id.userStatusTv).isNotEmpty() }
        // single() fails unless exactly one user was registered on the fresh server.
        val user = StubServer.users().single()
        assertEquals("t3-phone", user.deviceId)
        assertEquals(user.id, UserUtils.getUserId())
        assertEquals(user.nickname, text(main, R.id.userNameTv))
        assertEquals("基础版用户", text(main, R.id.userStatusTv))
        // Every request carries the device and, once known, the user (HeaderInterceptor).
        val read = StubServer.requests().last { it.path == "/api/front/user/${user.id}" }
        assertEquals(listOf("t3-phone", user.id), listOf(read.headers["device_id"], read.headers["user_id"]))

        // The presenter's private flag is read by reflection because only it shows that the push
        // id report has finished.
        val presenter = MainActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(main)
        val reported = presenter.javaClass.getDeclaredField("mHasRegisterJg").apply { isAccessible = true }
        waitFor("the push id reported") { reported.getBoolean(presenter) }
        // The pause and resume makes the screen send its resume requests again; once the notice
        // count has been asked for, the counts below show that neither registration nor the push
        // id report was repeated.
        controller.pause().resume()
        waitFor("the resume's notice count") { StubServer.requestCount("/api/front/notices/total") == 1 }
        assertEquals(1, StubServer.requestCount("/registerByDevice"))
        assertEquals(1, StubServer.requestCount("/api/front/config/saveJgToken"))
        // The stored token must equal the id the JPush init made locally, and that id is not empty
        // once init has run.
        assertEquals(JPushInterface.getRegistrationID(app), StubServer.users().single().jgToken)
        assertTrue(user.jgToken.isNotEmpty())
    }

    @Test
    fun configReadAtStartFillsTheLinksAndTheWelcomeDialog() {
        TestSupport.startApp()
        // Cleared before the welcome screen opens, so the true below can only come from the config
        // answer.
        BizCommonConstants.MAIN_SWITCH = false
        val welcome = open(WelcomeActivity::class.java).get()
        click(welcome.v(R.id.welcomeNextStepBtn))
        // peek leaves the intent queued, so it can still be taken to open the location screen.
        waitFor("the location page") { shadowOf(welcome).peekNextStartedActivity() != null }
        val base = StubServer.baseUrl()
        assertTrue(BizCommonConstants.MAIN_SWITCH)
        // All four links come from the config answer and point at pages under the server's base
        // url; for example, more becomes base + /pages/more.html.
        assertEquals(listOf("more", "users", "privacy", "forum").map { "$base/pages/$it.html" }, BizCommonConstants.run {
            listOf(MORE_URL, URL_PERMIT, URL_PRIVACY, COMMUNITY_PROTOCOL)
        })
        assertEquals(listOf("$base/files/seed/welcome1.png", "$base/files/seed/welcome2.png"), DeviceUtils.mainImgLink)

        // Opened with the intent the welcome screen started, as the system would hand it over.
        val location = open(LocationPermissionActivity::class.java, shadowOf(welcome).nextStartedActivity).get()
        val tips = location.v<TextView>(R.id.tips2Tv)
        assertTrue(tips.text.contains("看看这些偷拍的画面"))
        click(tips)
        // The tap on the tips opened this dialog; getLatestDialog gives the last one shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Two banner pictures, as many as the config's two welcome images.
        assertEquals(2, dialog.v<Banner<*, *>>(R.id.resourceBanner).realCount)
        val links = dialog.v<ViewGroup>(R.id.landingInfoPanel)
        // Three link rows; the second is read, tapped and expected to open the second news page.
        assertEquals(3, links.childCount)
        assertEquals("酒店房间里的针孔摄像头，用手机就能发现", (links.getChildAt(1) as TextView).text.toString())
        click(links.getChildAt(1))
        assertEquals("$base/pages/news2.html", openedUrl(location))
    }

    @Test
    fun newsFillTheRecommendPanelAndOpenTheirPages() {
        TestSupport.startApp()
        val main = open(MainActivity::class.java).get()
        val panel = main.v<ViewGroup>(R.id.indexRecommendContentPanel)
        // One row per news item from the server; three rows means the news answer has been drawn.
        waitFor("the news") { panel.childCount == 3 }
        val first = panel.getChildAt(0)
        assertEquals("家里的Wi-Fi被蹭了怎么办？三步查出陌生设备", text(first, R.id.recommendTitleTv))
        assertEquals("安全头条  1024阅读", text(first, R.id.recommendContentTv))
        click(first)
        assertEquals("${StubServer.baseUrl()}/pages/news1.html", openedUrl(main))
        // The see-more button opens the MORE_URL that the config read filled, not a news page.
        click(main.v(R.id.seeMoreBtn))
        assertEquals(BizCommonConstants.MORE_URL, openedUrl(main))
    }

    @Test
    fun unreadNoticeCountShowsOnTheBottomBadge() {
        TestSupport.startApp()
        val controller = open(MainActivity::class.java)
        // The topic needs the registered user's id, so registration must finish first.
        waitFor("the registered user") { UserUtils.getUserId().isNotEmpty() }
        val badge = controller.get().v<TextView>(R.id.communityRedDotTv)
        // A fresh server has no unread notices, so the badge stays hidden.
        assertEquals(View.GONE, badge.visibility)
        val topic = StubServer.addTopicOf(UserUtils.getUserId(), "我家的路由器")
        // Two comments by another user on this user's topic make two unread notices.
        StubServer.commentAs("邻居", topic, "好用吗")
        StubServer.commentAs("邻居", topic, "多少钱")
        // The pause and resume makes the screen ask for the count again, which turns the badge on
        // with 2.
        controller.pause().resume()
        waitFor("the badge") { badge.visibility == View.VISIBLE }
        assertEquals("2", badge.text.toString())
    }

    @Test
    fun monthlyPriceShowsInTheVipTips() {
        TestSupport.startApp()
        val main = open(MainActivity::class.java).get()
        val tips = main.v<View>(R.id.mainIndexVipBuyTipsView).findViewById<TextView>(R.id.tipsTv)!!
        // Polled until the product answer has put the monthly price into the text.
        waitFor("the monthly price") { tips.text.startsWith("只需") }
        assertEquals("只需¥12，为您的所有设备提供安全监控和隐私保护", tips.text.toString())
    }

    @Test
    fun withTheServerDownRequestsFailAndTheScreensStayUp() {
        TestSupport.startApp()
        // Saved before the server stops, so the screens have a user to ask for and every such
        // request fails.
        UserUtils.saveUserInfo(UserModel().apply { id = "777"; nickname = "老用户"; vipType = "TRIAL" })
        StubServer.stop()
        val welcome = open(WelcomeActivity::class.java).get()
        click(welcome.v(R.id.welcomeNextStepBtn))
        // The welcome screen still moves on to the location page when the config read fails.
        waitFor("the location page after the failed config") { shadowOf(welcome).peekNextStartedActivity() != null }

        val main = open(MainActivity::class.java).get()
        // A failed user read leaves the status at the basic label and the name empty; no news rows
        // are drawn and the screen is not finished.
        waitFor("the me page's failed user read") { text(main, R.id.userStatusTv) == "基础版用户" }
        assertEquals("", text(main, R.id.userNameTv))
        assertEquals(0, main.v<ViewGroup>(R.id.indexRecommendContentPanel).childCount)
        assertFalse(main.isFinishing)
    }

    /**
     * A path StubServer does not serve; it is made through ApiManager so it shares the app's base
     * url and client.
     */
    private interface Missing {
        @GET("nowhere")
        fun none(): Call<ApiResponse<Any>>
    }

    /** Collects what a request's callbacks got. */
    private class Seen<T> : IRequestObjApi<T>() {
        var error: Pair<String, String>? = null
        var data: T? = null
        var done = false
        override fun onSuccess(code: String, result: T?) { data = result }
        override fun onError(code: String, msg: String) { error = code to msg }
        override fun onCompletion() { done = true }
    }

    @Test
    fun connectFailuresAreRetriedAsAskedThenEndInConnectError() {
        TestSupport.startApp()
        // Built through ApiManager so the call goes to the server's address; the server is stopped
        // next, so every connect fails.
        val api = ApiManager.instance.create(IDorroRioApi::class.java)
        StubServer.stop()
        var attempts = 0
        val real = api.products
        // Delegates every method to the real call but counts clone; the test expects one clone per
        // attempt, so retryCount = 2 gives 3: the first try and two retries.
        val counted = object : Call<ApiResponse<ArrayList<VipProductModel>>> by real {
            override fun clone(): Call<ApiResponse<ArrayList<VipProductModel>>> = real.clone().also { attempts++ }
        }
        val seen = Seen<ArrayList<VipProductModel>>()
        // Dispatchers.Main runs on Robolectric's main looper, which waitFor idles.
        RequestApi(CoroutineScope(Dispatchers.Main)).requestObj(counted, seen, retryCount = 2)
        waitFor("the failed request") { seen.done }
        assertEquals(3, attempts)
        assertEquals(SksException.NETWORK_ERROR_CODE to SksException.NETWORK_ERROR_MSG, seen.error)
    }

    @Test
    fun serverFailuresReachOnErrorWithTheServersMessage() {
        TestSupport.startApp()
        val api = ApiManager.instance.create(IDorroRioApi::class.java)
        val request = RequestApi(CoroutineScope(Dispatchers.Main))
        // No user yet: the server refuses with its own status and message.
        val notices = Seen<NoticeModel>()
        // The same refused request goes through both callback kinds: Seen gets the server's code
        // and message, IRequestOriginApi the whole parsed response.
        request.requestObj(api.noticeInfo, notices)
        var whole: ApiResponse<NoticeModel>? = null
        request.requestObj(api.noticeInfo, object : IRequestOriginApi<NoticeModel>() {
            override fun onError(code: String, result: ApiResponse<NoticeModel>?) { whole = result }
        })
        // A path the server doesn't have: an HTTP error, no body.
        val missing = Seen<Any>()
        // An HTTP error without a body gives onError the default code and message, as asserted
        // below.
        request.requestObj(ApiManager.instance.create(Missing::class.java).none(), missing)
        // All three requests run at once; the wait needs every one of them finished.
        waitFor("the three answers") { notices.done && whole != null && missing.done }
        assertEquals("4001" to "用户未登录", notices.error)
        assertEquals("用户未登录", whole!!.message)
        assertEquals(SksException.DEFAULT_ERROR_CODE to SksException.DEFAULT_ERROR_MSG, missing.error)
    }
}
