/*
 * Binds a ConstraintLayout-rooted layout to a TextView, an ImageView, a LinearLayout and a child
 * typed only as View. The field clRoot is the root itself. The inflate overloads create the view
 * tree and call bind. bind casts the root, then looks up each child by id and builds the binding
 * only if all four are present. Because localView is typed as plain View, any kind of view with
 * that id satisfies its lookup.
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

public final class ScanDeviceItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View localView;

  private ScanDeviceItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView deviceNameTv,
      @NonNull ImageView ivDevice, @NonNull LinearLayout llContent,
      @NonNull View localView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.deviceNameTv = deviceNameTv;
    this.ivDevice = ivDevice;
    this.llContent = llContent;
    this.localView = localView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without the root being attached. Only attachToParent,
    // through addView, puts the item into parent.
    View root = inflater.inflate(R.layout.scan_device_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanDeviceItemViewBinding bind(@NonNull View rootView) {
    // The root view is itself the clRoot view.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // The lookups run deviceNameTv, iv_device, ll_content, local_view. On the first miss id keeps
    // that view's id, and the views after it are never searched.
    missingId: {
      id = R.id.deviceNameTv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.local_view;
      View localView = rootView.findViewById(id);
      if (localView == null) {
        break missingId;
      }

      // rootView and clRoot end up as the same object, so getRoot and clRoot return one view.
      return new ScanDeviceItemViewBinding((ConstraintLayout) rootView, clRoot, deviceNameTv,
          ivDevice, llContent, localView);
    }
    // Reached only after a break. The failing id is turned into its resource name so that the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
