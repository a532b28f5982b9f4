/*
 * Inflates the tabs into itself and keeps them as panel and label pairs in a fixed order. Tapping
 * a panel runs selectTab, which highlights that panel, recolours every label, and reports the
 * panel's position to the registered listener. The starting selection of the index tab is made
 * without notifying, because no listener can be registered during construction. The community
 * badge starts hidden.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.MainBottomPanelBinding

/**
 * The bottom tabs of MainActivity: index, community and me. A tab's position is its place among
 * the visible tabs, which is the page's place in MainActivity's pager.
 */
class MainBottomPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding: MainBottomPanelBinding =
        MainBottomPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setMIMainBottomPanelView is called. Taps before then still move the highlight but
     * report nothing.
     */
    private var mIMainBottomPanelView: IMainBottomPanelView? = null

    interface IMainBottomPanelView {
        fun onClickTab(position: Int)
    }

    /**
     * The order here sets the positions: index 0, community 1 and me 2 when all three are visible.
     */
    private val tabs: List<Pair<LinearLayout, TextView>> = listOf(
        viewBinding.indexBtnPanel to viewBinding.indexTv,
        viewBinding.communityBtnPanel to viewBinding.communityTv,
        viewBinding.meBtnPanel to viewBinding.meTv
    )

    init {
        tabs.forEach { (panel, _) -> panel.setOnClickListener { selectTab(panel) } }
        selectTab(viewBinding.indexBtnPanel, false)
        setCommunityUnread(0)
    }

    fun setMIMainBottomPanelView(listener: IMainBottomPanelView?) {
        mIMainBottomPanelView = listener
    }

    private fun selectTab(selected: LinearLayout, notify: Boolean = true) {
        tabs.forEach { (panel, textView) ->
            panel.isSelected = panel == selected
            textView.setTextColor(Color.parseColor(if (panel == selected) "#0175F9" else "#888888"))
        }
        if (notify) {
            // Hidden panels are skipped in the count. With the community panel gone, tapping me
            // reports 1 instead of 2.
            mIMainBottomPanelView?.onClickTab(tabs.map { it.first }.filter { it.visibility == View.VISIBLE }.indexOf(selected))
        }
    }

    /**
     * Shows the unread count on the community tab's badge; no count hides it.
     */
    fun setCommunityUnread(count: Int) {
        viewBinding.communityRedDotTv.visibility = if (count > 0) View.VISIBLE else View.GONE
        viewBinding.communityRedDotTv.text = count.toString()
    }
}
