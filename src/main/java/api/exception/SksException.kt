/*
 * Pairs an error code with a user-facing message, and subclasses pass a matching code and message
 * constant from the companion. It does not extend Throwable, so it cannot be thrown and is handled
 * as a plain value.
 */
package api.exception

/**
 * api 请求异常，定义了各类错误 code 以及对应的 message。
 * 项目中可自定义子类。
 */
open class SksException(val errorCode: String, val errorMsg: String) {

    companion object {

        const val NETWORK_ERROR_CODE = "404"

        /**
         * 401 代表 json 解析异常
         */
        const val JSON_PARSE_CODE = "401"

        const val DEFAULT_ERROR_CODE = "400"

        /**
         * 402 代表空指针
         */
        const val NULL_POINTER_CODE = "402"

        /**
         * 403 代表非法数据字段
         */
        const val ILLEGAL_STATE_CODE = "403"

        /**
         * Each message pairs with the code of the same prefix above.
         */
        const val NETWORK_ERROR_MSG = "网络异常，请稍后再试"
        const val JSON_PARSE_ERROR_MSG = "数据格式异常，请稍后再试"
        const val DEFAULT_ERROR_MSG = "请求异常，请稍后再试"
        const val NULL_POINTER_MSG = "数据为空，请稍后再试"
        const val ILLEGAL_STATE_MSG = "字段异常，请稍后再试"

    }

}
