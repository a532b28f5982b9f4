/*
 * Parses a response body into the type its TypeToken holds, then logs the raw text.
 */
package app.api.retrofit

import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.utils.JsonUtils
import com.evrilin.android.common.utils.LogUtils
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

class TokenCheckConverter<T>(typeToken: TypeToken<*>) : Converter<ResponseBody, T> {
    private val typeToken: TypeToken<*>

    init {
        this.typeToken = typeToken
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // string() reads the whole body and closes it, so the body cannot be read a second time.
        val str: String = value.string()
        val obj = JsonUtils.fromJson<Any>(str, typeToken.type)
        LogUtils.debug(str)
        return obj as T?
    }
}
