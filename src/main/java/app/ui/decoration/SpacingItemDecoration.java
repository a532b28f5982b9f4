/*
 * Concrete decoration that, for each item, works out the adapter position, span index, orientation
 * and reverse flag from whichever layout manager the RecyclerView uses. It then wires the click
 * listener onto the item view and hands the values to the shared OffsetCalculator. With the
 * one-argument constructor spanCount is 1, so a plain list gets spacing only between consecutive
 * items.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.Px;

public class SpacingItemDecoration extends MarginItemDecoration {

    public SpacingItemDecoration(@Px int spacing) {
        this(1, spacing);
    }

    public SpacingItemDecoration(int spanCount, @Px int spacing) {
        super(spanCount, spacing);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Fallback span index, used when the layout manager matches none of the types below.
        int spanIndex = position % getSpanCount();
        int orientation = RecyclerView.VERTICAL;
        boolean reverseLayout = false;
        // For grids the real span index comes from the item's LayoutParams; with staggered
        // placement or multi-span items it need not equal position % spanCount.
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getOrientation();
            reverseLayout = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getReverseLayout();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
            reverseLayout = ((GridLayoutManager) parent.getLayoutManager()).getReverseLayout();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            reverseLayout = ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
            // A linear list has a single span, so every item uses span index 0.
            spanIndex = 0;
            position = parent.getChildAdapterPosition(view);
        }
        // The listener is re-attached each time offsets are computed, and it keeps the position
        // and span index from this pass.
        attachClickListener(parent.getContext(), view, position, spanIndex, state);
        applyItemOffsets(outRect, position, spanIndex, state.getItemCount(), orientation, reverseLayout, false);
    }

    @Override
    public void applyUniformPadding(RecyclerView recyclerView, @Px int padding) {
        super.applyUniformPadding(recyclerView, padding);
    }

    @Override
    public void applyPadding(RecyclerView recyclerView, @Px int paddingTop, @Px int paddingBottom, @Px int paddingLeft, @Px int paddingRight) {
        super.applyPadding(recyclerView, paddingTop, paddingBottom, paddingLeft, paddingRight);
    }

    @Override
    public void setOnClickLayoutMarginItemListener(ItemClickListener listener) {
        super.setOnClickLayoutMarginItemListener(listener);
    }

}
