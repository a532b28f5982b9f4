/*
 * Sets up a bottom-style dialog whose body is supplied by the caller. On construction, the window
 * is stretched to full width with wrap-content height, and a fixed layout is inflated and bound.
 * Callers then call addCustomView to insert their view and wire the two buttons, and use the text
 * setters to label or hide the title and buttons. If setup fails, binding stays null, so every
 * later call quietly does nothing.
 */
package app.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import app.ui.binding.CustomViewDialogLayoutBinding
import app.ui.dialog.BaseDorroRioDialog
import com.dorrorio.dorrorio.R
import com.evrilin.android.common.utils.ClickUtils
import com.evrilin.android.common.utils.LogUtils

class CustomViewDialog @JvmOverloads constructor(private val activity: Activity, @StyleRes themeResId: Int = R.style.DialogStyle) : BaseDorroRioDialog(activity, themeResId) {

    /**
     * This stays null when initView throws, which makes addCustomView and every setter below a
     * no-op.
     */
    private var binding: CustomViewDialogLayoutBinding? = null
    private var customView: View? = null

    init {
        initView()
    }

    @SuppressLint("InflateParams")
    private fun initView() {

        try {
            // The attributes are changed and then assigned back so the window applies the new
            // size. If window is null, the !! throws, the catch logs the error, and binding is
            // never set.
            window?.attributes!!.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                window?.attributes = this
                val content = View.inflate(context, R.layout.enya_custom_view_dialog_layout, null)

                binding = CustomViewDialogLayoutBinding.bind(content)

                setContentView(content)
            }
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

    /**
     * Any earlier view is removed first, so only the latest view is shown. Taps inside ClickUtils'
     * fast-click window are ignored. Neither listener dismisses the dialog, so the actions must do
     * that themselves if needed.
     */
    fun addCustomView(view: View, cancelAction: (() -> Unit)? = null, confirmAction: () -> Unit) {
        binding?.apply {
            customView = view
            content.removeAllViews()
            content.addView(view)
            btLeft.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    cancelAction?.invoke()
                }
            }
            btRight.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    confirmAction.invoke()
                }
            }
        }
    }

    fun getCustomView(): View? = customView

    /**
     * A blank value such as the default "" or " " hides the left button and its divider. Any other
     * text shows both.
     */
    fun setCancelContent(cancel: String = "") {
        binding?.apply {
            btLeft.text = cancel
            if (cancel.isNotBlank()) {
                btLeft.visibility = View.VISIBLE
                btDivider.visibility = View.VISIBLE
            } else {
                btLeft.visibility = View.GONE
                btDivider.visibility = View.GONE
            }
        }
    }

    fun setConfirmContent(confirm: String = "") {
        binding?.btRight?.text = confirm
    }

    fun setTitleContent(title: String = "") {
        binding?.apply {
            // Inside apply, this.title is the binding's view, while the plain title below is the
            // parameter it shadows.
            this.title?.apply {
                text = title
                visibility = if (title.isBlank()) View.GONE else View.VISIBLE
            }
        }
    }
}
