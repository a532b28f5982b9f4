/*
 * Wraps the WeChat open SDK as one shared object for sharing web pages and images, login
 * authorization, payment, subscribe messages and opening the WeChat app. init must run first: it
 * creates and registers the IWXAPI that every other method goes through. Before sending, most
 * actions check that WeChat is installed and that its API level reaches the payment level, showing
 * a toast and stopping if not. Each action fills an SDK request and hands it to sendReq, and
 * exceptions are logged or turned into false instead of being thrown.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.evrilin.android.common.utils.LogUtils
import com.evrilin.android.common.utils.ToastHelper
import biz.brisarex.config.BizCommonConstants
import com.dorrorio.dorrorio.common.R
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 负责处理微信分享工作
 */
class WxManager private constructor() {

    companion object {
        /**
         * Created eagerly as the one shared instance. If init has not run, reading iwxapi throws;
         * the check methods catch this, show their toast and return false.
         */
        val instance: WxManager = WxManager()
    }

    /**
     * Set only by init.
     */
    private lateinit var iwxapi: IWXAPI

    /**
     * Decoded lazily by shareWx and then reused for every later web page share.
     */
    private var mWxImgBitmap: Bitmap? = null // 分享网页的缩略图


    fun init(context: Context) { // 初始化微信的api
        try {
            // The false argument turns off signature checking. registerApp must follow so the
            // WeChat client accepts requests from this app id. If either call fails, the error is
            // logged and iwxapi may stay unset.
            iwxapi = WXAPIFactory.createWXAPI(context, BizCommonConstants.WX_APP_ID, false)
            iwxapi.registerApp(BizCommonConstants.WX_APP_ID)
        } catch (e1: Exception) {
            LogUtils.error(e1)
        }
    }

    /**
     * Returns true only when the client reports it is installed. When it is not, or the check
     * throws, it shows the same install prompt, so callers can simply return.
     */
    private fun checkIsWxInstalled(): Boolean {
        return try {
            if (!iwxapi.isWXAppInstalled) {
                ToastHelper.showToast("请先安装并登录微信")
                return false
            }
            true
        } catch (e1: Exception) {
            LogUtils.error(e1)
            ToastHelper.showToast("请先安装并登录微信")
            false
        }
    }

    /**
     * Shows the upgrade prompt and returns false when the client's supported API level is below
     * Build.PAY_SUPPORTED_SDK_INT, or when reading that level throws.
     */
    private fun checkIsSupportWxPay(): Boolean {
        return try {
            if (iwxapi.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
                ToastHelper.showToast("您的微信客户端版本太低, 请升级")
                return false
            }
            true
        } catch (e1: Exception) {
            LogUtils.error(e1)
            ToastHelper.showToast("您的微信客户端版本太低, 请升级")
            false
        }
    }

    private fun checkIsSupportWxMiniProgram(): Boolean {
        return try {
            if (iwxapi.wxAppSupportAPI < Build.LAUNCH_MINIPROGRAM_SUPPORTED_SDK_INT) {
                ToastHelper.showToast("您的微信客户端版本太低, 请升级")
                return false
            }
            true
        } catch (e1: Exception) {
            LogUtils.error(e1)
            ToastHelper.showToast("您的微信客户端版本太低, 请升级")
            false
        }
    }


