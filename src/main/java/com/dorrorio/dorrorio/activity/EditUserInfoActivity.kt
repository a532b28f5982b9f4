/*
 * Edits the user's nickname. The field starts with the stored name and the delete icon clears it.
 * The commit button sends the trimmed text through EditUserInfoPresenter, which calls onCommitSuc
 * once the change is accepted; that callback confirms the change and closes the screen.
 */
package com.dorrorio.dorrorio.activity

import app.presenter.EditUserInfoPresenter
import app.service.UserUtils
import app.ui.binding.EditUserInfoLayoutBinding
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.evrilin.android.common.ui.utils.setOnSingleClickListener

/**
 * 修改昵称：提交成功后 EditUserInfoPresenter 发出 EditUserInfoSucEvent，我的页面随之刷新
 */
class EditUserInfoActivity : BaseBindingActivity<EditUserInfoLayoutBinding>(),
    EditUserInfoPresenter.IEditUserInfoPresenter {

    private val presenter by lazy { EditUserInfoPresenter(this, this) }

    override fun initView() {
        binding?.apply {
            baseTitleLayout.setTitle("修改昵称")
            editEt.setText(UserUtils.getUserName())
            // Puts the cursor after the prefilled name so that typing appends to it.
            editEt.setSelection(editEt.text.length)
            ivDelete.setOnClickListener {
                editEt.setText("")
            }
            commitBtn.setOnSingleClickListener {
                val name = editEt.text.toString().trim()
                // Input made only of spaces trims to empty and is refused here, so no request is
                // sent.
                if (name.isEmpty()) {
                    showToast("请输入昵称")
                } else {
                    presenter.commitContent(name)
                }
            }
        }
    }

    override fun onCommitSuc() {
        showToast("修改成功")
        finish()
    }
}
