/*
 * Pager title for the MagicIndicator navigator. It turns bold at the select size in sp when its
 * tab is selected, and returns to normal weight at the unselect size when deselected.
 */
package com.dorrorio.dorrorio.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CommonPagerTitleView extends SimplePagerTitleView {
    /**
     * Both sizes start at 0, so set them before the first selection callback, or the text is drawn
     * at 0 sp.
     */
    private float selectTextSize;
    private float unselectTextSize;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectTextSize);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectTextSize);

    }


    public void setSelectTextSize(float selectTextSize) {
        this.selectTextSize = selectTextSize;
    }

    public void setUnSelectTextSize(float unselectTextSize) {
        this.unselectTextSize = unselectTextSize;
    }
}
