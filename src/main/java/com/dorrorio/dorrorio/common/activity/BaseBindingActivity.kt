/*
 * Base activity that inflates the ViewBinding named by the subclass's type argument, sets its root
 * as the content view and then runs the setup hooks in a fixed order: initSoftKeyboard,
 * initIntent, initView, initData, getData. A Job created in onCreate backs a main-thread coroutine
 * scope. finish() cancels that Job, and so does onDestroy. One loading dialog is created on first
 * use and reused after that. Loading calls are ignored while the activity is finishing. The soft
 * keyboard is hidden on pause, on resume, on finish and on a tap on the content root.
 */
package com.dorrorio.dorrorio.common.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dorrorio.dorrorio.common.R
import com.dorrorio.dorrorio.common.action.HandlerAction
import app.image.ImmersiveHelper
import com.dorrorio.dorrorio.common.mvp.iview.IBaseView
import com.evrilin.android.common.utils.KeyboardHelper
import com.evrilin.android.common.utils.ToastHelper
import app.ui.dialog.SuperLoadingDialog
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * BaseActivity的封装, 负责管理handler等
 *
 */
abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() , HandlerAction, CoroutineScope, IBaseView {

    /**
     * 返回scope的上下文
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * viewBinding
     */
    var binding: T ? = null

    /**
     * 加载页面
     */
    private var dorroRioCommonLoadingView: SuperLoadingDialog? = null

    /**
     * Assigned in onCreate before initActivity runs, so it must not be read before onCreate,
     * either through coroutineContext or through finish().
     */
    lateinit var job: Job

    /**
     * childView
     */
    open fun getContentView(): ViewGroup {
        // android.R.id.content is the frame that setContentView puts binding.root into.
        return findViewById<ViewGroup>(android.R.id.content)!!
    }

    /**
     * 隐藏软键盘
     */
    open fun hideSoftKeyboard() {
        KeyboardHelper.hide(this)
    }

    /**
     * init
     */
    open fun initActivity() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ImmersiveHelper.setImmersive(this)
        @Suppress("LeakingThis")
        initSoftKeyboard()
        // Intent extras are read before views are built, and views are built before data is
        // loaded.
        initIntent()
        initView()
        initData()
        getData()
    }

    open fun initSoftKeyboard() {
        // Only taps that reach the content root itself hide the keyboard; child views that handle
        // their own clicks do not pass the tap up.
        getContentView().setOnClickListener {
            hideSoftKeyboard()
        }
    }

    /**
     * Loading是否正在显示
     */
    fun isShowLoading(): Boolean {
        // Returns false when the dialog has never been created.
        return dorroRioCommonLoadingView?.isShowing == true
    }

    /**
     * message：loading里的文字
     * cancelAble：是否可以取消Loading
     */
    fun showLoading(message: String?, cancelAble: Boolean = true) {
        // A finishing activity shows nothing, because its window is about to go away.
        if (this.isFinishing) {
            return
        }
        var msg = message
        // A null or empty message falls back to the common_loading_txt string.
        if (TextUtils.isEmpty(msg)) {
            msg = resources.getString(R.string.common_loading_txt)
        }
        // The dialog is created once and reused, and its cancelable flag and text are set again on
        // every call.
        if (dorroRioCommonLoadingView == null) {
            dorroRioCommonLoadingView = SuperLoadingDialog(this)
        }
        dorroRioCommonLoadingView?.setCancelable(cancelAble)
        dorroRioCommonLoadingView?.setLoadingText(msg)
        dorroRioCommonLoadingView?.show()
    }

    /**
     * 是否可以取消Loading
     */
    fun showLoading(cancelAble: Boolean = true) {
        // This overload does not set any text, so the dialog keeps whatever text it was last
        // given.
        if (this.isFinishing) {
            return
        }
        if (dorroRioCommonLoadingView == null) {
            dorroRioCommonLoadingView = SuperLoadingDialog(this)
        }
        dorroRioCommonLoadingView?.setCancelable(cancelAble)
        dorroRioCommonLoadingView?.show()
    }

    /**
     * showToast
     */
    fun showToast(toast: Int) {
        ToastHelper.showToast(getString(toast))
    }

    /**
     * showToast
     */
    fun showToast(toast: String?) {
        ToastHelper.showToast(toast)
    }

    override fun finish() {
        hideSoftKeyboard()
        // This cancels every coroutine launched in this scope; cancelling again in onDestroy does
        // nothing more.
        job.cancel()
        super.finish()
    }

    /**
     * 全局共用Loading
     * showLoading
     */
    override fun showLoading() {
        showLoading(true)
    }

    /**
     * dismissLoading
     */
    override fun dismissLoading() {
        if (this.isFinishing) {
            return
        }
        // The dialog is dismissed only if it exists and is showing.
        if (dorroRioCommonLoadingView != null && dorroRioCommonLoadingView!!.isShowing) {
            dorroRioCommonLoadingView?.dismiss()
        }
    }

    override fun hideLoading() {
        dismissLoading()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过反射调用泛型参数ViewBinding的静态inflate方法
        this.binding = (javaClass.genericSuperclass as ParameterizedType?)!!.run {
            (actualTypeArguments[0] as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as T
        }.also { binding ->
            setContentView(binding.root)
        }
        // Created before initActivity so the setup hooks can already launch coroutines.
        job = Job()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initActivity()
    }

    override fun onDestroy() {
        removeAllCallbacks()
        // The system may destroy the activity without finish(): its coroutines and loading dialog end here too.
        job.cancel()
        dorroRioCommonLoadingView?.dismiss()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later getIntent() calls return the newest intent, but initIntent is not run again.
        setIntent(intent)
    }

    override fun onPause() {
        hideSoftKeyboard()
        super.onPause()
    }

    override fun onResume() {
        hideSoftKeyboard()
        super.onResume()
    }

    open fun showSoftKeyboard(view: View?) {
        KeyboardHelper.show(view)
    }

    /**
     * Without the super call, the default state saving does not store any view state here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不要保存activity的状态
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 数据初始化
     */
    open fun initData() {}

    /**
     * 获取数据
     */
    open fun getData() {}

    /**
     * 初始化Intent
     */
    open fun initIntent() {}
}
