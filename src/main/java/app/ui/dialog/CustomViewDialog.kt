/*
 * Shows a full-width dialog built from a fixed layout with a title, a content container and two
 * buttons, into which callers put their own view and click actions. The constructor inflates and
 * binds the layout, and every other method works through mViewBinding. If inflation fails, the
 * binding stays null and all setters quietly do nothing. addCustomView sets the button actions,
 * and the text setters only change labels and visibility.
 */
package app.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.LogUtils
import com.dorrorio.dorrorio.common.R
import app.databinding.CustomViewDialogBinding

class CustomViewDialog @JvmOverloads constructor(private val activity: Activity,
    themeResId: Int = R.style.DialogStyle
) : BaseDorroRioDialog(activity, themeResId) {

    private var mViewBinding: CustomViewDialogBinding? = null
    private var customView: View? = null

    init {
        initDialogs()
    }

    private fun initDialogs() {
        try {
            // The !! throws when the dialog has no window, and the catch below then leaves
            // mViewBinding null.
            val lp = window?.attributes!!
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The changed attributes are assigned back so the window uses the new width and
            // height.
            window?.attributes = lp

            val inflate = View.inflate(context, R.layout.custom_view_dialog_layout, null)
            this.mViewBinding = CustomViewDialogBinding.bind(inflate)
            setContentView(inflate)
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

    /**
     * @param [view]
     * @param [cancelAction] left button click does nothing if null
     * @param [confirmAction]
     */
    fun addCustomView(view: View, cancelAction: (() -> Unit)? = null,
        confirmAction: () -> Unit
    ) {
        mViewBinding?.let {
            customView = view
            // Clearing first means a second call replaces the earlier view rather than adding
            // another.
            it.content.removeAllViews()
            it.content.addView(view)

            // Neither button dismisses the dialog here, so the actions must close it if needed.
            it.btLeft.setOnClickListener {
                // Taps that ClickUtils reports as too fast are dropped and run no action.
                if (ClickUtils.isFastClick()) return@setOnClickListener
                cancelAction?.invoke()
            }
            it.btRight.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                confirmAction.invoke()
            }
        }
    }

    /**
     * Returns the last view passed to addCustomView, or null before that or when the binding is
     * null.
     */
    fun getCustomView():View ? {
        return customView
    }

    /**
     * @param [cancel] hide left button if blank
     */
    fun setCancelContent(cancel: String = "") {
        mViewBinding?.apply {
            btLeft.text = cancel
            // The divider is shown or hidden together with the left button.
            if (cancel.isNotBlank()) {
                this.btLeft.visibility = View.VISIBLE
                this.btDivider.visibility = View.VISIBLE
            } else {
                this.btLeft.visibility = View.GONE
                this.btDivider.visibility = View.GONE
            }
        }
    }

    fun setConfirmContent(confirm: String = "") {
        // Unlike the left button, the right button stays visible even when its text is blank.
        mViewBinding?.btRight?.text = confirm
    }

    /**
     * @param [title] hide title if blank
     */
    fun setTitleContent(title: String = "") {
        mViewBinding?.title?.let {
            it.text = title
            it.visibility = if (title.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}
