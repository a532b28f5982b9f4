/*
 * Loads one device's details and renames a device, turning each request's callbacks into calls on
 * the view. Both methods pass an API call and a callback object to the inherited requestObj. Each
 * callback override first calls super and then notifies the view. Loading shows a progress
 * indicator when it starts and hides it when it completes, while renaming reports only whether it
 * worked.
 */
package app.presenter

import app.api.retrofit.ApiManager
import com.dorrorio.dorrorio.common.mvp.iview.IBaseView
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.model.WifiDeviceModel
import kotlinx.coroutines.CoroutineScope

class DeviceDetailPresenter(coroutineScope: CoroutineScope, iDeviceDetailView: IDeviceDetailView)
    : BasePresenter(coroutineScope) {
    private val iDeviceDetailView: IDeviceDetailView = iDeviceDetailView

    /**
     * Built on first use, so a presenter that never sends a request never creates the API client.
     */
    val api: IDorroRioApi by lazy {
        ApiManager.instance.create(IDorroRioApi::class.java)
    }

    fun getDetail(deviceId: String) {
        requestObj(api.getDeviceDetail(deviceId), object : IRequestObjApi<WifiDeviceModel>() {
            override fun onSuccess(code: String, model: WifiDeviceModel?) {
                super.onSuccess(code, model)
                iDeviceDetailView.onGetDeviceDetail(model)
            }

            override fun onCompletion() {
                super.onCompletion()
                iDeviceDetailView.hideLoading()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                iDeviceDetailView.onGetDeviceDetail(null, msg)
            }

            override fun onStart() {
                super.onStart()
                iDeviceDetailView.showLoading()
            }
        })
    }

    fun updateDeviceName(id:String, name: String) {

        requestObj(api.updateDeviceName(id, name), object : IRequestObjApi<Boolean>() {

            override fun onSuccess(code: String, isSuccess: Boolean?) {
                super.onSuccess(code, isSuccess)
                // A null body counts as failure, because null == true is false.
                iDeviceDetailView.onUpdateNameSuc(isSuccess == true, id, name)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // On failure, id and name keep their empty defaults.
                iDeviceDetailView.onUpdateNameSuc(false)
            }
        })
    }

    interface IDeviceDetailView : IBaseView {
        fun onGetDeviceDetail(result: WifiDeviceModel?, msg: String = "")
        fun onUpdateNameSuc(isSuccess: Boolean, id: String = "", name: String = "")
    }
}
