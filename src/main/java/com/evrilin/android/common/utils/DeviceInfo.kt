/*
 * Gives device facts: model, OS release, the Wi-Fi hardware address and the Android ID.
 */
package com.evrilin.android.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface

object DeviceInfo {

    fun getPhoneModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * The Wi-Fi interface's hardware address as "aa:bb:cc:dd:ee:ff", or Android's placeholder
     * "02:00:00:00:00:00" when it can't be read.
     */
    fun getMacAddress(): String {
        val mac = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return "02:00:00:00:00:00"
        // The %02x format turns each byte into two lowercase hex digits, negative bytes included,
        // so the bytes 0x0A and 0xFF become "0a:ff".
        return mac.joinToString(":") { String.format("%02x", it) }
    }

    /**
     * A null ANDROID_ID comes back as an empty string.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
