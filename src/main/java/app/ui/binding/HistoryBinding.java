/*
 * Holds typed references to the views of the activity_history layout: a LinearLayout root with a
 * BaseTitleLayout and a RecyclerView. Both inflate overloads end in bind. bind looks each view up
 * by id and builds the holder only when both are found, so an instance never has a null field. A
 * layout lacking either view produces a NullPointerException naming that id instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

/**
 * 历史记录页面
 */
public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BaseTitleLayout baseTitleLayout;

  @NonNull
  public final RecyclerView rvHistory;

  private HistoryBinding(@NonNull LinearLayout root, @NonNull BaseTitleLayout baseTitleLayout,
      @NonNull RecyclerView rvHistory) {
    this.root = root;
    this.baseTitleLayout = baseTitleLayout;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot forced to false, so the parent only supplies layout
   * parameters; the view is then added by hand when asked. Passing attachToRoot true with a null
   * root throws at root.addView.
   */
  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.activity_history, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.baseTitleLayout;
      BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      return new HistoryBinding((LinearLayout) rootView, baseTitleLayout, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
