/*
 * Computes the spacing offsets for one item so that each gap between neighbouring spans equals
 * spacing. The cross axis is split across spans by integer division. On the main axis, every item
 * past the first spanCount positions gets a full spacing on its leading side, moved to the
 * trailing side when the layout is reversed.
 */
package app.ui.decoration;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.IntRange;
import androidx.annotation.Px;

public class OffsetCalculator {
    /**
     * 行或列数量
     */
    private final int spanCount;
    /**
     * 间距值
     */
    private final int spacing;

    public OffsetCalculator(int spanCount, @Px int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }


    /**
     * 计算间距间距
     *
     * @param childAdapterPosition item父视图下标
     * @param spanIndex            当前item的行或列位置
     * @param orientation          确定是计算横向布局，还是纵向布局
     * @param reverseLayout        判断是否反转
     */
    public void calculateOffsets(Rect outRect, int childAdapterPosition, int spanIndex, int childCount, @IntRange(from = 0, to = 1) int orientation, boolean reverseLayout, boolean rtl) {
        //纵向布局
        if (orientation == RecyclerView.VERTICAL) {
            // Example with spanCount 3 and spacing 30: span 0 gets left 0, right 20; span 1 gets
            // 10 and 10; span 2 gets 20 and 0. Each inner gap is 20+10 or 10+20 = 30, and the
            // outer edges stay flush. spanCount must be non-zero or this division throws.
            int offset = spacing * spanIndex / spanCount;
            int remaining = spacing - (spacing * (spanIndex + 1) / spanCount);
            outRect.left = offset;
            outRect.right = remaining;
            if (reverseLayout) {
                // Positions below spanCount form the first row or column and get no main-axis
                // spacing, so the list starts flush.
                if (childAdapterPosition >= spanCount) {
                    outRect.bottom = spacing;
                }
            } else if (childAdapterPosition >= spanCount) {
                outRect.top = spacing;
            }
        } else if (orientation == RecyclerView.HORIZONTAL) { //横向布局
            int top = spanIndex * spacing / spanCount;
            int bottom = spacing - (spanIndex + 1) * spacing / spanCount;
            outRect.top = top;
            outRect.bottom = bottom;
            if (reverseLayout) {
                if (childAdapterPosition >= spanCount) {
                    outRect.right = spacing;
                }
            } else if (childAdapterPosition >= spanCount) {
                outRect.left = spacing;
            }
        }
    }

}
