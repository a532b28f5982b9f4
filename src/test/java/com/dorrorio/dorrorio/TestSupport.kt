/*
 * Resets the state that Robolectric tests share and gives them helpers to drive screens. startApp
 * must run first in every test: it cancels the jobs of screens left from earlier tests, resets
 * static fields the app and its libraries keep, restarts StubServer and points ApiConfig at it,
 * and with agree runs the app's after-agreement start. screenCreated, registered there, collects
 * each BaseBindingActivity once it is created, so the next startApp can cancel it. waitFor and
 * click both idle the main looper, so posted work has run before the test looks.
 */
package com.dorrorio.dorrorio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import api.config.ApiConfig
import app.service.UserUtils
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.dorrorio.dorrorio.model.UserType
import lan.scanner.core.task.DeviceScanner
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.SpHelper
import com.luck.picture.lib.tools.DoubleUtils
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.StubServer

/** What every test does first: the server stand-in on loopback, the app pointed at it, as a new user. */
object TestSupport {

    /** The screens opened since the last startApp. */
    private val screens = ArrayList<BaseBindingActivity<*>>()
    private val screenCreated = object : Application.ActivityLifecycleCallbacks {
        // Only post-create is used, so a screen is listed once its creation is complete; the other
        // callbacks do nothing.
        override fun onActivityPostCreated(a: Activity, b: Bundle?) { if (a is BaseBindingActivity<*>) screens += a }
        override fun onActivityCreated(a: Activity, b: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }

    /** Fresh server data and no user; with [agree], agreed to as the launcher does it. */
    fun startApp(agree: Boolean = true) {
        // Screens of earlier tests are never finished, so their requests still answer, into this test (e.g. a
        // history saved late saves its devices on this test's server): cancel them as finish() does.
        screens.forEach { it.job.cancel() }
        // Emptied after cancelling, so the list holds only this test's screens.
        screens.clear()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(screenCreated)
        StubServer.reset()
        // The clock starts again with each test, the app's objects don't: forget the last tap.
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickUtils, -1000L)
        // The picker keeps its own last tap, on the real clock: a pick in the test before must not block this one.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // A scan an earlier test left running posts its end to a main looper that has been cleared.
        (DeviceScanner::class.java.getDeclaredField("scanning").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        UserUtils.clearUserInfo()
        // Set together with clearing the user, so no type from an earlier test remains.
        UserUtils.currentUserType = UserType.TRIAL
        // Screens of earlier tests are never destroyed: give this test an event bus of its own.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // StubServer.start returns its base url; it is set before initAfterAgreement so the start
        // requests go to this test's server.
        ApiConfig.instance.apiHttpsHost = StubServer.start()
        if (agree) {
            SpHelper.getInstance().putBoolean("HAS_AGREE_PROTOCOL", true)
            MApplication.getInstance().initAfterAgreement()
        }
    }

    /** Runs the main looper until [done] holds (requests run on other threads). */
    fun waitFor(what: String, timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling runs every message due on the main looper, including answers posted from the
            // request threads.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The pause lets other threads deliver; with the 8000 ms default that is at most about
            // 400 rounds.
            Thread.sleep(20)
        }
    }

    /** A user's tap: later than the last one by more than ClickUtils' fast-click window. */
    fun click(view: View) {
        // Moving the clock first makes this tap a full second later than any tap before it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        // Runs what the tap posted before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
