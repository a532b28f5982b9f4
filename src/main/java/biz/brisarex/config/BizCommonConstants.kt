/*
 * Central holder of app-wide values: permission request codes, an environment key and its labels,
 * web page links, the main feature switch, and empty mini-program ids. The const values are fixed,
 * while the var fields are global mutable state that any code can reassign at runtime.
 */
package biz.brisarex.config

import android.app.Application

object BizCommonConstants {

    const val LAST_SCAN_COUNT = "LAST_SCAN_COUNT"

    /**
     * Codes 3000 to 3007 are all distinct, so a permission result can be matched to the request
     * that asked for it.
     */
    const val CREATOR_PERMISSION_REQUEST_CODE = 3000

    const val EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 3001

    const val LOCATION_PERMISSION_REQUEST_CODE = 3002

    const val LOOP_FILE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 3003

    const val LOOP_FILE_SAVE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 3004

    const val RECORD_AUDIO_GO_TO_TUNER_PERMISSION_REQUEST_CODE = 3005

    const val SCAN_CAMERA_PERMISSION_REQUEST_CODE = 3006

    const val WRITE_EXTERNAL_PERMISSION_REQUEST_CODE = 3007

    /**
     * Null until some code assigns it, so readers must handle null.
     */
    var mApplication: Application? = null

    /**
     * Defaults to the production label, not the ENV_PROD key, so comparisons must use the label
     * form.
     */
    var APP_ENV: String = ENV_PROD_CH

    var COMMUNITY_PROTOCOL: String = "https://www.app-support.example/support/membership.html"

    var URL_VIP: String = "https://www.app-support.example/support/membership.html"

    var URL_PERMIT: String = "https://www.app-support.example/support/users.html"

    var URL_PRIVACY: String = "https://www.app-support.example/support/privacy.html"

    const val ENV_PARAMS = "ENV_PARAMS"

    var BUGLY_ID: String = "YOUR_BUGLY_APP_ID"

    const val ENV_DEV = "ENV_DEV"  //开发环境

    const val ENV_DEV_CH = "开发"

    const val ENV_PROD = "ENV_PROD"  //正式环境

    const val ENV_PROD_CH = "正式"

    var MAIN_SWITCH: Boolean = false  //控制主要功能开关

    var MORE_URL: String = "https://so.toutiao.com/search?keyword=被蹭网危害"

    var WX_APP_ID: String = "" //微信appId
    
    var WX_MINI_PROGRAM_ID :String = ""
}