    /**
     * shareType is passed through as the request scene, either friend chat or timeline.
     */
    private fun shareWx(context: Context, title: String?, description: String?, shareUrl: String?, shareType: Int) {
        try {
            if (!checkIsWxInstalled()) {
                return
            }
            if (!checkIsSupportWxPay()) {
                return
            }
            if (mWxImgBitmap == null) {
                // Decodes the app icon only on the first share. Later shares reuse the cached
                // bitmap.
                mWxImgBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.about_app_icon)
            }
            val webpage = WXWebpageObject()
            // A null URL is sent as an empty string, and a null title or description is sent as a
            // single space.
            webpage.webpageUrl = shareUrl ?: ""
            val message = WXMediaMessage(webpage)
            message.setThumbImage(mWxImgBitmap)
            message.title = title ?: " "
            message.description = description ?: " "
            val req = SendMessageToWX.Req()
            // The current time in milliseconds serves as the transaction id, so two shares made in
            // the same millisecond get the same id.
            req.transaction = System.currentTimeMillis().toString()
            req.message = message
            req.scene = shareType
            iwxapi.sendReq(req)
        } catch (e1: Exception) {
            LogUtils.error(e1)
        }
    }

    /**
     * A non-empty filePath wins over bitmap. The bitmap is used only when filePath is null or
     * empty, and if both are missing a toast is shown and nothing is sent. Unlike shareWx, this
     * path does no installed or version check.
     */
    private fun shareWxImage(context: Context, shareType: Int, filePath: String? = null, bitmap: Bitmap? = null) {
        try {
            val imageObject: WXImageObject
            if (!TextUtils.isEmpty(filePath)) {
                imageObject = WXImageObject()
                imageObject.setImagePath(filePath)
            } else {
                if (bitmap == null) {
                    ToastHelper.showToast("微信分享图片异常")
                    return
                }
                imageObject = WXImageObject(bitmap)
            }

            val msg = WXMediaMessage()
            msg.mediaObject = imageObject

            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = shareType
            iwxapi.sendReq(req)
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

    /**
     * 微信分享客户端图片到微信好友
     */
    fun shareWxFriendWithImg(context: Context, filePath: String? = null, bitmap: Bitmap? = null) {
        // Sends to the friend chat scene.
        shareWxImage(context, SendMessageToWX.Req.WXSceneSession, filePath, bitmap)
    }

    /**
     * 微信分享客户端图片到微信朋友圈
     */
    fun shareWxTimeLineWithImg(context: Context, filePath: String? = null, bitmap: Bitmap? = null) {
        // Sends to the timeline scene.
        shareWxImage(context, SendMessageToWX.Req.WXSceneTimeline, filePath, bitmap)
    }

    fun shareWxFriend(context: Context, title: String?, description: String?, shareUrl: String?) {
        shareWx(context, title, description, shareUrl, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 微信分享
     */
    fun shareWxTimeLine(context: Context, title: String?, description: String?, shareUrl: String?) {
        shareWx(context, title, description, shareUrl, SendMessageToWX.Req.WXSceneTimeline)
    }

    fun goToWxLogin(wxTag: String): Boolean {
        if (!checkIsWxInstalled()) {
            return false
        }
        if (!checkIsSupportWxPay()) {
            return false
        }
        return try {
            // The scope asks for user info authorization. wxTag goes into state, which the SDK
            // echoes back with the authorization response.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = wxTag  // 若有多个tag需要判断，请在此处区分标识加以区别
            iwxapi.sendReq(req)
            // Returns true once sendReq has been called without throwing. The boolean that sendReq
            // returns is ignored.
            true
        } catch (e: Exception) {
            false
        }
    }

    fun goToWxPay(mAppId: String,
                  mPartnerId: String,
                  mPrepayId: String,
                  mNonceStr: String,
                  mTimeStamp: String,
                  mPackageVlue: String,
                  mSign: String,
                  mExtData: String): Boolean {
        if (!checkIsWxInstalled()) {
            return false
        }

        if (!checkIsSupportWxPay()) {
            return false
        }

        return try {
            // Each payment field is copied exactly as given. true only means the request was
            // handed off, not that the payment succeeded.
            val req = PayReq()
            req.appId = mAppId
            req.partnerId = mPartnerId
            req.prepayId = mPrepayId
            req.nonceStr = mNonceStr
            req.timeStamp = mTimeStamp
            req.packageValue = mPackageVlue
            req.sign = mSign
            req.extData = mExtData
            iwxapi.sendReq(req)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun goToMiniApp(path: String) { // 小程序跳转暂不支持, 仅提示用户
        ToastHelper.showToast("暂不支持小程序跳转")
    }

    /**
     * 发起微信订阅消息请求
     */
    fun goToSubscribe(scene: Int, templateId: String): Boolean {
        if (!checkIsWxInstalled()) {
            return false
        }
        if (!checkIsSupportWxPay()) {
            return false
        }
        return try {
            // scene and templateId are passed unchanged into the subscribe request.
            val req = SubscribeMessage.Req()
            req.scene = scene
            req.templateID = templateId
            iwxapi.sendReq(req)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun goToWxApp(): Boolean {
        if (!checkIsWxInstalled()) {
            return false
        }
        if (!checkIsSupportWxPay()) {
            return false
        }
        return try {
            // Returns openWXApp's own result, or false if the call throws.
            iwxapi.openWXApp()
        } catch (e: Exception) {
            false
        }
    }


}
