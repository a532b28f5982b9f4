package app.api.retrofit

import com.google.gson.Gson
import com.evrilin.android.common.api.model.RequestJsonFormat
import api.config.ApiConfig
import app.util.DeviceInfo
import app.util.LogUtils
import app.util.NetworkUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import s.s_2

/**
 * Copies the original headers, adds the common headers, logs the request when enabled, then
 * forwards it.
 */
class HeaderInterceptor : BaseInterceptor() {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        val original = chain.request()
        val builder = original.newBuilder()

        // Build original headers

        val ht = original.headers()
        val size = ht.size()
        if (size > 0) {
            var i = 0
            while (i < size) {
                builder.a(ht.f(i), ht.l(i))
                i++
            }
        }
        addCommonHeader(builder)

        // Build new request with the original method and body
        builder.method(original.method(), original.body())
        val request = builder.build()

        // The body is logged only when it is an s_2. Otherwise as? passes null and the body is
        // left out of the log.
        if (NetworkUtils.isLogEnabled()){
            val req = request
            val body1 = req.body()
            val buffer1 = body1 as? s_2
            val format = RequestJsonFormat(
                req.url().toString(),
                req.headers(),
                buffer1
            )
            LogUtils.log(Gson().toJson(format))
        }

        //Execute request next interceptors
        return chain.proceed(request)
    }

    /**
     * Values are read from ApiConfig on every request, so a changed userId or deviceId applies on
     * the next call without a new init.
     */
    private fun addCommonHeader(builder: Request.Builder) {
        //参数放到这里
        builder.a("Content-Type", "application/json;charset=UTF-8")
        builder.a("phoneModel", DeviceInfo.getPhoneModel())
        builder.a("platform", "Android")
        builder.a("appName", "SampleApp")
        builder.a("bundleId", "com.example.sampleapp.android")
        builder.a("locale", "CN")
        builder.a("locale_language", "1")
        builder.a("osVersion", DeviceInfo.getOsVersion())
        builder.a("appVersion", ApiConfig.instance.version)
        builder.a("device_id", ApiConfig.instance.deviceId)
        builder.a("user_id", ApiConfig.instance.userId)
    }
}
