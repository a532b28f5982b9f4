/*
 * Fetches the history list and hands it to the view through onGetList, which serves both success
 * and failure. On success the list is forwarded as received and may be null. On error the view
 * gets null plus the error message.
 */
package app.presenter

import app.api.retrofit.ApiManager
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.model.HistoryDetailModel
import kotlinx.coroutines.CoroutineScope

class HistoryPresenter(coroutineScope: CoroutineScope, iHistoryView: IHistoryView)
    : BasePresenter(coroutineScope) {
    private val iHistoryView: IHistoryView = iHistoryView

    val api: IDorroRioApi by lazy {
        ApiManager.instance.create(IDorroRioApi::class.java)
    }

    fun getHistoryList() {

        requestObj(api.getHistoryList(), object : IRequestObjApi<ArrayList<HistoryDetailModel>>() {

            override fun onSuccess(code: String, list: ArrayList<HistoryDetailModel>?) {
                super.onSuccess(code, list)
                iHistoryView.onGetList(list)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                iHistoryView.onGetList(null, msg)
            }
        })
    }

    interface IHistoryView {
        /**
         * msg defaults to an empty string so the success path can leave it out.
         */
        fun onGetList(result: ArrayList<HistoryDetailModel>?, msg: String = "")
    }
}
