/*
 * Holds one server reply; status and message start as empty strings and data as null until they
 * are filled in.
 */
package com.evrilin.android.common.api.model

/**
 * 服务器约定的返回结构：status 为 "200" 时成功，data 为业务数据；否则 message 为错误信息。
 */
class ApiResponse<T> {
    var status: String = ""
    var message: String = ""
    var data: T? = null
}
