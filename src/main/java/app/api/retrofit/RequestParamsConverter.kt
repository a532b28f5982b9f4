package app.api.retrofit

import app.api.util.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class RequestParamsConverter : Converter<Any, RequestBody>{
    override fun convert(value: Any): RequestBody? {
        val json = JsonUtils.toJson(value)
        // The media type matches the Content-Type set by HeaderInterceptor.
        return RequestBody.create(MediaType.j("application/json;charset=UTF-8"), json)
    }
}
