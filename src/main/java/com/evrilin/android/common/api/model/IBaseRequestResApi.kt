/*
 * Request callbacks where every hook is an empty open method, so a subclass overrides only the
 * ones it needs. The two onSuccess and two onError overloads differ only in whether they take T or
 * the whole ApiResponse.
 */
package com.evrilin.android.common.api.model

/**
 * 请求回调的基类。IRequestObjApi 接收 data，IRequestOriginApi 接收整个 ApiResponse。
 */
open class IBaseRequestResApi<T> {
    open fun onStart() {}
    open fun onCompletion() {}
    open fun onSuccess(code: String, result: T?) {}
    open fun onError(code: String, msg: String) {}
    open fun onSuccess(code: String, result: ApiResponse<T>?) {}
    open fun onError(code: String, result: ApiResponse<T>?) {}
}
