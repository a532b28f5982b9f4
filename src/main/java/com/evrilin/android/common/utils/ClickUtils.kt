/*
 * Debounces clicks with one shared timestamp for the whole process.
 */
package com.evrilin.android.common.utils

import android.os.SystemClock

/**
 * A click within 500 ms of the last one that passed counts as a fast (repeated) click.
 */
object ClickUtils {

    private const val INTERVAL_MS = 500L

    /**
     * Starting at minus the interval lets the very first click pass even when elapsedRealtime is
     * still below 500.
     */
    private var lastClickTime = -INTERVAL_MS

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Only a click that passes updates the timestamp. With the last passing click at 1000, a
        // click at 1300 is rejected (300 < 500) and a click at 1600 passes (600).
        if (now - lastClickTime < INTERVAL_MS) {
            return true
        }
        lastClickTime = now
        return false
    }
}
