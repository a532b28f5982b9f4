// Stand-in for the crash-report service (a Bugly wrapper) behind CrashReportHelper, which would send reports to
// outside servers. No network: init only notes locally what the reports would be tagged with.
package com.evrilin.android.common.utils

import android.content.Context
import android.util.Log

object CrashReportHelper {

    fun init(context: Context, appId: String?, buildId: String?, channel: String?, debug: Boolean, userId: String?) {
        Log.i("CrashReportHelper", "crash reports stay local: app $appId build $buildId channel $channel user $userId debug $debug")
    }
}
