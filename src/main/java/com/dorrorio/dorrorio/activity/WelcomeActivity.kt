/*
 * The next-step button is wired first, so it works whether or not the agreement dialog appears.
 * The dialog is built only while HAS_AGREE_PROTOCOL reads false. Agreeing writes the flag before
 * calling MApplication.initAfterAgreement. Every tap on the button builds a fresh ConfigPresenter
 * whose callback opens LocationPermissionActivity and finishes this screen.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import app.presenter.ConfigPresenter
import app.ui.binding.WelcomeActivityLayoutBinding
import app.view.UserAgreementDialog
import com.dorrorio.dorrorio.MApplication
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.evrilin.android.common.ui.utils.setOnSingleClickListener
import com.evrilin.android.common.utils.SpHelper

/**
 * The launcher: shows the user agreement until it is agreed to; its 下一步 button then reads the
 * server's config and moves on to LocationPermissionActivity. Agreeing stores HAS_AGREE_PROTOCOL
 * and lets MApplication start what waits for it; quitting closes the app.
 */
class WelcomeActivity : BaseBindingActivity<WelcomeActivityLayoutBinding>() {

    override fun initView() {
        binding?.welcomeNextStepBtn?.setOnSingleClickListener { goNext() }
        // Once the user has agreed, no dialog is shown and the screen just waits for the button.
        if (SpHelper.getInstance().getBoolean(HAS_AGREE_PROTOCOL, false)) return
        val dialog = UserAgreementDialog(this, R.style.DialogStyle)
        dialog.setOnPermitProtocolAgreeListener(object : UserAgreementDialog.AgreementListener {
            override fun onAgree() {
                SpHelper.getInstance().putBoolean(HAS_AGREE_PROTOCOL, true)
                MApplication.getInstance().initAfterAgreement()
            }

            override fun onQuit() {
                // The flag stays unset, so the dialog appears again on the next launch.
                finish()
            }
        })
        dialog.show()
    }

    /**
     * The server's config (switches, links, welcome images) is read first; the next screen follows
     * once it is answered, or has failed.
     */
    private fun goNext() {
        ConfigPresenter(this).getConfigInfo {
            startActivity(Intent(this, LocationPermissionActivity::class.java))
            finish()
        }
    }

    companion object {
        /**
         * SpHelper key for the agreement flag. It is public so other code reads the same key.
         */
        const val HAS_AGREE_PROTOCOL = "HAS_AGREE_PROTOCOL"
    }
}
