/*
 * Holds the views of main_index_recommend_view_layout: a LinearLayout root, an inner LinearLayout
 * named indexRecommendContentPanel and a TextView named seeMoreBtn. Construction goes only through
 * bind, reached directly or via inflate. bind looks up the two children by id and throws a
 * NullPointerException carrying the resource name of the first one that is absent.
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

/**
 * 首页推荐view布局
 */
public final class MainIndexRecommendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This is a second LinearLayout, separate from root. findViewById checks the view it is called
   * on first, so bind would return root itself only if the root carried this id.
   */
  @NonNull
  public final LinearLayout indexRecommendContentPanel;

  @NonNull
  public final TextView seeMoreBtn;

  private MainIndexRecommendViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout indexRecommendContentPanel, @NonNull TextView seeMoreBtn) {
    this.root = root;
    this.indexRecommendContentPanel = indexRecommendContentPanel;
    this.seeMoreBtn = seeMoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainIndexRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIndexRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating against the parent without attaching makes the returned view this layout's own
    // root, which bind needs for its cast. When attachToRoot is true, the caller must supply a
    // non-null root.
    View view = inflater.inflate(R.layout.main_index_recommend_view_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MainIndexRecommendViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.indexRecommendContentPanel;
      LinearLayout indexRecommendContentPanel = rootView.findViewById(id);
      if (indexRecommendContentPanel == null) {
        break missingId;
      }

      id = R.id.seeMoreBtn;
      TextView seeMoreBtn = rootView.findViewById(id);
      if (seeMoreBtn == null) {
        break missingId;
      }

      return new MainIndexRecommendViewBinding((LinearLayout) rootView, indexRecommendContentPanel,
          seeMoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
