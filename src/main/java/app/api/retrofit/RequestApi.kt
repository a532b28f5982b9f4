/*
 * RequestApi runs a Retrofit call inside a coroutine launched in the given scope and reports the
 * outcome to a callback. A clone of the call is executed on the IO dispatcher, and only connection
 * failures are retried, up to retryCount times. The caller then hears onStart, then a success, a
 * business error or a mapped exception, and finally onCompletion. What each callback receives
 * depends on its type: IRequestOriginApi gets the whole ApiResponse, while IRequestObjApi gets
 * only the data or the message.
 */
package app.api.retrofit

import api.exception.ConnectError
import api.exception.SksIllegalStateException
import api.exception.SksJsonParseException
import api.exception.SksNullPointerException
import api.exception.UnknownError
import com.google.gson.JsonParseException
import com.evrilin.android.common.api.model.ApiResponse
import com.evrilin.android.common.api.model.IBaseRequestResApi
import com.evrilin.android.common.api.model.IRequestObjApi
import com.evrilin.android.common.api.model.IRequestOriginApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import com.evrilin.android.common.utils.LogUtils
import com.evrilin.android.common.utils.ToastHelper
import retrofit2.Call
import java.net.ConnectException
import java.net.UnknownHostException

class RequestApi(private val coroutineScope: CoroutineScope){

    /**
     * Since it sits in the companion object, this mutable message is shared by every RequestApi
     * instance.
     */
    companion object {
        /**
         * 默认的错误提示语句
         */
        var INTERNATIONAL_DEFAULT_ERROR_MSG: String = "Please check network and retry"
    }


    /**
     * Picks the first matching branch to turn the throwable into an error code and message.
     * UnknownHostException is not a ConnectException, so it falls through to UnknownError even
     * though it is retried.
     */
    private fun <T> dealSksException(url:String, cause:Throwable, iRequestApi: IBaseRequestResApi<T>){
        LogUtils.error(cause)
        var sksException = when{
            cause is ConnectException -> ConnectError()
            cause is JsonParseException -> SksJsonParseException()
            cause is NullPointerException -> SksNullPointerException()
            cause is IllegalStateException -> SksIllegalStateException()
            else -> UnknownError()
        }

        // 按回调类型 通知 错误码（及错误信息）
        if (iRequestApi is IRequestOriginApi<*>){
            // Origin-style callbacks get only the code, with null where a response would go.
            iRequestApi.onError(sksException.errorCode, null)
        }else if (iRequestApi is IRequestObjApi<*>){
            iRequestApi.onError(sksException.errorCode, sksException.errorMsg)

        }
    }

    /**
     * Only these two network failures are retried; any other cause goes straight to catch.
     */
    private fun isNeedRetry(e: Throwable?): Boolean {
        return e != null && (e is UnknownHostException || e is ConnectException)
    }


    /**
     * 约定的返回类型  return type
     *
     * @param iRequestApi 接口用于接收正常的返回结果，onSuccess：成功，onError：业务失败。
     * @param call 使用 Retrofit 执行的接口请求
     * @param retryCount 网络异常时 的 最大重试次数
     */
    fun <T> requestObj(call: Call<ApiResponse<T>>, iRequestApi: IBaseRequestResApi<T>, retryCount:Int = 0){
        // Each call starts its own coroutine, so requestObj returns at once and the callbacks run
        // later within coroutineScope.
        coroutineScope.launch{
            // retryWhen's attempt counts from 0, so retryCount = 2 allows up to three executions,
            // and the default 0 means no retry.
            flow {
                // 注意，此处 是 调用 call 接口： clone 一条新的，执行 网络请求，不能直接 return call.execute()
                val cloneCall = call.clone()
                // execute() blocks the thread, which is why the flow is moved onto Dispatchers.IO.
                val response = cloneCall.execute()
                // body() can be null, for example when the HTTP status is not successful, and
                // collect handles that case.
                emit(response.body())
            }
                .flowOn(Dispatchers.IO)

                //  网络异常时 重试
                .retryWhen { cause, attempt ->
                    isNeedRetry(cause) && attempt < retryCount
                }

                // Below retryWhen, so a retry does not tell the caller again.
                .onStart {
                    // 通知 调用者 请求开始
                    iRequestApi.onStart()
                }

               //  catch the exception flow
                .catch {
                    // 统一 异常 处理
                    dealSksException(call.request().url.toString(), it, iRequestApi)
                }

                //  流 结束处理
                .onCompletion  {
                    // Runs once after the flow ends, whether it succeeded, failed and was handled
                    // by catch, or was cancelled.
                    iRequestApi.onCompletion()
                }

                // begin collecting
                .collect {
                    // The upstream catch does not see exceptions thrown here, including those from
                    // the caller's callbacks, so this try sends them to dealSksException.
                    try{
                        // A null body becomes a plain Exception, which dealSksException maps to
                        // UnknownError.
                        if (it != null) {
                            // 其他 null 涉及 http 协议的某些规定 404, ...

                            // 返回约定的 成功码 则 为正常业务返回
                            if ("200" == it.status) {
                                if (iRequestApi is IRequestOriginApi<*>) {
                                    iRequestApi.onSuccess(it.status, it)
                                }else if(iRequestApi is IRequestObjApi<*>){
                                    // Because T is erased at runtime, this cast is unchecked here.
                                    iRequestApi.onSuccess(it.status, it.data as T)
                                }
                            }else {
                                // app接口 业务错误时 的 数据返回
                                // 回调通知 调用者 错误信息
                                if (iRequestApi is IRequestOriginApi<*>) {
                                    iRequestApi.onError(it.status,it)
                                }else if(iRequestApi is IRequestObjApi<*>){
                                    iRequestApi.onError(it.status, it.message)
                                }
                            }
                        }else {
                            // it == null
                            dealSksException(call.request().url.toString(), Exception(), iRequestApi)
                        }
                    } catch (e: Exception) {
                        dealSksException(call.request().url.toString(), e, iRequestApi)
                    }

                }
        }

    }


    /**
     * 弹出 网络繁忙 的提示
     */
    fun showDefaultErrorMsg(){
        // The toast text is fixed and does not use INTERNATIONAL_DEFAULT_ERROR_MSG.
        ToastHelper.showToast("网络繁忙，请稍后重试")
    }



}
