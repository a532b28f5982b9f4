/*
 * Adapter for lists that use a single layout. It registers one delegate that claims every item and
 * hands each row to convert.
 */
package com.evrilin.android.common.ui.adapter.recyclerview

import android.content.Context
import androidx.annotation.LayoutRes
import ui.recycler.AdapterDelegate
import ui.recycler.RecyclerHolder

/**
 * One layout for every item; subclasses fill each row in convert.
 */
abstract class CommonAdapter<T>(context: Context, @LayoutRes layoutId: Int, datas: List<T>) :
    MultiItemTypeAdapter<T>(context, datas) {

    init {
        // Because this delegate claims every item, any delegate added later is never chosen for an
        // item.
        addDelegate(object : AdapterDelegate<T> {
            override fun isForItem(item: T, position: Int): Boolean = true

            override fun onBindViewHolder(holder: RecyclerHolder, item: T, position: Int) {
                convert(holder, item, position)
            }

            // The layout id doubles as the view type, so MultiItemTypeAdapter inflates this layout
            // for every row.
            override fun getViewType(): Int = layoutId
        })
    }

    abstract fun convert(holder: RecyclerHolder, model: T, position: Int)
}
