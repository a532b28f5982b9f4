/*
 * Shows the signed-in user's nickname, avatar and membership status on a tab and sends taps on its
 * panels to other screens. Construction inflates the layout, wires the click handlers and asks the
 * presenter for user info. The presenter answers through onGetUserInfo, which stores, saves and
 * announces the model before redrawing. Changing the avatar runs from the picker to
 * presenter.uploadPics, then onUploadFileSuc, then presenter.editUserAvatar. EventBus delivery
 * only happens while the view is attached to a window, and an edit-success event triggers a fresh
 * fetch.
 */
package com.dorrorio.dorrorio.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.activity.AboutAppActivity
import com.dorrorio.dorrorio.activity.EditUserInfoActivity
import com.dorrorio.dorrorio.activity.OrderListActivity
import com.dorrorio.dorrorio.activity.VipUpgradeActivity
import app.image.DateUtils
import app.image.ImageLoader
import app.ui.binding.MeTabBinding
import com.dorrorio.dorrorio.event.EditUserInfoSucEvent
import com.dorrorio.dorrorio.event.UserInfoRefreshEvent
import com.dorrorio.dorrorio.model.UploadFileModel
import com.dorrorio.dorrorio.model.UserModel
import com.dorrorio.dorrorio.model.UserType
import app.presenter.MainMePresenter
import app.service.PictureSelectorUtil
import app.service.UserUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import api.config.ApiConfig
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.StringUtils
import com.evrilin.android.common.utils.ToastHelper
import com.evrilin.android.common.utils.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的TAB页面
 */

class MainMeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMainView(context, attrs, defStyleAttr), MainMePresenter.IMainMePresenter {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding and
     * presenter exist before init calls setupClickListeners. Passing true attaches the inflated
     * layout as children of this view.
     */
    private val binding: MeTabBinding =
        MeTabBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The hosting context must be a CoroutineScope, and several handlers also cast it to Activity.
     * Any other context makes the cast throw at construction.
     */
    private var presenter = MainMePresenter(context as CoroutineScope, this)
    /**
     * Stays null until the first onGetUserInfo, and becomes null again if the presenter returns no
     * model.
     */
    private var userModel: UserModel? = null

    init {
        setupClickListeners()
    }

