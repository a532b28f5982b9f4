package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorio.dorrorio.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DefaultLoadingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ImageView progressImg;

  @NonNull
  public final TextView progressTxt;

  private DefaultLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout loadingLayout, @NonNull FrameLayout parentLayout,
      @NonNull ImageView progressImg, @NonNull TextView progressTxt) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.parentLayout = parentLayout;
    this.progressImg = progressImg;
    this.progressTxt = progressTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes layout parameters; attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.default_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * loading_layout, progress_img and progress_txt are required and checked in that order; the
   * first missing one is named in the exception.
   */
  @NonNull
  public static DefaultLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // parentLayout is the root itself and needs no lookup, so no id is checked; a root that is
      // not a FrameLayout throws ClassCastException.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.progress_img;
      ImageView progressImg = rootView.findViewById(id);
      if (progressImg == null) {
        break missingId;
      }

      id = R.id.progress_txt;
      TextView progressTxt = rootView.findViewById(id);
      if (progressTxt == null) {
        break missingId;
      }

      return new DefaultLoadingBinding((FrameLayout) rootView, loadingLayout, parentLayout,
          progressImg, progressTxt);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
