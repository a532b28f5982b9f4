/*
 * Binds the activity_main layout, a LinearLayout root containing a NoScrollViewpager and a
 * MainBottomPanelView. inflate creates the tree and delegates to bind, which resolves homeVp first
 * and then mainBottomPanelView. bind throws a NullPointerException naming the first id it cannot
 * find. The holder keeps the two references and exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.view.MainBottomPanelView;
import com.dorrorio.dorrorio.view.NoScrollViewpager;

/**
 * 主布局文件
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final NoScrollViewpager homeVp;

  @NonNull
  public final MainBottomPanelView mainBottomPanelView;

  private MainActivityBinding(@NonNull LinearLayout root, @NonNull NoScrollViewpager homeVp,
      @NonNull MainBottomPanelView mainBottomPanelView) {
    this.root = root;
    this.homeVp = homeVp;
    this.mainBottomPanelView = mainBottomPanelView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root already typed
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This convenience form has no parent, so the result is detached and its root lacks
   * parent-derived layout parameters until it is added somewhere.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.activity_main, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.homeVp;
      NoScrollViewpager homeVp = rootView.findViewById(id);
      if (homeVp == null) {
        break missingId;
      }

      id = R.id.mainBottomPanelView;
      MainBottomPanelView mainBottomPanelView = rootView.findViewById(id);
      if (mainBottomPanelView == null) {
        break missingId;
      }

      // The cast relies on the activity_main root being a LinearLayout, and it runs only after
      // both lookups succeed.
      return new MainActivityBinding((LinearLayout) rootView, homeVp, mainBottomPanelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
