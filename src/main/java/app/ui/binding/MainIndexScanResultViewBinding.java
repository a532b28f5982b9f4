/*
 * Collects the seven child views of main_index_scan_result_view_layout under its LinearLayout
 * root: an ImageView, a LinearLayout, two MyScanDeivceView instances, a RecyclerView and two
 * TextViews. bind resolves them in declaration order and only then calls the private constructor,
 * so the public final fields are fixed at construction and never null. Because inflating and
 * binding are separate, a caller holding an existing tree can bind it without inflating again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.view.MyScanDeivceView;

/**
 * 首页扫描结果view
 */
public final class MainIndexScanResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llDevices;

  /**
   * myDeviceInfoView and myWifiInfoView share the type MyScanDeivceView but are found under
   * distinct ids, so the two lookups return two different views.
   */
  @NonNull
  public final MyScanDeivceView myDeviceInfoView;

  @NonNull
  public final MyScanDeivceView myWifiInfoView;

  @NonNull
  public final RecyclerView scanResultList;

  @NonNull
  public final TextView scanResultTv;

  @NonNull
  public final TextView scanTipsTv;

  private MainIndexScanResultViewBinding(@NonNull LinearLayout root, @NonNull ImageView ivResult,
      @NonNull LinearLayout llDevices, @NonNull MyScanDeivceView myDeviceInfoView,
      @NonNull MyScanDeivceView myWifiInfoView, @NonNull RecyclerView scanResultList,
      @NonNull TextView scanResultTv, @NonNull TextView scanTipsTv) {
    this.root = root;
    this.ivResult = ivResult;
    this.llDevices = llDevices;
    this.myDeviceInfoView = myDeviceInfoView;
    this.myWifiInfoView = myWifiInfoView;
    this.scanResultList = scanResultList;
    this.scanResultTv = scanResultTv;
    this.scanTipsTv = scanTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainIndexScanResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIndexScanResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.main_index_scan_result_view_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MainIndexScanResultViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the id before searching, so when a break leaves the block the id still
    // identifies the lookup that failed. For instance, if scanResultList is absent after four
    // successful lookups, the message names scanResultList and the two TextViews are never
    // searched.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_devices;
      LinearLayout llDevices = rootView.findViewById(id);
      if (llDevices == null) {
        break missingId;
      }

      id = R.id.myDeviceInfoView;
      MyScanDeivceView myDeviceInfoView = rootView.findViewById(id);
      if (myDeviceInfoView == null) {
        break missingId;
      }

      id = R.id.myWifiInfoView;
      MyScanDeivceView myWifiInfoView = rootView.findViewById(id);
      if (myWifiInfoView == null) {
        break missingId;
      }

      id = R.id.scanResultList;
      RecyclerView scanResultList = rootView.findViewById(id);
      if (scanResultList == null) {
        break missingId;
      }

      id = R.id.scanResultTv;
      TextView scanResultTv = rootView.findViewById(id);
      if (scanResultTv == null) {
        break missingId;
      }

      id = R.id.scanTipsTv;
      TextView scanTipsTv = rootView.findViewById(id);
      if (scanTipsTv == null) {
        break missingId;
      }

      return new MainIndexScanResultViewBinding((LinearLayout) rootView, ivResult, llDevices,
          myDeviceInfoView, myWifiInfoView, scanResultList, scanResultTv, scanTipsTv);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/scanTipsTv". If the id cannot be resolved, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
