package common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;

public abstract class PagingAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {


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
            setList(list);
            pageIndex = 1;
            // Only a page of 1 to 9 items reaches this; an empty refresh skips it.
            if (list.size() > 0 && list.size() < pageSize) {
                getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            addData(list);
            pageIndex++;
            if (list.size() < pageSize) {
                getLoadMoreModule().loadMoreEnd(true);
            } else {
                getLoadMoreModule().loadMoreComplete();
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
        notifyItemChanged(getItemPosition(itemData));
    }

    public void refreshItemAfter(T itemData) {
        notifyItemChanged(getItemPosition(itemData) + 1);
    }
}
