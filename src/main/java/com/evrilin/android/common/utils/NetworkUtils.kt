/*
 * Holds the HTTP-log switch and answers connectivity questions through the deprecated
 * activeNetworkInfo API.
 */
package com.evrilin.android.common.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * Debug mode turns on the HTTP request log.
     */
    private var logEnabled = false

    @JvmStatic
    fun setDebug(debug: Boolean) {
        logEnabled = debug
    }

    fun isLogEnabled(): Boolean = logEnabled

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null and the result is false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // Only the active network counts, so Wi-Fi that is connected but not active reports false.
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
