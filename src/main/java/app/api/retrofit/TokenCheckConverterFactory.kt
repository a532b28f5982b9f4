/*
 * Neither method returns null, and Retrofit uses the first factory that offers a converter, so
 * every request and response body of every call goes through these two converters, whatever its
 * type or annotations. Instances come only from create().
 */
package app.api.retrofit

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands Retrofit the project's converters: TokenCheckConverter parses each response into the
 * declared return type, RequestParamsConverter writes each @Body as JSON.
 */
class TokenCheckConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // TypeToken.get keeps generic arguments such as ApiResponse<UserModel>; Any only fills the
        // constructor's type parameter.
        return TokenCheckConverter<Any>(TypeToken.get(type))
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return RequestParamsConverter()
    }

    companion object {
        fun create(): TokenCheckConverterFactory = TokenCheckConverterFactory()
    }
}
