/*
 * Binds main_index_view_layout: a FrameLayout root holding a SmartRefreshLayout and four custom
 * views of types MainIndexRecommendView, MainIndexScanResultView, MainIndexTopInfoPanel and
 * MainIndexVipBuyTipsView. inflate builds the tree and hands it to bind, which resolves the five
 * ids in order. It constructs the holder only once all are present, so every field is set and none
 * is null. Each custom view is reached as a single widget, and its inner children are not looked
 * up here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.view.MainIndexRecommendView;
import com.dorrorio.dorrorio.view.MainIndexScanResultView;
import com.dorrorio.dorrorio.view.MainIndexTopInfoPanel;
import com.dorrorio.dorrorio.view.MainIndexVipBuyTipsView;

/**
 * 首页布局layout
 */
public final class MainIndexViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final MainIndexRecommendView mainIndexRecommendView;

  @NonNull
  public final MainIndexScanResultView mainIndexScanResultView;

  /**
   * This child is looked up by its own id like the others. findViewById searches the whole
   * subtree, so the four custom views may sit inside it or beside it.
   */
  @NonNull
  public final SmartRefreshLayout mainIndexSmartRefrsh;

  /**
   * The field type is MainIndexTopInfoPanel while its id and field name end in View; the lookup
   * goes by id, so only the id has to match the layout.
   */
  @NonNull
  public final MainIndexTopInfoPanel mainIndexTopInfoPanelView;

  @NonNull
  public final MainIndexVipBuyTipsView mainIndexVipBuyTipsView;

  private MainIndexViewBinding(@NonNull FrameLayout root,
      @NonNull MainIndexRecommendView mainIndexRecommendView,
      @NonNull MainIndexScanResultView mainIndexScanResultView,
      @NonNull SmartRefreshLayout mainIndexSmartRefrsh,
      @NonNull MainIndexTopInfoPanel mainIndexTopInfoPanelView,
      @NonNull MainIndexVipBuyTipsView mainIndexVipBuyTipsView) {
    this.root = root;
    this.mainIndexRecommendView = mainIndexRecommendView;
    this.mainIndexScanResultView = mainIndexScanResultView;
    this.mainIndexSmartRefrsh = mainIndexSmartRefrsh;
    this.mainIndexTopInfoPanelView = mainIndexTopInfoPanelView;
    this.mainIndexVipBuyTipsView = mainIndexVipBuyTipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainIndexViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIndexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater apply the layout root's layout_
    // attributes using that parent's LayoutParams. It still returns the FrameLayout itself, which
    // is what bind receives.
    View view = inflater.inflate(R.layout.main_index_view_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MainIndexViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.mainIndexRecommendView;
      MainIndexRecommendView mainIndexRecommendView = rootView.findViewById(id);
      if (mainIndexRecommendView == null) {
        break missingId;
      }

      id = R.id.mainIndexScanResultView;
      MainIndexScanResultView mainIndexScanResultView = rootView.findViewById(id);
      if (mainIndexScanResultView == null) {
        break missingId;
      }

      id = R.id.mainIndexSmartRefrsh;
      SmartRefreshLayout mainIndexSmartRefrsh = rootView.findViewById(id);
      if (mainIndexSmartRefrsh == null) {
        break missingId;
      }

      id = R.id.mainIndexTopInfoPanelView;
      MainIndexTopInfoPanel mainIndexTopInfoPanelView = rootView.findViewById(id);
      if (mainIndexTopInfoPanelView == null) {
        break missingId;
      }

      id = R.id.mainIndexVipBuyTipsView;
      MainIndexVipBuyTipsView mainIndexVipBuyTipsView = rootView.findViewById(id);
      if (mainIndexVipBuyTipsView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The FrameLayout cast assumes the
      // layout root has that type and otherwise throws ClassCastException.
      return new MainIndexViewBinding((FrameLayout) rootView, mainIndexRecommendView,
          mainIndexScanResultView, mainIndexSmartRefrsh, mainIndexTopInfoPanelView,
          mainIndexVipBuyTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
