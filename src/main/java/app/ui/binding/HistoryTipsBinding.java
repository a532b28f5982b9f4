/*
 * Wraps the activity_history_tips layout, a LinearLayout root with a BaseTitleLayout and a
 * TextView referenced as commitBtn. Callers either inflate, which builds the view tree and passes
 * it to bind, or call bind directly on a tree they already have. bind checks both ids before
 * constructing, so a built holder always carries both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

/**
 * 历史提示页面
 */
public final class HistoryTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BaseTitleLayout baseTitleLayout;

  @NonNull
  public final TextView commitBtn;

  private HistoryTipsBinding(@NonNull LinearLayout root, @NonNull BaseTitleLayout baseTitleLayout,
      @NonNull TextView commitBtn) {
    this.root = root;
    this.baseTitleLayout = baseTitleLayout;
    this.commitBtn = commitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is given to the inflater only for layout parameters, and attachToRoot is applied
    // afterwards through addView. This way bind always receives the inflated root itself rather
    // than the parent.
    View view = inflater.inflate(R.layout.activity_history_tips, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HistoryTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.baseTitleLayout;
      BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      // The view is looked up as a plain TextView, so the layout may use any TextView subclass for
      // this id.
      id = R.id.commitBtn;
      TextView commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      return new HistoryTipsBinding((LinearLayout) rootView, baseTitleLayout, commitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
