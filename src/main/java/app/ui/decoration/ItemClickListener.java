/*
 * Callback for a tapped item, with its context, view, position, span index and state.
 */
package app.ui.decoration;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(Context context, View itemView, int itemPosition, int spanIndex, RecyclerView.State state);
}
