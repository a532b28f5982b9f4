package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.dorrorio.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Uses the same ids as CommonDialogBinding, but content must be a FrameLayout rather than a
 * TextView.
 */
public final class CustomViewDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btDivider;

  @NonNull
  public final TextView btLeft;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView title;

  private CustomViewDialogBinding(@NonNull LinearLayout rootView, @NonNull View btDivider,
      @NonNull TextView btLeft, @NonNull TextView btRight, @NonNull FrameLayout content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btDivider = btDivider;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attachToParent with a null parent throws when
    // adding.
    View root = inflater.inflate(R.layout.custom_view_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is checked in order, and the first missing id is reported.
   */
  @NonNull
  public static CustomViewDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_divider;
      View btDivider = rootView.findViewById(id);
      if (btDivider == null) {
        break missingId;
      }

      id = R.id.bt_left;
      TextView btLeft = rootView.findViewById(id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      TextView btRight = rootView.findViewById(id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.content;
      // A content view of another type throws ClassCastException here, not the missing-id
      // exception.
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CustomViewDialogBinding((LinearLayout) rootView, btDivider, btLeft, btRight,
          content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
