/*
 * Backs the notice list: getUnreadList asks for one page by index and size and gives the view the
 * model, or null on error, with the refresh flag handed back unchanged; readNotices sends the
 * mark-all-read request.
 */
package app.presenter

import app.api.retrofit.ApiManager
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.model.UnreadListInfoModel
import kotlinx.coroutines.CoroutineScope

/**
 * The user's notices, a page at a time, and marking them read.
 */
class UnreadMsgListPresenter(
    val coroutineScope: CoroutineScope,
    val mIUnreadMsgListPresenter: IUnreadMsgListPresenter
) : BasePresenter(coroutineScope) {

    /**
     * Created when the presenter is built.
     */
    private val api = ApiManager.instance.create(IDorroRioApi::class.java)

    interface IUnreadMsgListPresenter {
        fun onGetUnreadList(model: UnreadListInfoModel?, refresh: Boolean)
    }

    fun getUnreadList(pageIndex: Int, pageSize: Int, refresh: Boolean) {
        // The model type is nullable, matching the null passed on error.
        requestObj(api.getUnreadList(pageIndex, pageSize), object : IRequestObjApi<UnreadListInfoModel?>() {
            override fun onError(code: String, msg: String) {
                mIUnreadMsgListPresenter.onGetUnreadList(null, refresh)
            }

            override fun onSuccess(code: String, model: UnreadListInfoModel?) {
                mIUnreadMsgListPresenter.onGetUnreadList(model, refresh)
            }
        })
    }

    /**
     * Marks all the user's notices read; nothing is shown either way.
     */
    fun readNotices() {
        // The callback is a plain IRequestObjApi with none of its handlers overridden.
        requestObj(api.readNotices(), IRequestObjApi<Any?>())
    }
}
