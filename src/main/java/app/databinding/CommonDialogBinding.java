package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.dorrorio.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CommonDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btDivider;

  @NonNull
  public final TextView btLeft;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private CommonDialogBinding(@NonNull LinearLayout rootView, @NonNull View btDivider,
      @NonNull TextView btLeft, @NonNull TextView btRight, @NonNull TextView content,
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
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters; attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five views are required; the first absent id, in the order below, is named in the
   * exception thrown at the end.
   */
  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_divider;
      // Looked up as a plain View, so any widget type satisfies bt_divider.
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
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast fails unless the layout root is a LinearLayout.
      return new CommonDialogBinding((LinearLayout) rootView, btDivider, btLeft, btRight, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
