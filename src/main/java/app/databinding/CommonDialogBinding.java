package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.dorrorio.common.R;

import j.b.i0;
import j.b.j0;

public final class CommonDialogBinding implements j.g0.c {
  @i0
  private final LinearLayout rootView;

  @i0
  public final View btDivider;

  @i0
  public final TextView btLeft;

  @i0
  public final TextView btRight;

  @i0
  public final TextView content;

  @i0
  public final TextView title;

  private CommonDialogBinding(@i0 LinearLayout rootView, @i0 View btDivider,
      @i0 TextView btLeft, @i0 TextView btRight, @i0 TextView content,
      @i0 TextView title) {
    this.rootView = rootView;
    this.btDivider = btDivider;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.content = content;
    this.title = title;
  }

  @Override
  @i0
  public LinearLayout getRoot() {
    return rootView;
  }

  @i0
  public static CommonDialogBinding inflate(@i0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0
  public static CommonDialogBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup parent, boolean attachToParent) {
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
  @i0
  public static CommonDialogBinding bind(@i0 View rootView) {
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
