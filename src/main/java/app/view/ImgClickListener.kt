package app.view

import android.view.View
import com.evrilin.android.common.utils.ClickUtils

// Runs the action unless the click follows the previous one too quickly
class ImgClickListener(
    private val action: (View) -> Unit,
    private val view: View,
) : View.OnClickListener {

    /**
     * Hands the view given at construction to action, not the clicked v.
     */
    override fun onClick(v: View) {
        if (!ClickUtils.isFastClick())
            action(view)
    }
}
