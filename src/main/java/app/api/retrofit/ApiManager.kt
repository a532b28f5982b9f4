/*
 * Builds one shared Retrofit client for the REST API and hands out service proxies from it.
 * Callers reach the singleton through instance, call init once, and only then call create. init
 * builds an OkHttpClient with fixed timeouts, a connection pool and HeaderInterceptor, then points
 * Retrofit at the configured host plus prefix. The trailing "/" is required, because Retrofit
 * rejects a base URL that does not end in a slash.
 */
package app.api.retrofit

import android.content.Context
import api.config.ApiConfig
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiManager private constructor() {

    private lateinit var apiRetrofit: Retrofit
    private lateinit var context: Context

    private object Inner {
        val single: ApiManager = ApiManager()
    }

    /**
     * Before init has run, apiRetrofit is unset and this throws
     * UninitializedPropertyAccessException.
     */
    fun <T> create(service: Class<T>): T {
        return apiRetrofit.create(service)
    }

    /**
     * Calling init again builds a new Retrofit, but services created earlier stay bound to the old
     * one.
     */
    fun init(context: Context) {
        this.context = context
        initApiRetrofit()
    }

    private fun initApiRetrofit() {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(
                REQUEST_TIMEOUT,
                TimeUnit.MILLISECONDS
            )
            .readTimeout(
                WRITE_TIMEOUT,
                TimeUnit.MILLISECONDS
            )
            .writeTimeout(
                WRITE_TIMEOUT,
                TimeUnit.MILLISECONDS
            )
            .connectionPool(
                ConnectionPool(
                    15,
                    5,
                    TimeUnit.MINUTES
                )
            ) // 连接池
            .addInterceptor(
                HeaderInterceptor()
            )
            .build()

        apiRetrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.instance.apiHttpsHost + ApiConfig.instance.restUrlPrefix + "/")
            .addConverterFactory(TokenCheckConverterFactory.create()) // 添加响应的Converter
            .client(httpClient)
            .build()
    }

    companion object {
        val instance: ApiManager
            get() = Inner.single

        /**
         * Only connecting uses this 10 s limit. Reads and writes both use WRITE_TIMEOUT, which is
         * 30 s.
         */
        val REQUEST_TIMEOUT = 10000L
        val WRITE_TIMEOUT = 30000L
    }
}
