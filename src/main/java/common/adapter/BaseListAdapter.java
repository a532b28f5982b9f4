package common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }


    /**
     * Passes null data to the superclass.
     */
    public BaseListAdapter(int layoutResId) {
        super(layoutResId, null);
    }


    /**
     * Notifies the position getItemPosition returns for itemData.
     */
    public void refreshItem(T itemData) {
        notifyItemChanged(getItemPosition(itemData));
    }
}
