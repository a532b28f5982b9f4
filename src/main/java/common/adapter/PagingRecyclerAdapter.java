package common.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class PagingRecyclerAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    public final int pageSize = 10;

    /**
     * Counts the last loaded page from 1; setPageData increments it only after appending a
     * non-refresh page.
     */
    public int pageIndex = 1;

    public void setPageData(List<T> list, boolean refresh) {
        if (null == list) {
            return;
        }

        if (refresh) {
            setList(list);
            pageIndex = 1;
            if(list.size()>0 && list.size() < pageSize){
                getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            addData(list);
            pageIndex++;
            // With pageSize 10, any append of 0 to 9 items takes this branch, and exactly 10 or
            // more takes the other.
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
