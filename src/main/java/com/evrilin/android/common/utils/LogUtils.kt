/*
 * Logs to logcat under one tag. Both debug and error do nothing until init runs, and nothing turns
 * logging off again.
 */
package com.evrilin.android.common.utils

import android.util.Log

/**
 * Logcat output under one tag; nothing is written until init has run.
 */
object LogUtils {

    private const val TAG = "DorroRio"

    private var enabled = false

    @JvmStatic
    fun init() {
        enabled = true
    }

    fun debug(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }

    fun error(e: Throwable) {
        // The message may be null; the throwable's stack trace is logged either way.
        if (enabled) Log.e(TAG, e.message, e)
    }
}
