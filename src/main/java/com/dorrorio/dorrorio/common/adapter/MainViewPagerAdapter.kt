/*
 * Serves a fixed list of page views that are already built. The page object given to ViewPager is
 * the view itself, which is why isViewFromObject checks identity and destroyItem can cast the
 * object back to View. Views stay in the list after removal, so the same instance is added again
 * later.
 */
package com.dorrorio.dorrorio.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dorrorio.dorrorio.view.BaseMainView

/**
 * Pager adapter over MainActivity's pages; each page is one view, added while it is instantiated.
 */
class MainViewPagerAdapter(private val viewList: ArrayList<BaseMainView>) : PagerAdapter() {

    override fun getCount(): Int = viewList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = viewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
