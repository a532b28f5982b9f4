/*
 * Fetches the server's start-up config and copies it into shared static settings that other
 * screens read. The service is created lazily on first use. requestObj from the base presenter
 * reports through the callback object: onSuccess carries the parsed model and onCompletion fires
 * onDone.
 */
package app.presenter

import app.api.retrofit.ApiManager
import app.service.DeviceUtils
import biz.brisarex.config.BizCommonConstants
import biz.brisarex.mvp.presenter.BasePresenter
import com.dorrorio.dorrorio.model.ConfigInfoModel
import com.evrilin.android.common.api.model.IRequestObjApi
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the server's config at start and puts it where the app reads it: the switches and links
 * of BizCommonConstants and the welcome images and landing links of DeviceUtils. A value the
 * server leaves empty keeps the built-in one. onDone runs after the answer, whichever it was.
 */
class ConfigPresenter(coroutineScope: CoroutineScope) : BasePresenter(coroutineScope) {

    private val api: IDorroRioApi by lazy {
        ApiManager.instance.create(IDorroRioApi::class.java)
    }

    /**
     * onDone defaults to null, so a caller that needs no notice can pass nothing.
     */
    fun getConfigInfo(onDone: (() -> Unit)? = null) {
        requestObj(api.configInfo, object : IRequestObjApi<ConfigInfoModel>() {
            override fun onSuccess(code: String, result: ConfigInfoModel?) {
                // A null result leaves every setting as it was.
                result?.let {
                    // Overwritten whenever a result arrives: only 1 turns the switch on, and any
                    // other value, 0 or 2 alike, turns it off.
                    BizCommonConstants.MAIN_SWITCH = it.mainSwitch == 1
                    if (!it.recommendUrl.isNullOrEmpty()) BizCommonConstants.MORE_URL = it.recommendUrl
                    if (!it.protocolUrl.isNullOrEmpty()) BizCommonConstants.URL_PERMIT = it.protocolUrl
                    if (!it.privacyUrl.isNullOrEmpty()) BizCommonConstants.URL_PRIVACY = it.privacyUrl
                    if (!it.forumServiceUrl.isNullOrEmpty()) BizCommonConstants.COMMUNITY_PROTOCOL = it.forumServiceUrl
                    // Unlike the links above, these lists replace the stored ones whenever they
                    // are non-null, even when empty.
                    it.mainImgLink?.let { imgs -> DeviceUtils.mainImgLink = imgs }
                    it.landingLink?.let { links -> DeviceUtils.mLandingInfo = links }
                }
            }

            override fun onCompletion() {
                onDone?.invoke()
            }
        })
    }
}
