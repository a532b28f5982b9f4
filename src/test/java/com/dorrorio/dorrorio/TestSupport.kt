package com.dorrorio.dorrorio

import android.os.Looper
import android.view.View
import java.time.Duration
import api.config.ApiConfig
import app.service.UserUtils
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.SpHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.StubServer

/** What every test does first: the server stand-in on loopback, the app pointed at it, as a new user. */
object TestSupport {

    /** Fresh server data and no user; with [agree], agreed to as the launcher does it. */
    fun startApp(agree: Boolean = true) {
        StubServer.reset()
        // The clock starts again with each test, the app's objects don't: forget the last tap.
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickUtils, -1000L)
        UserUtils.clearUserInfo()
        ApiConfig.instance.userId = ""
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
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** A user's tap: later than the last one by more than ClickUtils' fast-click window. */
    fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
