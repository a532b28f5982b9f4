/*
 * Asks for location permission before opening MainActivity, showing explanatory text plus a
 * highlighted hint that opens a welcome dialog. The next button checks the permission under
 * request code 3007. If it is already held, the activity moves on at once; otherwise the answer
 * arrives in onRequestPermissionsResult, which passes it to PermissionUtils and navigates on
 * success. goToMainActivity finishes this screen after starting MainActivity.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import android.text.Html
import android.view.View
import com.evrilin.android.common.utils.ClickUtils
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import biz.brisarex.config.BizCommonConstants
import app.ui.binding.LocationPermissionBinding
import app.view.WelcomeDialog
import app.service.DeviceUtils
import app.permission.PermissionUtils

class LocationPermissionActivity : BaseBindingActivity<LocationPermissionBinding>() {

    /**
     * 显示提示弹窗
     */
    private fun showTipsDialog() {
        WelcomeDialog(this).showWelcomeDialog(DeviceUtils.mainImgLink, DeviceUtils.mLandingInfo)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored here. PermissionUtils gets a callback whose onGranted
        // navigates and whose onDenied leaves the user on this screen, and a true return value
        // also navigates.
        if (requestCode == 3007 && PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this, object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                goToMainActivity()
            }

            override fun onDenied() {
            }
        })) {
            //已经有权限
            goToMainActivity()
        }
    }

    fun goToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun initView() {
        if(binding!=null){
            binding!!.tips1Tv.setText(Html.fromHtml("我们需要您的位置权限才能显示Wi-Fi名称和标识符"))
            // The coloured sentence at the end of the hint changes with MAIN_SWITCH, and the font
            // tag colours only that sentence.
            val value=if (BizCommonConstants.MAIN_SWITCH) "看看这些偷拍的画面" else "看看被蹭网的危害"
            binding!!.tips2Tv.setText(Html.fromHtml("不启用定位权限，StreamX就无法在局域网内扫描可疑设备\n无法获得最好的用户体验。<font color=\"#0175F9\">$value</font>"))
            binding!!.tips2Tv.setOnClickListener(View.OnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@OnClickListener
                }
                showTipsDialog()
            })
            binding!!.nextBtn.setOnClickListener(View.OnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@OnClickListener
                }
                // 3007 must equal the code tested in onRequestPermissionsResult, or the grant
                // result is ignored there.
                if (PermissionUtils.checkLocationPermission(this@LocationPermissionActivity, 3007)) { //已经有权限
                    goToMainActivity()
                }
            })
        }
    }

}
