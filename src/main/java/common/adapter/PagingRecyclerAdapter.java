package common.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.adapter.layout.c;
import l.c.a.c.a.c0.e;
import l.c.a.c.a.z.b;

public abstract class PagingRecyclerAdapter<T extends b> extends c<T, BaseViewHolder> implements e {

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
            n1(list);
            pageIndex = 1;
            if(list.size()>0 && list.size() < pageSize){
                i0().B(true);
            }
        } else {
            s(list);
            pageIndex++;
            // With pageSize 10, any append of 0 to 9 items takes this branch, and exactly 10 or
            // more takes the other.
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
