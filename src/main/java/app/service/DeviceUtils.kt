package app.service

import android.content.Context
import android.telephony.TelephonyManager

object DeviceUtils {

    fun getMCC() {
    }

    fun getCountryCode(context: Context): String {
        var country = context.resources.configuration.locale.country
        return country
    }

    fun getSimOperatorName(context: Context): String {
        var sim = ""
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val iNumeric = tm.simOperator
        when (tm.simState) {
            TelephonyManager.SIM_STATE_READY -> {
            }
            else -> {
            }
        }
        // Map the SIM's MCC+MNC code to the carrier name
        when (iNumeric) {
            "46000", "46002", "46004", "46007" -> sim = "中国移动"
            "46001", "46006", "46009" -> sim = "中国联通"
            "46003", "46005", "46011" -> sim = "中国电信"
            "46020" -> sim = "中国铁通"
            else -> {
                sim = ""
            }
        }
        if (sim.isBlank()) {
            return sim
        } else {
            return "$sim,$iNumeric"
        }
    }
}
