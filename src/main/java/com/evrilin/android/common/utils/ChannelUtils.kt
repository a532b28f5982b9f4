/*
 * Reads the distribution channel from the app's manifest meta-data.
 */
package com.evrilin.android.common.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * A manifest without any meta-data also falls back to "official".
 */
object ChannelUtils {

    /**
     * The manifest's meta-data CHANNEL, or "official" when none is set.
     */
    @JvmStatic
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: "official"
}