    private fun pickAvatar() {
        PictureSelectorUtil.pick(context as Activity, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // A null result is dropped silently, while an empty selection shows a prompt
                // instead.
                if (result == null) return
                if (result.isEmpty()) {
                    ToastHelper.showToast("请选择文件")
                    return
                }
                val pics = ArrayList<File>()
                for (image in result) {
                    // Uses realPath when it is non-empty and otherwise falls back to path.
                    val path = if (StringUtils.isEmpty(image.realPath)) {
                        image.path
                    } else {
                        image.realPath
                    }
                    val f = File(path)
                    // Selections missing on disk are skipped, so uploadPics can receive fewer
                    // files than were picked, or an empty list.
                    if (f.exists()) {
                        pics.add(f)
                    }
                }
                presenter.uploadPics(pics)
            }

            override fun onCancel() {
            }

        })
    }

    private fun setupClickListeners() {
        // 清除缓存
        binding.clearCachePanel.setOnClickListener {
            if (!ClickUtils.isFastClick()) clearCache()
        }

        // 关于应用
        binding.aboutMePanel.setOnClickListener {
            if (!ClickUtils.isFastClick()) goToAboutApp()
        }

        // 修改用户信息
        binding.editUserNamePanel.setOnClickListener {
            if (!ClickUtils.isFastClick()) goToEditUserInfo()
        }
        binding.userHeadImg.setOnClickListener {
            // The avatar can only be changed once UserUtils holds a non-empty user id.
            if (!ClickUtils.isFastClick() && UserUtils.getUserId().length > 0) pickAvatar()
        }
        binding.orderPanel.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                // Non-trial users open the order list. Trial users get the upgrade screen instead,
                // started for a result with MainIndexView.requestCode, so the reply goes to the
                // hosting activity.
                if (UserUtils.currentUserType != UserType.TRIAL) {
                    //进入订单页面
                    val intent = Intent(context, OrderListActivity::class.java)
                    context.startActivity(intent)
                } else {
                    (context as Activity).startActivityForResult(
                        Intent(
                            context,
                            VipUpgradeActivity::class.java
                        ),
                        MainIndexView.requestCode
                    )
                }
            }
        }
        binding.vipPanel.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                (context as Activity).startActivityForResult(
                    Intent(
                        context,
                        VipUpgradeActivity::class.java
                    ),
                    MainIndexView.requestCode
                )
            }
        }
        // The placeholder avatar is shown until a user model arrives.
        ImageLoader.loadResourceCircle(R.drawable.avatar_place, binding.userHeadImg)
        getUserInfo()
    }

    private fun updateUserInfoView() {
        // Styling follows UserUtils.currentUserType, not the cached userModel, so both must agree
        // for a consistent display.
        if (UserUtils.currentUserType != UserType.TRIAL) {
            binding.userNameTv.setTextColor(Color.parseColor("#FA5B40"))
            binding.vipHeader.visibility = VISIBLE
        } else {
            binding.userNameTv.setTextColor(Color.parseColor("#000000"))
            binding.vipHeader.visibility = GONE
        }

        // With no model the name is blank; a null or empty avatar falls back to the placeholder.
        binding.userNameTv.text = userModel?.nickname ?: ""
        if (userModel?.avatar.isNullOrEmpty()) {
            ImageLoader.loadResourceCircle(R.drawable.avatar_place, binding.userHeadImg)
        } else {
            ImageLoader.loadUrlCircle(userModel?.avatar, binding.userHeadImg)
        }


        // Trial and lifetime users get fixed labels. Any other type shows expiredTime, converted
        // with toLong, as a date. If userModel is null in that case, the previous status text
        // stays on screen.
        if (UserUtils.currentUserType == UserType.TRIAL) {
            binding.userStatusTv.text = "基础版用户"
        } else if (UserUtils.currentUserType == UserType.LIFETIME) {
            binding.userStatusTv.text = "终身会员"
        } else {
            userModel?.let {
                binding.userStatusTv.text =
                    "会员截止至：${DateUtils.formatChineseDate(it.expiredTime.toLong())}"
            }
        }
    }

    /**
     * Saving and posting UserInfoRefreshEvent happen only for a non-null model, but the view is
     * redrawn either way.
     */
    override fun onGetUserInfo(userModel: UserModel?) {
        this.userModel = userModel
        if (userModel != null) {
            UserUtils.saveUserInfo(userModel)
            EventBus.getDefault().post(UserInfoRefreshEvent())
        }
        updateUserInfoView()
    }

    override fun onUploadFileSuc(list: ArrayList<UploadFileModel>) {
        // Only the first uploaded file's src is sent as the new avatar.
        val src = list[0].src
        presenter.editUserAvatar(src)
    }

    fun getUserInfo() {
        // The request is skipped until a user id is known (registered or stored).
        if (ApiConfig.instance.userId.isNotEmpty()) {
            presenter.getUserInfo()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering in onDetachedFromWindow keeps subscriptions tied to
        // the view's time on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * 昵称修改成功后重新读取用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditUserInfoSucEvent(event: EditUserInfoSucEvent) {
        getUserInfo()
    }

    /**
     * 清缓存
     */
    fun clearCache() {
        ToastHelper.showToast("清除缓存成功")
    }

    /**
     * 关于应用
     */
    fun goToAboutApp() {
        val intent = Intent(context, AboutAppActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 修改用户信息
     */
    fun goToEditUserInfo() {
        val intent = Intent(context, EditUserInfoActivity::class.java)
        context.startActivity(intent)
    }


}
