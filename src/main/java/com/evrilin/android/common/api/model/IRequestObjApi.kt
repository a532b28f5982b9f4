/*
 * No-op success and error callbacks; subclasses override only what they need.
 */
package com.evrilin.android.common.api.model

open class IRequestObjApi<T> : IBaseRequestResApi<T>() {
    override fun onSuccess(code: String, result: T?) {}
    override fun onError(code: String, msg: String) {}
}
