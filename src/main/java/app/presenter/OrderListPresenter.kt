/*
 * Loads the current user's orders, naming the user by the id from UserUtils, and hands the view
 * the parsed list on success or the server's message on error.
 */
package app.presenter

import app.api.retrofit.ApiManager
import app.service.UserUtils
import biz.brisarex.mvp.presenter.BasePresenter
import com.dorrorio.dorrorio.model.ListModel
import com.dorrorio.dorrorio.model.OrderModel
import com.evrilin.android.common.api.model.IRequestObjApi
import kotlinx.coroutines.CoroutineScope

class OrderListPresenter(coroutineScope: CoroutineScope, private val iOrderListView: IOrderListView)
    : BasePresenter(coroutineScope) {

    /**
     * Public and built on first use.
     */
    val api: IDorroRioApi by lazy {
        ApiManager.instance.create(IDorroRioApi::class.java)
    }

    fun getOrderList() {
        requestObj(api.getOrderList(UserUtils.getUserId()), object : IRequestObjApi<ListModel<OrderModel>>() {
            override fun onSuccess(code: String, result: ListModel<OrderModel>?) {
                iOrderListView.onGetList(result)
            }

            override fun onError(code: String, msg: String) {
                // Null with the message marks a failure, as in the other list presenters.
                iOrderListView.onGetList(null, msg)
            }
        })
    }

    interface IOrderListView {
        /**
         * msg defaults to empty, so the success path passes the result alone.
         */
        fun onGetList(result: ListModel<OrderModel>?, msg: String = "")
    }
}
