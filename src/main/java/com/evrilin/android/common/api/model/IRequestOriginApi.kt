/*
 * No-op success and error callbacks that receive the whole ApiResponse; subclasses override what
 * they need.
 */
package com.evrilin.android.common.api.model

/**
 * Description:回调 apiResponse 全部内容
 */
open class IRequestOriginApi<T> : IBaseRequestResApi<T>() {
    override fun onSuccess(code: String, result: ApiResponse<T>?) {}
    override fun onError(code: String, result: ApiResponse<T>?) {}
}
