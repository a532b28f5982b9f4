/*
 * Rebuilds each request sent through the shared client so it carries the caller's headers plus a
 * fixed set of app, device and user headers. When logging is on, it writes the finished request as
 * JSON, then passes it down the chain. The method and body are carried over unchanged, so only the
 * headers differ from the original.
 */
package app.api.retrofit

import com.google.gson.Gson
import com.evrilin.android.common.api.model.RequestJsonFormat
import api.config.ApiConfig
import com.evrilin.android.common.utils.DeviceInfo
import com.evrilin.android.common.utils.LogUtils
import com.evrilin.android.common.utils.NetworkUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.FormBody

class HeaderInterceptor : BaseInterceptor() {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // Build original headers

        val headers = original.headers
        val size = headers.size
        if (size > 0) {
            var i = 0
            while (i < size) {
                builder.addHeader(headers.name(i), headers.value(i))
                i++
            }
        }
        // addHeader appends rather than replaces, so if a request already has a header with one of
        // these names, both values are sent.
        addCommonHeader(builder)

        // Build new request with the original method and body
        builder.method(original.method, original.body)
        val request = builder.build()

        // The body is logged only when it is a FormBody. Otherwise as? passes null and the body is
        // left out of the log.
        if (NetworkUtils.isLogEnabled()){
            // Logging runs after build, so the logged headers include the common ones added above.
            val format = RequestJsonFormat(
                request.url.toString(),
                request.headers,
                request.body as? FormBody
            )
            LogUtils.debug(Gson().toJson(format))
        }

        //Execute request next interceptors
        return chain.proceed(request)
    }

    /**
     * The ApiConfig values are read again on every request, not once when the client is built.
     */
    private fun addCommonHeader(builder: Request.Builder) {
        //参数放到这里
        builder.addHeader("Content-Type", "application/json;charset=UTF-8")
        builder.addHeader("phoneModel", DeviceInfo.getPhoneModel())
        builder.addHeader("platform", "Android")
        builder.addHeader("appName", "SampleApp")
        builder.addHeader("bundleId", "com.example.sampleapp.android")
        builder.addHeader("locale", "CN")
        builder.addHeader("locale_language", "1")
        builder.addHeader("osVersion", DeviceInfo.getOsVersion())
        builder.addHeader("appVersion", ApiConfig.instance.version)
        builder.addHeader("device_id", ApiConfig.instance.deviceId)
        builder.addHeader("user_id", ApiConfig.instance.userId)
    }
}
