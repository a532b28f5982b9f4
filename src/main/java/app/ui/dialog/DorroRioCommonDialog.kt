/*
 * Builds a two-button message dialog that can only be created through its nested Builder. Creating
 * the dialog inflates the common layout, binds it and makes the window full width with wrapped
 * height. Each Builder setter forwards at once to a private setter that writes into that binding.
 * build() then hides an empty title and returns that same instance. Set the title before calling
 * build(), because the empty-title check runs only there.
 */
package app.ui.dialog

import android.app.Activity
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dorrorio.dorrorio.common.R
import app.databinding.CommonDialogBinding
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.LogUtils

/**
 * The private constructor means every instance comes from Builder.
 */
class DorroRioCommonDialog @JvmOverloads private constructor(
    private val activity: Activity,
    themeResId: Int = R.style.DialogStyle
) :
    BaseDorroRioDialog(activity, themeResId) {
    /**
     * Stays null if initDialogs throws; every setter then silently does nothing through the safe
     * calls.
     */
    private var mViewBinding: CommonDialogBinding? = null

        /**
         * The dialog is created when the Builder is, so every build() returns the same instance,
         * and setters called after build() still change it.
         */
        class Builder(private val activity: Activity){
            private var mCommonDialog = DorroRioCommonDialog(
                activity
            )

            fun build(): DorroRioCommonDialog {
                // The title check sees whatever title was set before this call; a title set
                // afterwards is never re-checked.
                mCommonDialog.initDialogInfo()
                return mCommonDialog
            }

            fun setCanContentScroll(canScroll: Boolean): Builder {
                mCommonDialog.setCanContentScroll(canScroll)
                return this
            }

            fun setCancelContent(cancel: String?): Builder {
                mCommonDialog.setCancelContent(cancel)
                return this
            }


            fun setCancelable(cancelable: Boolean): Builder {
                mCommonDialog.setCancelable(cancelable)
                return this
            }


            fun setCanceledOnTouchOutside(cancel: Boolean): Builder {
                mCommonDialog.setCanceledOnTouchOutside(cancel)
                return this
            }


            fun setConfirmContent(confirm: String?): Builder {
                mCommonDialog.setConfirmContent(confirm)
                return this
            }


            fun setIsHideCancelBtn(hide: Boolean): Builder {
                mCommonDialog.setIsHideCancelBtn(hide)
                return this
            }


            fun setMsgContent(msg: String?): Builder {
                mCommonDialog.setMsgContent(msg)
                return this
            }


            fun setOnClickDialogBtn(iCommonDialog: ICommonDialog): Builder {
                mCommonDialog.setOnClickDialogBtn(iCommonDialog)
                return this
            }


            fun setTitleContent(title: String?): Builder {
                mCommonDialog.setTitleContent(title)
                return this
            }
        }

    init {
        initDialogs()
    }

    private fun initDialogInfo() {
        // Null or empty title text collapses the title view. Nothing in this class makes it
        // visible again.
        if (mViewBinding?.title?.text?.toString().isNullOrEmpty()) mViewBinding?.title?.visibility = View.GONE
    }

    private fun initDialogs() {
        try {
            // The !! turns a missing window into an exception; the catch logs it and leaves the
            // binding null.
            val lp: WindowManager.LayoutParams = window?.attributes!!
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The edited attributes are assigned back to the window.
            window?.attributes = lp

            // The view is inflated without a parent, and setContentView attaches it to the dialog.
            val root = View.inflate(context, R.layout.common_dialog_layout, null)
            mViewBinding = CommonDialogBinding.bind(root)
            setContentView(root)
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

    private fun setCanContentScroll(canScroll: Boolean) {
        if (canScroll) {
            // Lets the content text scroll inside its view. Passing null removes scrolling again.
            mViewBinding?.content?.movementMethod = ScrollingMovementMethod.getInstance()
        } else {
            mViewBinding?.content?.movementMethod = null
        }
    }

    private fun setCancelContent(cancel: String?) {
        // A null label becomes an empty string, so the button shows no text.
        mViewBinding?.btLeft?.text = cancel ?: ""
    }

    private fun setConfirmContent(confirm: String?) {
        mViewBinding?.btRight?.text = confirm ?: ""
    }

    private fun setIsHideCancelBtn(hide: Boolean) {
        if (hide) {
            // The divider is hidden along with the left button, so no separator is left beside the
            // single confirm button.
            mViewBinding?.btLeft?.visibility = View.GONE
            mViewBinding?.btDivider?.visibility = View.GONE
        } else {
            mViewBinding?.btLeft?.visibility = View.VISIBLE
            mViewBinding?.btDivider?.visibility = View.VISIBLE
        }
    }

    private fun setMsgContent(msg: String?) {
        mViewBinding?.content?.text = msg ?: ""
        // lineCount is only meaningful after layout, so the gravity choice is posted. For example,
        // three lines, or 0 if layout has not happened yet, give START.
        mViewBinding?.content?.post {
            // a single line is centered, anything else starts at the left
            if (mViewBinding?.content?.lineCount != 1) {
                mViewBinding?.content?.gravity = Gravity.START
            } else {
                mViewBinding?.content?.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Each call replaces the earlier listeners. The dialog is dismissed before the callback runs,
     * and clicks that ClickUtils.isFastClick reports are ignored.
     */
    private fun setOnClickDialogBtn(iCommonDialog: ICommonDialog?) {
        mViewBinding?.btLeft?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                dismiss()
                iCommonDialog?.onClickCancel()
            }
        }
        mViewBinding?.btRight?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                dismiss()
                iCommonDialog?.onClickConfirm()
            }
        }
    }

    private fun setTitleContent(title: String?) {
        mViewBinding?.title?.text = title ?: ""
    }

    /**
     * onClickCancel is wired to the left button and onClickConfirm to the right one.
     */
    interface ICommonDialog {
        fun onClickCancel()
        fun onClickConfirm()
    }

}
