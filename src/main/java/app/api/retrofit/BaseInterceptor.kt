package app.api.retrofit

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

open class BaseInterceptor : Interceptor {
    protected val POST = "POST"
    protected val GET = "GET"

    /**
     * Returns null without proceeding, so subclasses must override this to forward requests.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {
        return null
    }
}
