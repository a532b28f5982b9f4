/*
 * Runs the main screen's backend calls and passes each result back to the view through the
 * IMainActivityPresenter callback it was built with. Each public method builds one call on `api`,
 * hands it to the inherited `requestObj` with an IRequestObjApi callback, and relays
 * `onSuccess`/`onError` to the view. Two flags stop the news fetch and the push-ID report from
 * repeating once they have finished. `registerUser` calls `registerPush` after a successful
 * registration. `saveDevice` and `saveHistory` put their arguments into a string map and send it
 * as one JSON string.
 */
package app.presenter

import app.api.retrofit.ApiManager
import app.service.UserUtils
import biz.brisarex.config.BizCommonConstants
import biz.brisarex.mvp.presenter.BasePresenter
import cn.jpush.android.api.JPushInterface
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.model.HistorySaveResult
import com.dorrorio.dorrorio.model.MainBottomRecommendModel
import com.dorrorio.dorrorio.model.NoticeModel
import com.dorrorio.dorrorio.model.UserModel
import com.dorrorio.dorrorio.model.VipProductModel
import com.dorrorio.dorrorio.model.WifiDeviceModel
import kotlinx.coroutines.CoroutineScope
import com.evrilin.android.common.utils.JsonUtils
import com.evrilin.android.common.utils.LogUtils
import java.util.ArrayList

/**
 * The coroutineScope is passed on to BasePresenter. The view callback is held for as long as the
 * presenter lives.
 */
