package app.api.retrofit

import com.evrilin.android.common.utils.JsonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class RequestParamsConverter : Converter<Any, RequestBody>{
    override fun convert(value: Any): RequestBody? {
        // A String is already the JSON body (the presenters build it), so it is sent as is.
        val json = if (value is String) value else JsonUtils.parseObj2Json(value)
        // The media type matches the Content-Type set by HeaderInterceptor.
        return json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
    }
}
