/*
 * Hidden screen with two checkboxes that switch between the production and development
 * environments, stored in SpHelper under ENV_PARAMS. On open it reads the stored value, which
 * defaults to production, and shows it checked. Tapping either box saves that environment, then
 * clears user info and ends the process.
 */
package com.dorrorio.dorrorio.activity

import android.os.Process
import com.evrilin.android.common.utils.SpHelper
import biz.brisarex.config.BizCommonConstants
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import app.ui.binding.EggsBinding
import app.service.UserUtils

class EggsActivity : BaseBindingActivity<EggsBinding>() {

    override fun initView() {
        binding?.apply {
            titleLayout?.setTitle("彩蛋")
        }

        binding?.apply {
            prodCheck?.setOnClickListener(EggsProdClickListener({
                selectEnv(BizCommonConstants.ENV_PROD)
                exitApp()
            }, prodCheck))

            devCheck?.setOnClickListener(EggsDevClickListener({
                selectEnv(BizCommonConstants.ENV_DEV)
                exitApp()
            }, devCheck))
        }
        //获取最新的配置信息
        val env: String = SpHelper.getInstance().get(BizCommonConstants.ENV_PARAMS, BizCommonConstants.ENV_PROD)
        // This call also writes the value it has just read back to SpHelper.
        selectEnv(env)

    }

    /**
     * 环境选择，并保存所选环境
     */
    private fun selectEnv(env: String) {
        // Both boxes are cleared first so that at most one ends checked; a value matching neither
        // constant leaves both unchecked and saves nothing.
        binding?.prodCheck?.isChecked = false
        binding?.devCheck?.isChecked = false
        when (env) {
            BizCommonConstants.ENV_PROD -> {
                binding?.prodCheck?.isChecked = true
                SpHelper.getInstance().put(BizCommonConstants.ENV_PARAMS, BizCommonConstants.ENV_PROD)
            }

            BizCommonConstants.ENV_DEV -> {
                binding?.devCheck?.isChecked = true
                SpHelper.getInstance().put(BizCommonConstants.ENV_PARAMS, BizCommonConstants.ENV_DEV)
            }
        }
    }

    /**
     * 退出程序
     */
    fun exitApp() {
        // User info is cleared before the process is killed, so it is not kept under the newly
        // chosen environment.
        UserUtils.clearUserInfo()
        try {
            Process.killProcess(Process.myPid())
            // Any exception from either call is printed, not rethrown.
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