class MainActivityPresenter(
    val coroutineScope: CoroutineScope,
    val mIMainActivityPresenter: IMainActivityPresenter
) : BasePresenter(coroutineScope) {

    /**
     * Built once per presenter from the shared ApiManager instance, and reused by every request
     * below.
     */
    private val api =
        ApiManager.instance.create(IDorroRioApi::class.java)
    /**
     * Set only when the push report succeeds. A failed or skipped report leaves it false, so the
     * next `registerPush` call tries again.
     */
    private var mHasRegisterJg = false
    /**
     * Set after a success or an error, so once any response has come back, later calls do nothing.
     * The flag is only set inside the callbacks, so a second call made before the first response
     * arrives still sends another request.
     */
    private var mHasGetArticleInfo = false


    /**
     *  首页启动时的数据：商品（会员价格提示）
     */
    fun initData() {
        // Only products are fetched here. News, notice, registration and push calls are left for
        // the caller to trigger.
        getProducts()
    }

    /**
     *  获取首页底部消息
     */
    fun getNewsArticle() {
        if (!mHasGetArticleInfo) {
            requestObj(
                api.getNewsArticle(),
                object : IRequestObjApi<ArrayList<MainBottomRecommendModel>>() {
                    override fun onSuccess(
                        code: String,
                        list: ArrayList<MainBottomRecommendModel>?
                    ) {
                        super.onSuccess(code, list)
                        // The list may be null even on success, and the view gets it unchanged.
                        mIMainActivityPresenter.onGetNews(list)
                        mHasGetArticleInfo = true
                    }

                    override fun onCompletion() {
                        super.onCompletion()
                    }

                    override fun onError(code: String, msg: String) {
                        super.onError(code, msg)
                        // A failure reaches the view as a null list, the same as a successful
                        // response with no body.
                        mIMainActivityPresenter.onGetNews(null)
                        mHasGetArticleInfo = true
                    }

                    override fun onStart() {
                        super.onStart()

                    }

                })
        }
    }


    /**
     *  获取首页 弹窗模式 是否显示
     */
    fun  getNoticeInfo(){
        requestObj(api.getNoticeInfo(),object : IRequestObjApi<NoticeModel>(){
            override fun onCompletion() {
                super.onCompletion()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(code: String, model: NoticeModel?) {
                super.onSuccess(code, model)
                // A null body is dropped without telling the view. Errors do not notify the view
                // either, so the view only hears about a notice that was actually returned.
                model?.let {
                    mIMainActivityPresenter.onGetNoticeInfo(it)
                }
            }

        })
    }


    /**
     *  获取商品
     */
    fun getProducts() {
        requestObj(
            api.getProducts(),
            object : IRequestObjApi<ArrayList<VipProductModel>>() {
                override fun onSuccess(
                    code: String,
                    list: ArrayList<VipProductModel>?) {
                    super.onSuccess(code, list)
                    // There is no onError override here, so the view is never told when the
                    // product request fails.
                    mIMainActivityPresenter.onGetProducts(list)
                }

            })
    }


    /**
     * 上报极光推送 ID（仅在已有用户 ID 时）
     */
    fun registerPush() {
        if (!mHasRegisterJg) {
            // With no user ID, this returns without touching the flag. `registerUser` calls this
            // method again after a successful registration, which gives it another chance.
            if (!UserUtils.getUserId().isNullOrEmpty()) {
                // The registration ID is read at call time and sent as it is, with no check on its
                // value.
                val pushId = JPushInterface.getRegistrationID(BizCommonConstants.mApplication)
                LogUtils.debug("kim pushId $pushId")
                requestObj(api.registerPush(pushId), object : IRequestObjApi<Any>() {
                    override fun onCompletion() {
                        super.onCompletion()

                    }

                    override fun onError(code: String, msg: String) {
                        super.onError(code, msg)
                    }

                    override fun onStart() {
                        super.onStart()

                    }

                    override fun onSuccess(code: String, obj: Any?) {
                        super.onSuccess(code, obj)
                        // Only a successful report marks push registration as done.
                        mHasRegisterJg = true
                    }

                })
            }
        }
    }


    /**
     * 用户注册
     */
    fun registerUser() {
        requestObj(api.registerUser(), object : IRequestObjApi<UserModel>() {
            override fun onSuccess(code: String, model: UserModel?) {
                super.onSuccess(code , model)
                // The model may be null on success, and the error path also sends null. The view
                // cannot tell a failure apart from a success with no body.
                mIMainActivityPresenter.onRegisterSuc(model)
                // The push report runs after registration, but it still goes ahead only if
                // UserUtils returns a non-empty user ID at that moment.
                registerPush()
            }

            override fun onCompletion() {
                super.onCompletion()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mIMainActivityPresenter.onRegisterSuc(null)
            }

            override fun onStart() {
                super.onStart()
            }
        })
    }

    fun saveDevice(
        ifMime: Boolean,
        isCamera: Boolean,
        deviceType: String,
        deviceName: String,
        macAddress: String,
        netId: String,
        isLocalDevice: Boolean,
        ipAddress: String,
        brandName:String
    ) {
        // The booleans become "true" or "false" so every value fits a String map. The whole map is
        // then turned into JSON and sent as a single argument.
        val paramMap = HashMap<String, String>()
        paramMap["ifMime"] = ifMime.toString()
        paramMap["isCamera"] = isCamera.toString()
        paramMap["deviceType"] = deviceType
        paramMap["deviceName"] = deviceName
        paramMap["macAddress"] = macAddress
        paramMap["netId"] = netId
        paramMap["isLocalDevice"] = isLocalDevice.toString()
        paramMap["ipAddress"] = ipAddress
        paramMap["brandName"] = brandName
        requestObj(api.saveDevice(JsonUtils.parseObj2Json(paramMap)),
            object : IRequestObjApi<WifiDeviceModel>() {
                override fun onSuccess(code: String, model: WifiDeviceModel?) {
                    super.onSuccess(code, model)
                    mIMainActivityPresenter.onDeviceSaveSuc(model)
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)
                    // On error the server message is passed on; on success msg takes its default
                    // of an empty string.
                    mIMainActivityPresenter.onDeviceSaveSuc(null ,msg)
                }
            })
    }

    fun saveHistory( mobileNetworkCode: String,
                     netName:String,
                     carrierName:String,
                     ipAddress:String,
                     routerMacAddress:String,
                     mobileCountryCode: String,
                     isoCountryCode:String,
                     subnetMark:String,
                     latitude:String,
                     longitude:String
    ){
        // Same pattern as `saveDevice`. Coordinates and network codes arrive as strings and are
        // sent without any parsing or checking.
        val paramMap = HashMap<String, String>()
        paramMap["mobileNetworkCode"] = mobileNetworkCode
        paramMap["netName"] = netName
        paramMap["carrierName"] = carrierName
        paramMap["ipAddress"] = ipAddress
        paramMap["routerMacAddress"]= routerMacAddress
        paramMap["mobileCountryCode"]= mobileCountryCode
        paramMap["isoCountryCode"] = isoCountryCode
        paramMap["subnetMark"] = subnetMark
        paramMap["latitude"] = latitude
        paramMap["longitude"] = longitude

        requestObj(api.saveHistory(JsonUtils.parseObj2Json(paramMap)),
            object : IRequestObjApi<HistorySaveResult>() {
                override fun onSuccess(code: String, result: HistorySaveResult?) {
                    super.onSuccess(code, result)
                    mIMainActivityPresenter.onHistorySaveSuc(result)
                }

                override fun onError(code: String, msg: String) {
                    super.onError(code, msg)
                    // Errors pass a null result with the message; success leaves msg as an empty
                    // string.
                    mIMainActivityPresenter.onHistorySaveSuc(null ,msg)
                }
            })

    }

    /**
     * The view implements this interface. Its default msg values let success paths leave the
     * message out, while error paths fill it in.
     */
    interface  IMainActivityPresenter{
        fun onGetNews(list: ArrayList<MainBottomRecommendModel>?)
        fun onGetNoticeInfo(model: NoticeModel)
        fun onGetProducts(result: ArrayList<VipProductModel>?)
        fun onRegisterSuc(model: UserModel?)
        fun onDeviceSaveSuc(deviceModel: WifiDeviceModel?, msg: String= "")
        fun onHistorySaveSuc(historySaveResult: HistorySaveResult?, msg: String = "")
    }
}
