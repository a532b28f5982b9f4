/*
 * Binds main_index_top_info_panel_layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. It exposes nine children: ImageViews, LinearLayouts, TextViews and one plain View.
 * inflate builds the tree and forwards it to bind, which walks the nine ids in a fixed order and
 * builds the holder only when all of them resolve. getRoot returns the ConstraintLayout typed as
 * such.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

/**
 * 首页头部区域
 */
public final class MainIndexTopInfoPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView histroyBtn;

  @NonNull
  public final ImageView ivCarrier;

  @NonNull
  public final LinearLayout llCarrier;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView startScanWifiBtn;

  @NonNull
  public final TextView tvCarrier;

  /**
   * Typed as View, so the layout can use any view class for view_line without breaking the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView wifiNameTv;

  @NonNull
  public final TextView wifiStatusTv;

  private MainIndexTopInfoPanelBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView histroyBtn, @NonNull ImageView ivCarrier, @NonNull LinearLayout llCarrier,
      @NonNull LinearLayout llHeader, @NonNull TextView startScanWifiBtn,
      @NonNull TextView tvCarrier, @NonNull View viewLine, @NonNull TextView wifiNameTv,
      @NonNull TextView wifiStatusTv) {
    this.root = root;
    this.histroyBtn = histroyBtn;
    this.ivCarrier = ivCarrier;
    this.llCarrier = llCarrier;
    this.llHeader = llHeader;
    this.startScanWifiBtn = startScanWifiBtn;
    this.tvCarrier = tvCarrier;
    this.viewLine = viewLine;
    this.wifiNameTv = wifiNameTv;
    this.wifiStatusTv = wifiStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainIndexTopInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIndexTopInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is always false here, so the inflater returns the layout's own
    // ConstraintLayout. With true it would return the parent, and the cast in bind could fail.
    View view = inflater.inflate(R.layout.main_index_top_info_panel_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MainIndexTopInfoPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The generic findViewById result is cast to the declared local type. An id placed on a view
      // of the wrong class therefore throws ClassCastException here, instead of taking the
      // missing-id path.
      id = R.id.histroyBtn;
      ImageView histroyBtn = rootView.findViewById(id);
      if (histroyBtn == null) {
        break missingId;
      }

      id = R.id.iv_carrier;
      ImageView ivCarrier = rootView.findViewById(id);
      if (ivCarrier == null) {
        break missingId;
      }

      id = R.id.ll_carrier;
      LinearLayout llCarrier = rootView.findViewById(id);
      if (llCarrier == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.startScanWifiBtn;
      TextView startScanWifiBtn = rootView.findViewById(id);
      if (startScanWifiBtn == null) {
        break missingId;
      }

      id = R.id.tv_carrier;
      TextView tvCarrier = rootView.findViewById(id);
      if (tvCarrier == null) {
        break missingId;
      }

      // Only this lookup asks for nothing narrower than View, so it can fail solely because the
      // view is absent.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wifiNameTv;
      TextView wifiNameTv = rootView.findViewById(id);
      if (wifiNameTv == null) {
        break missingId;
      }

      id = R.id.wifiStatusTv;
      TextView wifiStatusTv = rootView.findViewById(id);
      if (wifiStatusTv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all nine lookups succeed; a tree rooted
      // in another type fails here with ClassCastException.
      return new MainIndexTopInfoPanelBinding((ConstraintLayout) rootView, histroyBtn, ivCarrier,
          llCarrier, llHeader, startScanWifiBtn, tvCarrier, viewLine, wifiNameTv, wifiStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
