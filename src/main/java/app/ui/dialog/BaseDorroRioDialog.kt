/*
 * Open dialog base handing the activity and a theme, DialogStyle by default, to AppCompatDialog.
 */
package app.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import com.dorrorio.dorrorio.common.R

open class BaseDorroRioDialog @JvmOverloads constructor(
    private val activity: Activity,
    themeResId: Int = R.style.DialogStyle
) :
    AppCompatDialog(activity, themeResId)
