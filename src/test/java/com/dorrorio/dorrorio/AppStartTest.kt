/*
 * Drives the app's first launch through the screens a new user meets, under Robolectric. The first
 * test checks each screen, then builds the next one from the intent it queued: the agreement
 * dialog and its two links, consent, the welcome page, the location-permission page and
 * MainActivity. It then checks the MetronomeService that MainActivity started and the switch from
 * the index page to the "me" page. The second test stays on the permission page and gives it a
 * denial, to check the settings prompt and its cancel button. Started activities and services are
 * read from the queues that the Robolectric shadows keep.
 */
package com.dorrorio.dorrorio

import android.Manifest
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import biz.brisarex.config.BizCommonConstants
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.dorrorio.dorrorio.activity.LocationPermissionActivity
import com.dorrorio.dorrorio.activity.MainActivity
import com.dorrorio.dorrorio.activity.WelcomeActivity
import com.dorrorio.dorrorio.service.MetronomeService
import com.dorrorio.dorrorio.view.MainIndexView
import com.dorrorio.dorrorio.view.MainMeView
import com.evrilin.android.common.utils.SpHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherAgreementLocationThenMainPagesAndMeTab() {
        // The dialog assertion below depends on this start with agree = false.
        TestSupport.startApp(agree = false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The agreement's two links, "[text](schema)" in its content, open their pages.
        val content = dialog.findViewById<TextView>(R.id.tv_protocol_content)!!.text as Spanned
        // Sorting by start offset puts the links in text order, so the zip below pairs the first
        // link with URL_PERMIT and the second with URL_PRIVACY.
        val links = content.getSpans(0, content.length, ClickableSpan::class.java).sortedBy { content.getSpanStart(it) }
        assertEquals(listOf("用户协议", "隐私政策"), links.map { content.substring(content.getSpanStart(it), content.getSpanEnd(it)) })
        for ((link, url) in links.zip(listOf(BizCommonConstants.URL_PERMIT, BizCommonConstants.URL_PRIVACY))) {
            // Each nextStartedActivity call takes one intent off the queue, so every pass of the
            // loop reads the intent of its own link.
            link.onClick(dialog.findViewById(R.id.tv_protocol_content)!!)
            assertEquals(url, shadowOf(welcome).nextStartedActivity.getStringExtra("H5_URL"))
        }
        dialog.findViewById<android.view.View>(R.id.btn_agree)!!.performClick()
        assertTrue(SpHelper.getInstance().getBoolean("HAS_AGREE_PROTOCOL", false))
        // The looper is drained before the check, so a start posted by the agree button would
        // already be queued; none is, and only the next-step button leaves the page.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(welcome).peekNextStartedActivity())
        TestSupport.click(welcome.findViewById(R.id.welcomeNextStepBtn)!!)
        // The next-step click may start the page later, so the test polls the queue with peek,
        // which does not take the intent off it.
        TestSupport.waitFor("the location page") { shadowOf(welcome).peekNextStartedActivity() != null }
        val toLocation = shadowOf(welcome).nextStartedActivity
        assertEquals(LocationPermissionActivity::class.java.name, toLocation.component!!.className)

        val app = RuntimeEnvironment.getApplication()
        // The location permissions are granted before the page is built, so nextBtn goes straight
        // on to MainActivity instead of asking, as the second test does.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Robolectric.buildActivity(LocationPermissionActivity::class.java, toLocation).setup().get()
        TestSupport.click(location.findViewById(R.id.nextBtn)!!)
        val toMain = shadowOf(location).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // Setting up MainActivity queued a service start on the application. The service is built
        // from that intent and only created, so the notification with id 10 must come from its
        // create step.
        val toService = shadowOf(app).nextStartedService
        assertEquals(MetronomeService::class.java.name, toService.component!!.className)
        val service = Robolectric.buildService(MetronomeService::class.java, toService).create().get()
        assertEquals(10, shadowOf(service).lastForegroundNotificationId)
        val pager = main.findViewById<ViewPager>(R.id.homeVp)!!
        // Pages are the pager's children, indexed by currentItem, so their child order is taken as
        // the item order.
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
        assertTrue(pages[pager.currentItem] is MainIndexView)
        main.findViewById<android.view.View>(R.id.meBtnPanel)!!.performClick()
        assertTrue(pages[pager.currentItem] is MainMeView)
        assertFalse(main.isFinishing)
    }

    @Test
    fun locationDeniedForGoodThenCancelStaysOnThePermissionPage() {
        TestSupport.startApp()
        val location = Robolectric.buildActivity(LocationPermissionActivity::class.java).setup().get()
        TestSupport.click(location.findViewById(R.id.nextBtn)!!)
        // The nextBtn click recorded a permission request; its request code 3007 is the one the
        // result below must carry back.
        val asked = shadowOf(location).lastRequestedPermission
        assertEquals(3007, asked.requestCode)
        // Removes the system's request screen from the queue, so that the final assertNull sees
        // only what the prompt's cancel would start.
        shadowOf(location).clearNextStartedActivities() // the system's request screen
        // Denied with no rationale to show: the settings prompt; its "取消" leaves the user here.
        location.onRequestPermissionsResult(3007, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("请到应用管理中打开位置信息权限", prompt.findViewById<TextView>(R.id.content)!!.text.toString())
        // bt_left is the prompt's cancel button. It closes the dialog and starts nothing.
        TestSupport.click(prompt.findViewById(R.id.bt_left)!!)
        assertFalse(prompt.isShowing)
        assertNull(shadowOf(location).nextStartedActivity)
    }
}
