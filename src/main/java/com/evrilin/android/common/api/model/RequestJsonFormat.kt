package com.evrilin.android.common.api.model

import okhttp3.FormBody
import okhttp3.Headers

/**
 * 请求日志的内容：地址、请求头和表单请求体（非表单时为 null）。
 */
data class RequestJsonFormat(val url: String, val headers: Headers, val body: FormBody?)
