/*
 * One item kind: isForItem picks items, onBindViewHolder fills the holder.
 */
package ui.recycler;

public interface AdapterDelegate<T> {
    boolean isForItem(T item, int position);
    void onBindViewHolder(RecyclerHolder holder, T item, int position);
    int getViewType();
}
