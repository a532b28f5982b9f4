package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.dorrorio.common.R;

import j.b.i0;
import j.b.j0;

public final class EmptyViewBinding implements j.g0.c {
  @i0
  private final LinearLayout rootView;

  @i0
  public final ImageView ivEmpty;

  @i0
  public final TextView tvEmpty;

  @i0
  public final TextView tvRetry;

  private EmptyViewBinding(@i0 LinearLayout rootView, @i0 ImageView ivEmpty,
      @i0 TextView tvEmpty, @i0 TextView tvRetry) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvRetry = tvRetry;
  }

  @Override
  @i0
  public LinearLayout getRoot() {
    return rootView;
  }

  @i0
  public static EmptyViewBinding inflate(@i0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0
  public static EmptyViewBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent with a null parent fails when
    // adding.
    View root = inflater.inflate(R.layout.empty_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_empty, tv_empty and tv_retry are required and checked in that order; the first one absent
   * is named in the thrown NullPointerException.
   */
  @i0
  public static EmptyViewBinding bind(@i0 View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EmptyViewBinding((LinearLayout) rootView, ivEmpty, tvEmpty, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
