/*
 * Shows short toasts from any class without passing a context around.
 */
package com.evrilin.android.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

/**
 * Short toasts on the application context given to init, which MApplication calls at start.
 */
@SuppressLint("StaticFieldLeak")
object ToastHelper {

    /**
     * lateinit means showToast before init throws.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        // Only the application context is stored, so no activity is held by this object.
        this.context = context.applicationContext
    }

    fun showToast(msg: String?) {
        // A null message shows an empty toast instead of failing.
        Toast.makeText(context, msg ?: "", Toast.LENGTH_SHORT).show()
    }
}
