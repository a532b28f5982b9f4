/*
 * Keeps shared API request parameters in one mutable instance, plus header key names and the
 * invalid-token error code. The private constructor leaves the companion's instance as the only
 * object, so every field starts empty until something assigns it.
 */
package api.config

/**
 * 提供 Api 请求的公共参数。
 */
class ApiConfig private constructor() {

    /**
     * REST API 前缀URL
     */
    var restUrlPrefix = ""

    /**
     * 接口服务器域名
     */
    var apiHttpsHost = ""

    /**
     * 接口版本号
     */
    var version = ""

    /**
     * 用户授权 Token
     */
    var token = ""

    /**
     * 用户 ID
     */
    var userId = ""

    /**
     * unique device id
     */
    var deviceId = ""

    /**
     * 渠道 ID
     */
    var channel = ""

    companion object {

        /**
         * Built once with the companion object; every caller reads and overwrites these same
         * fields.
         */
        val instance = ApiConfig()

        /**
         * 授权无效的错误码
         */
        const val API_TOKEN_INVALID_CODE = "4001"

        //Header
        const val CONTENT_TYPE = "Content-Type"
        /**
         * Header key names; the token key uses the standard Authorization name.
         */
        const val TOKEN = "Authorization"
        const val PHONE_MODEL = "phoneModel"
        const val PLATFORM = "platform"
        const val APPNAME = "appName"
        const val USER_ID = "user_id"
        const val BUNDLEID = "bundleId"
        const val LOCALE = "locale"
        const val LOCALE_LANGUAGE = "locale_language"
        const val PHONE_SYSTEM_VERSION = "osVersion"
        const val VERSION = "appVersion"
        const val DEVICE_ID = "device_id"
        const val CHANNEL = "channel"

    }

}
