/*
 * RecyclerView adapter that picks a delegate per item. getItemViewType asks the delegates in order
 * which one claims the item and returns that delegate's view type. onCreateViewHolder inflates
 * that type as a layout, and onBindViewHolder finds the delegate again by view type. Click and
 * long-click listeners are set once per holder and look up the item at click time.
 */
package com.evrilin.android.common.ui.adapter.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.AdapterDelegate
import ui.recycler.RecyclerHolder

/**
 * Each item is bound by the first delegate that claims it. A delegate's view type is the layout
 * it inflates.
 */
open class MultiItemTypeAdapter<T>(protected val context: Context, protected val datas: List<T>) :
    RecyclerView.Adapter<RecyclerHolder>() {

    /**
     * The order of addDelegate calls matters: the first delegate that claims an item wins.
     */
    private val delegates = ArrayList<AdapterDelegate<T>>()
    private var onItemClickListener: OnItemClickListener<T>? = null

    fun addDelegate(delegate: AdapterDelegate<T>): MultiItemTypeAdapter<T> {
        delegates.add(delegate)
        return this
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        onItemClickListener = listener
    }

    /**
     * first throws NoSuchElementException when no delegate claims the item.
     */
    override fun getItemViewType(position: Int): Int =
        delegates.first { it.isForItem(datas[position], position) }.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val holder = RecyclerHolder.inflate(context, parent, viewType)
        // Positions are read at click time, not at bind time, so a row that has moved reports its
        // current item. NO_POSITION, seen while a row is being removed, is ignored.
        holder.rootView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(v, holder, position, datas[position])
            }
        }
        holder.rootView.setOnLongClickListener { v ->
            val position = holder.adapterPosition
            // A long click is consumed only when the listener exists and returns true; otherwise
            // it falls through.
            position != RecyclerView.NO_POSITION &&
                onItemClickListener?.onItemLongClick(v, holder, position, datas[position]) == true
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        // Matching by view type means that two delegates with the same layout id both bind through
        // the first one.
        delegates.first { it.viewType == holder.itemViewType }.onBindViewHolder(holder, datas[position], position)
    }

    override fun getItemCount(): Int = datas.size

    interface OnItemClickListener<T> {
        fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, position: Int, item: T)
        fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int, item: T?): Boolean
    }
}
