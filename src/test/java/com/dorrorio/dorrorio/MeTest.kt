/*
 * Robolectric tests of the "me" tab of the main screen and the screens it opens: profile display,
 * avatar upload, nickname editing, the order list, the about page, the hidden environment switch
 * and cache clearing. Almost every test first calls openMePage. It starts the app, builds
 * MainActivity, finds the MainMeView page inside the pager and waits until the registered user is
 * shown. Tests then act only through clicks. Each screen a click starts is read back with
 * started() and built as its own activity from that intent. Results are checked both on the views
 * and in the records StubServer holds.
 */
package com.dorrorio.dorrorio

import android.Manifest
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.config.ApiConfig
import app.api.retrofit.ApiManager
import app.image.DateUtils
import app.presenter.IDorroRioApi
import app.service.UserUtils
import biz.brisarex.config.BizCommonConstants
import com.bumptech.glide.request.SingleRequest
import com.dorrorio.dorrorio.activity.AboutAppActivity
import com.dorrorio.dorrorio.activity.EditUserInfoActivity
import com.dorrorio.dorrorio.activity.EggsActivity
import com.dorrorio.dorrorio.activity.MainActivity
import com.dorrorio.dorrorio.activity.OrderListActivity
import com.dorrorio.dorrorio.activity.WebActivity
import com.dorrorio.dorrorio.view.MainMeView
import com.evrilin.android.common.utils.SpHelper
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.PictureBaseActivity
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * main and me are set only by openMePage, so every test that touches them must call it first;
 * eggsShowStoredEnvAndProdSwitchesBack skips it because it builds EggsActivity on its own.
 */
@RunWith(RobolectricTestRunner::class)
class MeTest {

    private lateinit var main: MainActivity
    private lateinit var me: MainMeView
    /**
     * These getters look the view up again on every read, so they always see the current text
     * after a reload.
     */
    private val name get() = me.v<TextView>(R.id.userNameTv)
    private val status get() = me.v<TextView>(R.id.userStatusTv)
    /**
     * Stays empty until registration finishes, which is why openMePage waits on it.
     */
    private fun userId() = UserUtils.getUserId()

