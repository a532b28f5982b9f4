/*
 * Fetches the device list for one identifier and passes it to the view through a single callback,
 * onGetDeviceList, for both outcomes. On success the list is forwarded as received and may be
 * null, with the message left at its empty default. On error the view gets null together with the
 * error message.
 */
package app.presenter

import app.api.retrofit.ApiManager
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.model.WifiDeviceModel
import kotlinx.coroutines.CoroutineScope

class HistoryDetailPresenter(coroutineScope: CoroutineScope, iHistoryView: IHistoryDetailView)
    : BasePresenter(coroutineScope) {
    private val iHistoryView: IHistoryDetailView = iHistoryView

    /**
     * Created on first access rather than when the presenter is constructed.
     */
    val api: IDorroRioApi by lazy {
        ApiManager.instance.create(IDorroRioApi::class.java)
    }

    fun getDeviceList(id: String) {

        requestObj(api.getDeviceList(id), object : IRequestObjApi<ArrayList<WifiDeviceModel>>() {

            override fun onSuccess(code: String, list: ArrayList<WifiDeviceModel>?) {
                super.onSuccess(code, list)
                iHistoryView.onGetDeviceList(list)

            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                iHistoryView.onGetDeviceList(null, msg)
            }
        })
    }

    interface IHistoryDetailView {
        fun onGetDeviceList(result: ArrayList<WifiDeviceModel>?, msg: String = "")
    }
}
