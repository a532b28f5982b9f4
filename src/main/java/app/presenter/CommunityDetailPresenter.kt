/*
 * Loads a topic's detail, sends a comment and deletes a comment for one detail screen. Each method
 * passes a call from the shared api service to BasePresenter.requestObj together with an anonymous
 * IRequestObjApi callback. Each callback first runs the base behaviour through super and then
 * reports to the listener given at construction. Failures are handled unevenly: a failed detail
 * load still reaches the listener with null, while a failed send or delete only shows the server
 * message as a toast and never calls the listener.
 */
package app.presenter

import app.api.retrofit.ApiManager
import com.evrilin.android.common.utils.ToastHelper
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.model.CommunityDetailPageModel
import kotlinx.coroutines.CoroutineScope

class CommunityDetailPresenter(
    val coroutineScope: CoroutineScope,
    val mICommunityDetailPresenter: ICommunityDetailPresenter
) : BasePresenter(coroutineScope) {

    /**
     * Created once for each presenter when it is constructed and shared by all three request
     * methods.
     */
    private val api = ApiManager.instance.create(IDorroRioApi::class.java)

    /**
     * Callbacks the screen implements to receive results. The two success hooks carry no data, so
     * the screen must reload or update itself after a send or a delete.
     */
    interface ICommunityDetailPresenter {
        fun onGetDetailInfo(model: CommunityDetailPageModel?)
        fun onCommitSuc()
        fun onDeleteCommentSuc()
    }

    fun getDetailInfo(id: String) {
        requestObj(api.getDetailInfo(id), object : IRequestObjApi<CommunityDetailPageModel?>() {
            override fun onCompletion() {
                super.onCompletion()

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Passing null lets the screen tell a failed load apart from success, so it can
                // leave any loading state without waiting.
                mICommunityDetailPresenter.onGetDetailInfo(null)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(code: String, model: CommunityDetailPageModel?) {
                super.onSuccess(code, model)
                // The model can itself be null on success, so the listener must handle null either
                // way.
                mICommunityDetailPresenter.onGetDetailInfo(model)
            }

        })
    }

    fun commitContent(content: String, id: String) {
        // The body is typed Any? because the result is ignored and only success matters.
        requestObj(api.commitContent(content, id), object : IRequestObjApi<Any?>() {
            override fun onCompletion() {
                super.onCompletion()

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Only the toast is shown here; the screen gets no failure callback for a send.
                ToastHelper.showToast(msg)
            }

            override fun onStart() {
                super.onStart()

            }

            override fun onSuccess(code: String, t: Any?) {
                super.onSuccess(code, t)
                mICommunityDetailPresenter.onCommitSuc()
            }

        })
    }

    fun deleteComment(id: String) {
        requestObj(api.deleteComment(id), object : IRequestObjApi<Any?>() {
            override fun onCompletion() {
                super.onCompletion()

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Like a failed send, a failed delete shows the toast and never notifies the
                // listener.
                ToastHelper.showToast(msg)
            }

            override fun onStart() {
                super.onStart()

            }

            override fun onSuccess(code: String, t: Any?) {
                super.onSuccess(code, t)
                mICommunityDetailPresenter.onDeleteCommentSuc()
            }

        })
    }
}
