/*
 * Base presenter that forwards network requests and the default error message to one RequestApi
 * bound to the given coroutine scope.
 */
package biz.brisarex.mvp.presenter

import app.api.retrofit.RequestApi
import com.evrilin.android.common.api.model.ApiResponse
import com.evrilin.android.common.api.model.IBaseRequestResApi
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call

open class BasePresenter(private val coroutineScope: CoroutineScope) {

    /**
     * Built once, on first use.
     */
    private val requestApi by lazy { RequestApi(coroutineScope) }

    fun <T> requestObj(
        call: Call<ApiResponse<T>>, iRequestApi: IBaseRequestResApi<T>, retryCount: Int = 0
    ) {
        // retryCount defaults to 0 and is passed on unchanged.
        requestApi.requestObj(call, iRequestApi, retryCount)
    }

    fun showDefaultErrorMsg() {
        requestApi.showDefaultErrorMsg()
    }
}
