/*
 * Runs the VIP purchase requests and passes each result to an IVipView. Every public method hands
 * a call from the shared api proxy to the inherited requestObj, along with an IRequestObjApi
 * callback. Each callback first calls super and then the matching view method. On failure the view
 * still gets a callback, with null or false. createOrder and getProducts call showLoading at
 * start, and only getProducts calls hideLoading, in onCompletion.
 */
package app.presenter

import app.api.retrofit.ApiManager
import com.evrilin.android.common.utils.JsonUtils
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.common.mvp.iview.IBaseView
import biz.brisarex.mvp.presenter.BasePresenter
import com.dorrorio.dorrorio.model.OrderModel
import com.dorrorio.dorrorio.model.PayTypeModel
import com.dorrorio.dorrorio.model.VipProductModel
import kotlinx.coroutines.CoroutineScope

class VipUpgradePresenter(coroutineScope: CoroutineScope, iVipView: IVipView) : BasePresenter(coroutineScope) {

    /**
     * The proxy is built by ApiManager on first use, not when the presenter is constructed.
     */
    val api: IDorroRioApi by lazy {
        ApiManager.instance.create(IDorroRioApi::class.java)
    }

    private val view = iVipView

    interface IVipView : IBaseView {
        fun onCreateOrderResult(result: OrderModel?)
        fun onGetPayTypesResult(result: ArrayList<PayTypeModel>?)
        fun onQueryOrderResult(result: Boolean)
        fun onGetProducts(result: ArrayList<VipProductModel>?)
    }

    /**
     * All four arguments go into the body as strings, along with the fixed orderStatus entry.
     * JsonUtils serializes the map to the JSON the createOrder call takes.
     */
    fun createOrder(userId: String, productId: String, paymentWay: String, price: String) {
        val hashMap = hashMapOf("userId" to userId,
                "productId" to productId,
                "paymentWay" to paymentWay,
                "price" to price,
                "orderStatus" to "ACCOUNTPAID")
        requestObj(api.createOrder(JsonUtils.parseObj2Json(hashMap)), object : IRequestObjApi<OrderModel>() {
            override fun onSuccess(code: String, t: OrderModel?) {
                super.onSuccess(code, t)
                view.onCreateOrderResult(t)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Passing null on error means onCreateOrderResult covers both outcomes. The view
                // must treat null as a failed order rather than expect a separate error callback.
                view.onCreateOrderResult(null)
            }

            override fun onStart() {
                super.onStart()
                view.showLoading()
            }
        })
    }

    /**
     * No loading indicator is shown for this request. A null list reaches the view on error, and
     * it can also come from a success that carried no body.
     */
    fun getPayTypes() {
        requestObj(api.payTypes, object : IRequestObjApi<ArrayList<PayTypeModel>>() {
            override fun onSuccess(code: String, t: ArrayList<PayTypeModel>?) {
                super.onSuccess(code, t)
                view.onGetPayTypesResult(t)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                view.onGetPayTypesResult(null)
            }
        })
    }


    fun getProducts() {
        requestObj(api.products, object : IRequestObjApi<ArrayList<VipProductModel>>() {
            override fun onSuccess(code: String, t: ArrayList<VipProductModel>?) {
                super.onSuccess(code, t)
                view.onGetProducts(t)
            }

            // The loading indicator is hidden here rather than in onSuccess, so hiding does not
            // depend on the request succeeding.
            override fun onCompletion() {
                view.hideLoading()
                super.onCompletion()
            }

            override fun onStart() {
                view.showLoading()
                super.onStart()
            }
        })
    }

    fun queryOrder(orderId: String) {
        // An error also reports false, so the view cannot tell a failed query from an order that
        // answered false.
        requestObj(api.queryOrder(orderId), object : IRequestObjApi<Boolean>() {
            override fun onSuccess(code: String, t: Boolean?) {
                super.onSuccess(code, t)
                // Comparing to true turns a nullable body into a plain Boolean: null gives false,
                // and true gives true.
                view.onQueryOrderResult(t == true)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                view.onQueryOrderResult(false);
            }
        })
    }

}
