package common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import l.c.a.c.a.c0.e;

public abstract class PagingAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements e {


    public final int pageSize = 10;

    /**
     * This is the last loaded page, counted from 1; resolvePageIndex(false) peeks at the next one
     * without changing it, e.g. 1 gives 2.
     */
    public int pageIndex = 1;

    public PagingAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public void setPageData(List<T> list, boolean refresh) {
        // Null is ignored and pageIndex stays unchanged.
        if (null == list) {
            return;
        }

        if (refresh) {
            n1(list);
            pageIndex = 1;
            // Only a page of 1 to 9 items reaches this; an empty refresh skips it.
            if (list.size() > 0 && list.size() < pageSize) {
                i0().B(true);
            }
        } else {
            s(list);
            pageIndex++;
            if (list.size() < pageSize) {
                i0().B(true);
            } else {
                i0().z();
            }
        }
    }

    public int resolvePageIndex(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            return pageIndex;
        } else {
            return pageIndex + 1;
        }
    }


    public void refreshItem(T itemData) {
        notifyItemChanged(h0(itemData));
    }

    public void refreshItemAfter(T itemData) {
        notifyItemChanged(h0(itemData) + 1);
    }
}
