/*
 * Reads facts about the running app from PackageManager for its own package.
 */
package com.evrilin.android.common.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {

    /**
     * A missing versionName comes back as an empty string, not null.
     */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Third-party SDKs (push, crash report) run unless the manifest's meta-data
     * THIRD_PARTY_ENABLED is false.
     */
    @JvmStatic
    fun isThirdPartyEnabled(context: Context): Boolean =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getBoolean("THIRD_PARTY_ENABLED", true) ?: true
}
