/*
 * Points the API host and the app-environment label at production or development, chosen by the
 * env string. A null or unmatched value leaves both unchanged.
 */
package app.service

import api.config.ApiConfig
import biz.brisarex.config.BizCommonConstants

object EnvUtils {
    private fun initDomain(apiDomain: String) {
        ApiConfig.instance.apiHttpsHost = apiDomain
    }

    fun setParamsByEnv(env: String?) {
        when (env) {
            "ENV_PROD" -> {
                initDomain("https://www.prod-api.example")
                BizCommonConstants.APP_ENV = "正式"
            }
            "ENV_DEV" -> {
                initDomain("http://dev-tunnel.example")
                BizCommonConstants.APP_ENV = "开发"
            }
        }
    }
}
