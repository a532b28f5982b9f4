/*
 * Base RecyclerView decoration that holds a span count and spacing, hands them to an
 * OffsetCalculator, and offers helpers for subclasses to call from getItemOffsets. Offsets are
 * filled only through applyItemOffsets. A single item click listener is stored by
 * setOnClickLayoutMarginItemListener and wired onto item views by attachClickListener. The padding
 * helpers change the RecyclerView itself rather than individual items.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

public abstract class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;//布局外边距值
    private final int spanCount;//行或列的数量
    private ItemClickListener itemClickListener;
    private final OffsetCalculator calculator;

    public MarginItemDecoration(int spanCount, @Px int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.calculator = new OffsetCalculator(spanCount, spacing);
    }

    /**
     * Leaves offsets at the framework default of zero; subclasses compute them and call
     * applyItemOffsets.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    public int getSpacing() {
        return spacing;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void applyUniformPadding(RecyclerView recyclerView, @Px int padding) {
        applyPadding(recyclerView, padding, padding, padding, padding);
    }

    public void applyPadding(RecyclerView recyclerView, @Px int paddingTop, @Px int paddingBottom, @Px int paddingLeft, @Px int paddingRight) {
        // Turning off clip-to-padding lets items scroll through the padding area instead of being
        // cut at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // setPadding takes left, top, right, bottom, so the arguments are reordered from this
        // method's top, bottom, left, right order.
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void applyItemOffsets(Rect outRect, int position, int spanIndex, int childCount, int orientation, boolean reverseLayout, boolean rtl) {
        calculator.calculateOffsets(outRect, position, spanIndex, childCount, orientation, reverseLayout, rtl);
    }

    public OffsetCalculator getCalculator() {
        return calculator;
    }

    public void attachClickListener(Context context, View itemView, int position, int spanIndex, RecyclerView.State state) {
        // A listener set after an item's offsets were computed is attached only when this method
        // runs again for that view.
        if (itemClickListener != null) {
            itemView.setOnClickListener(createClickListener(context, itemView, position, spanIndex, state));
        }
    }

    @NonNull
    private View.OnClickListener createClickListener(Context context, View itemView, int position, int spanIndex, RecyclerView.State state) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, so setting the listener to null stops callbacks
                // from views that were already wired.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(context, itemView, position, spanIndex, state);
                }
            }
        };
    }

    public void setOnClickLayoutMarginItemListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