    /** The main screen as a new user sees it, on the me tab once the registered user is shown. */
    private fun openMePage() {
        TestSupport.startApp()
        val app = RuntimeEnvironment.getApplication()
        // Granted before MainActivity is built, because setup() runs its create and resume
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.v<ViewPager>(R.id.homeVp)
        // Throws NoSuchElementException if no pager child is a MainMeView; the tab's position in
        // the pager is not relied on.
        me = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it is MainMeView } as MainMeView
        main.v<View>(R.id.meBtnPanel).performClick()
        // Both checks are needed, because the user id can be stored before the page has bound the
        // name.
        TestSupport.waitFor("the user on the me page") { userId().isNotEmpty() && name.text.isNotEmpty() }
    }

    /**
     * Asks the page to fetch the user again, then polls done; tests use it after changing the user
     * on the server, since the page does not notice such changes by itself.
     */
    private fun reloadUser(what: String, done: () -> Boolean) {
        me.getUserInfo()
        TestSupport.waitFor(what, done = done)
    }

    /**
     * The !! turns a missing view id into an immediate NullPointerException at the lookup rather
     * than a later, vaguer failure.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!

    /** What Glide has finished loading into [img]: its url or resource id. */
    private fun loaded(img: ImageView): Any? =
        (img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? SingleRequest<*>)?.takeIf { it.isComplete }
            ?.let { SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(it) }

    /**
     * Each call takes the next intent off MainActivity's started-activity queue, so two calls in a
     * row return different intents, or null once it is empty.
     */
    private fun started() = shadowOf(main).nextStartedActivity

    @Test
    fun showsTheServersTrialUser() {
        openMePage()
        // single() also fails if the server holds no users or more than one, so this also checks
        // that exactly one registration happened.
        assertEquals(StubServer.users().single().nickname, name.text.toString())
        assertEquals("基础版用户", status.text.toString())
        assertEquals(View.GONE, me.v<View>(R.id.vip_header).visibility)
        assertEquals(Color.BLACK, name.currentTextColor)
        // A user with no avatar gets the bundled placeholder drawable, so the loaded model is a
        // resource id rather than a url.
        TestSupport.waitFor("the placeholder avatar") { loaded(me.v(R.id.userHeadImg)) == R.drawable.avatar_place }
    }

    @Test
    fun avatarPickedUploadedAndShown() {
        openMePage()
        val png = File(main.cacheDir, "me.png")
        png.writeBytes(Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNgLP2JFTEMLQkAm9VbwbwUjOAAAAAASUVORK5CYII="))
        pickAvatar(png)
        TestSupport.waitFor("the new avatar on the server") { StubServer.users().single().avatar.isNotEmpty() }
        // Exactly one upload must have reached the server, kept under the picked file's own name.
        val stored = StubServer.files().single()
        assertEquals("me.png", stored.name)
        assertTrue(png.readBytes().contentEquals(stored.bytes))
        assertEquals(stored.src, StubServer.users().single().avatar)
        // The page reloads the avatar from the stored src, so the match means it shows what the
        // server saved, not the local file.
        TestSupport.waitFor("the new avatar on the page") { loaded(me.v(R.id.userHeadImg)) == stored.src }
    }

    @Test
    fun nicknameEditedAndShown() {
        openMePage()
        TestSupport.click(me.v(R.id.editUserNamePanel))
        // Built from the started intent so the activity gets the extras the me page put into it.
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java, started()).setup().get()
        val field = edit.v<TextView>(R.id.editEt)
        assertEquals(name.text.toString(), field.text.toString())
        // Only blanks: the commit must reject it as empty, so the check must trim or ignore
        // whitespace.
        field.text = "  "
        TestSupport.click(edit.v(R.id.commitBtn))
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        field.text = "小明"
        TestSupport.click(edit.v(R.id.commitBtn))
        TestSupport.waitFor("the new name on the me page") { name.text.toString() == "小明" }
        assertEquals("小明", StubServer.users().single().nickname)
        // On a successful commit the edit screen finishes itself, and the me page picks the new
        // name up.
        assertTrue(edit.isFinishing)
    }

    @Test
    fun ordersOfAPaidUser() {
        openMePage()
        val api = ApiManager.instance.create(IDorroRioApi::class.java)
        // Two orders are created through the API directly, with no UI, for products "1" and "3",
        // in that order.
        for (product in listOf("1", "3")) {
            api.createOrder("""{"userId":"${userId()}","productId":"$product","paymentWay":"ALIPAY","price":"1"}""").execute()
        }
        // Only the second order (index 1) is marked paid; the first stays unpaid, which gives one
        // icon_ok row and one icon_error row.
        StubServer.markPaid(StubServer.orders()[1].id)
        reloadUser("a member") { status.text.toString() == "终身会员" }
        TestSupport.click(me.v(R.id.orderPanel))
        val orders = Robolectric.buildActivity(OrderListActivity::class.java, started()).setup().get()
        val list = orders.v<RecyclerView>(R.id.pageList)
        TestSupport.waitFor("the orders") { list.adapter!!.itemCount == 2 }
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Row 0 shows the paid orders()[1] and row 1 the unpaid order, as the asserts below
        // expect.
        val (first, second) = list.getChildAt(0) to list.getChildAt(1)
        val order = StubServer.orders()[1]
        assertEquals("终身会员    198", first.v<TextView>(R.id.tv_product_name).text.toString())
        // createdTime is in seconds; ×1000 gives the milliseconds formatDateTime takes.
        assertEquals(DateUtils.formatDateTime(order.createdTime * 1000L), first.v<TextView>(R.id.tv_time).text.toString())
        assertEquals(R.drawable.icon_ok, shadowOf(first.v<ImageView>(R.id.iv_result).drawable).createdFromResId)
        assertEquals(R.drawable.icon_error, shadowOf(second.v<ImageView>(R.id.iv_result).drawable).createdFromResId)
        TestSupport.waitFor("the pay-type logo") { loaded(first.v(R.id.iv_pay_type)) == order.paymentWayLogo }
    }

    @Test
    fun aboutShowsAppAndLinksAndEggsSwitchEnv() {
        openMePage()
        TestSupport.click(me.v(R.id.aboutMePanel))
        val about = Robolectric.buildActivity(AboutAppActivity::class.java, started()).setup().get()
        assertEquals(about.getString(R.string.app_name), about.v<TextView>(R.id.appNameTv).text.toString())
        assertEquals("1.0.0", about.v<TextView>(R.id.appVersionTv).text.toString())
        // Both links must open WebActivity with the page url in the H5_URL extra; each loop pass
        // takes its own intent off the queue.
        for ((id, url) in listOf(R.id.privacyTv to BizCommonConstants.URL_PRIVACY, R.id.userprotocolTv to BizCommonConstants.URL_PERMIT)) {
            TestSupport.click(about.v(id))
            val web = shadowOf(about).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertEquals(url, web.getStringExtra("H5_URL"))
        }
        // Eight quick taps on the icon are what opens EggsActivity; see
        // eggsNeedEightTapsEachWithin500ms.
        tapIcon(about, 8)
        val eggs = Robolectric.buildActivity(EggsActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        withoutExit { TestSupport.click(eggs.v(R.id.devCheck)) }
        assertEquals(BizCommonConstants.ENV_DEV, SpHelper.getInstance().get(BizCommonConstants.ENV_PARAMS, ""))
        // Switching environment also clears the stored user, so the id reads as empty.
        assertEquals("", UserUtils.getUserId())
    }

    @Test
    fun clearCacheToast() {
        openMePage()
        TestSupport.click(me.v(R.id.clearCachePanel))
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statusTextForLifetimeAndDatedMembers() {
        openMePage()
        // Called without a type and date: the page must then call the user a lifetime member.
        StubServer.makeUserPaid(userId())
        reloadUser("a lifetime member") { status.text.toString() == "终身会员" }
        assertEquals(View.VISIBLE, me.v<View>(R.id.vip_header).visibility)
        // Members get the vip header and this name colour instead of the Color.BLACK a trial user
        // gets.
        assertEquals(Color.parseColor("#FA5B40"), name.currentTextColor)
        val until = 1893456000000L
        // Same user again, now with a "YEAR" type and an end time in milliseconds, so the status
        // text must switch to a dated form.
        StubServer.makeUserPaid(userId(), "YEAR", until)
        reloadUser("a dated member") { status.text.toString().startsWith("会员截止至") }
        assertEquals("会员截止至：" + DateUtils.formatChineseDate(until), status.text.toString())
    }

    @Test
    fun emptyPickGivesToastAndUploadsNothing() {
        openMePage()
        // No files: the picker returns an empty list.
        pickAvatar()
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast())
        // The empty pick stops at the toast; the upload endpoint must see no request at all.
        assertEquals(0, StubServer.requestCount("/api/front/storage/upPictures"))
    }

    @Test
    fun eggsNeedEightTapsEachWithin500ms() {
        openMePage()
        TestSupport.click(me.v(R.id.aboutMePanel))
        val about = Robolectric.buildActivity(AboutAppActivity::class.java, started()).setup().get()
        // Seven taps, then a 600 ms gap, resets the count. The next seven alone stay below eight,
        // and only one more tap, still within 500 ms, completes a run of eight.
        tapIcon(about, 7)
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        // Real time passes as well as the shadow clock, so the gap exceeds 500 ms whichever clock
        // the tap handler reads.
        Thread.sleep(600)
        tapIcon(about, 7)
        assertNull(shadowOf(about).nextStartedActivity)
        tapIcon(about, 1)
        assertEquals(EggsActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    @Test
    fun eggsShowStoredEnvAndProdSwitchesBack() {
        TestSupport.startApp()
        // Stored before the activity is built, so its checkboxes start from this value.
        SpHelper.getInstance().put(BizCommonConstants.ENV_PARAMS, BizCommonConstants.ENV_DEV)
        val eggs = Robolectric.buildActivity(EggsActivity::class.java).setup().get()
        val dev = eggs.v<android.widget.CheckBox>(R.id.devCheck)
        val prod = eggs.v<android.widget.CheckBox>(R.id.prodCheck)
        assertTrue(dev.isChecked && !prod.isChecked)
        // Choosing prod also ends the process, so the click runs under withoutExit.
        withoutExit { TestSupport.click(prod) }
        assertTrue(prod.isChecked && !dev.isChecked)
        assertEquals(BizCommonConstants.ENV_PROD, SpHelper.getInstance().get(BizCommonConstants.ENV_PARAMS, ""))
    }

    /** Taps the head and answers the real picker, through its own result, with [picked]. */
    private fun pickAvatar(vararg picked: File) {
        TestSupport.click(me.v(R.id.userHeadImg))
        val intent = started()
        // The head tap must open this image picker.
        assertEquals(PictureSelectorActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, intent).setup().get()
        // onResult is not public, so it is called by reflection with a LocalMedia list, as the
        // picker itself would after a pick; each entry carries the file path and a png mime type.
        PictureBaseActivity::class.java.getDeclaredMethod("onResult", List::class.java).apply { isAccessible = true }
            .invoke(picker, picked.map { LocalMedia().apply { path = it.path; mimeType = "image/png" } }.toMutableList())
        // Delivering the result makes the picker finish.
        assertTrue(picker.isFinishing)
    }

    private fun tapIcon(about: AboutAppActivity, times: Int) {
        repeat(times) {
            about.v<View>(R.id.iv_icon).performClick()
        }
        // Runs the work the taps posted to the main looper, such as starting EggsActivity, before
        // the caller checks the queue.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** EggsActivity ends the process with System.exit(0): refused here, so the test JVM lives on. */
    @Suppress("DEPRECATION", "removal")
    private fun withoutExit(block: () -> Unit) {
        var exited = false
        // checkPermission is emptied so every other check passes while this manager is installed;
        // only checkExit refuses, with a SecurityException in place of the JVM exit.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit $status")
            }
        })
        try {
            block()
        } finally {
            // In finally, so the manager is removed even when block throws and later tests run
            // with none.
            System.setSecurityManager(null)
        }
        // Without this, a click that never called System.exit would also pass.
        assertTrue("the app exits", exited)
    }
}
