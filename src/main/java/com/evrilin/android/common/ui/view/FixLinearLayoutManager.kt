/*
 * Wraps child layout so that an IndexOutOfBoundsException thrown by LinearLayoutManager does not
 * crash the app.
 */
package com.evrilin.android.common.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash, which comes
 * when the data changes while a layout is running.
 */
class FixLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // The failed layout pass is dropped and only its stack trace is printed. Other exception
        // types still propagate.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
