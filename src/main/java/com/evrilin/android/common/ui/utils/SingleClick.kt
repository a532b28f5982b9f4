/*
 * Adds setOnSingleClickListener, which drops repeated clicks. ClickUtils keeps one timestamp for
 * the whole app, so a click on any view blocks clicks on all others for the interval.
 */
package com.evrilin.android.common.ui.utils

import android.view.View
import com.evrilin.android.common.utils.ClickUtils

/**
 * Like setOnClickListener, but clicks that ClickUtils.isFastClick rejects are dropped.
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    setOnClickListener {
        if (!ClickUtils.isFastClick()) action(it)
    }
}
