package app.api.retrofit

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

open class BaseInterceptor : Interceptor {
    protected val POST = "POST"
    protected val GET = "GET"

    /**
     * Forwards the request unchanged; subclasses override this to change it.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
