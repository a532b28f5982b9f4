/*
 * Binds a FrameLayout-rooted layout to four required children: three TextViews and one
 * LinearLayout. The inflate overloads produce the view tree and call bind. bind looks the children
 * up by id in a fixed order and passes them to the private constructor. If any one is missing,
 * bind throws a NullPointerException that names it, and no binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class CommunityTabPopwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final LinearLayout otherPanel;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final TextView unlikeTv;

  private CommunityTabPopwindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deleteTv, @NonNull LinearLayout otherPanel,
      @NonNull TextView reportTv, @NonNull TextView unlikeTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.otherPanel = otherPanel;
    this.reportTv = reportTv;
    this.unlikeTv = unlikeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityTabPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityTabPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent.
    // Attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.community_tab_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityTabPopwindowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if reportTv is missing, deleteTv and otherPanel were already found, unlikeTv is
    // never searched, and the message names reportTv.
    missingId: {
      id = R.id.deleteTv;
      TextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.otherPanel;
      LinearLayout otherPanel = rootView.findViewById(id);
      if (otherPanel == null) {
        break missingId;
      }

      id = R.id.reportTv;
      TextView reportTv = rootView.findViewById(id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.unlikeTv;
      TextView unlikeTv = rootView.findViewById(id);
      if (unlikeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new CommunityTabPopwindowBinding((FrameLayout) rootView, deleteTv, otherPanel,
          reportTv, unlikeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
