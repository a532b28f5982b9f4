/*
 * Device and network helpers on one singleton: locale country, SIM carrier lookup, Wi-Fi SSID,
 * BSSID and IPv4 address, reverse host lookup, cache clearing and opening WebActivity. Each reader
 * gets its system service from the passed Context at call time and keeps nothing between calls.
 * The only shared state is the two mutable lists, mainImgLink and mLandingInfo. They live as long
 * as the process and any caller can replace or change them.
 */
package app.service

import android.content.Context
import android.telephony.TelephonyManager
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.dorrorio.dorrorio.activity.WebActivity
import com.dorrorio.dorrorio.model.ConfigInfoModel
import java.net.InetAddress
import com.evrilin.android.common.utils.LogUtils
import com.evrilin.android.common.utils.FileUtils

object DeviceUtils {

    fun getMCC() {
    }

    /**
     * The value comes from the configuration locale, not the SIM, so it follows the user's
     * language settings. It can be empty when the locale has no country.
     */
    fun getCountryCode(context: Context): String {
        return context.resources.configuration.locale.country
    }

    /**
     * The result is either empty or "name,code". For example, "46001" gives the mapped name
     * followed by ",46001". An unlisted or empty operator code gives "".
     */
    fun getSimOperatorName(context: Context): String {
        var sim = ""
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorCode = tm.simOperator
        when (tm.simState) {
            TelephonyManager.SIM_STATE_READY -> {
            }
            else -> {
            }
        }
        // Map the SIM's MCC+MNC code to the carrier name
        when (operatorCode) {
            "46000", "46002", "46004", "46007" -> sim = "中国移动"
            "46001", "46006", "46009" -> sim = "中国联通"
            "46003", "46005", "46011" -> sim = "中国电信"
            "46020" -> sim = "中国铁通"
            else -> {
                sim = ""
            }
        }
        // Returning early for an unknown code keeps the result from becoming a lone ",code".
        if (sim.isBlank()) {
            return sim
        } else {
            return "$sim,$operatorCode"
        }
    }

    /**
     * These lists sit on a singleton and nothing synchronizes them, so whoever fills them and
     * whoever reads them share one instance.
     */
    var mainImgLink: ArrayList<String> = ArrayList()

    var mLandingInfo: ArrayList<ConfigInfoModel.WelcomeLandingInfoModel> = ArrayList()

    fun getConnectWifiBSsid(context: Context): String? {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        LogUtils.debug("dana wifiInfo $wifiInfo")
        // The BSSID can be null when there is no connected network, which is why the return type
        // is nullable.
        val bssid = wifiInfo.bssid
        LogUtils.debug("dana bssid $bssid")
        return bssid
    }

    /**
     * Both extras are always added, so H5_TITLE is present but null when no title is given.
     */
    fun goToWeb(context: Context, h5Url: String?, h5Title: String? = null) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("H5_URL", h5Url)
        intent.putExtra("H5_TITLE", h5Title)
        context.startActivity(intent)
    }

    /**
     * True only means deleteDir did not throw; any exception is logged and gives false.
     */
    fun clearCache(context: Context): Boolean {
        return try {
            FileUtils.deleteDir(context.cacheDir.path)
            true
        } catch (e: Exception) {
            LogUtils.error(e)
            false
        }
    }

    fun getConnectWifiSsid(context: Context): String? {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        LogUtils.debug("dana wifiInfo $wifiInfo")
        // Android may wrap the SSID in double quotes, so strip them before comparing names.
        val ssid = wifiInfo.ssid
        LogUtils.debug("dana SSID $ssid")
        return ssid
    }

    /**
     * Lookups here can block on the network, so call this off the main thread.
     */
    fun getDeviceName(ipAddress: String): String {
        // This is a reverse lookup. If the name cannot be resolved, hostName returns the address
        // text itself. getByName can throw for an unparseable host, and that exception is not
        // caught here.
        return InetAddress.getByName(ipAddress).hostName
    }

    /**
     * 获取本机ip地址，并转换为String类型
     */
    fun getLocalIpAddress(context: Context): String {
        // Stays "0", not a dotted address, if reading the Wi-Fi info throws.
        var ipAddress = "0"
        try {
            val wifiManager: WifiManager =
                context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo: WifiInfo = wifiManager.connectionInfo
            //得到IPV4地址
            ipAddress = int2ip(wifiInfo.ipAddress)
        } catch (e: Exception) {

        }


        return ipAddress
    }

    /**
     * 将获取的int转为真正的ip地址
     */
    private fun int2ip(ipInt: Int): String {
        // The lowest byte becomes the first octet. For example, 0x0100A8C0 gives 192.168.0.1.
        // Masking each shifted value with 0xFF drops the sign bits that shr carries in, so every
        // octet stays in 0..255.
        val sb = StringBuilder()
        sb.append(ipInt and 0xFF).append(".")
        sb.append(ipInt shr 8 and 0xFF).append(".")
        sb.append(ipInt shr 16 and 0xFF).append(".")
        sb.append(ipInt shr 24 and 0xFF)
        return sb.toString()
    }
}
