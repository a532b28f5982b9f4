/*
 * Gives typed access to a layout whose root is a FrameLayout holding one required TextView. Both
 * inflate overloads end in bind, and bind can also be called on a view that is already inflated.
 * bind looks the text view up once and passes it to the private constructor, so callers read the
 * field later without any further lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class CommentPopWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commentPopWindowTv;

  private CommentPopWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commentPopWindowTv) {
    this.rootView = rootView;
    this.commentPopWindowTv = commentPopWindowTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters for the root,
    // while attaching is done only by the addView call below when the caller asks for it.
    View root = inflater.inflate(R.layout.comment_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when the lookup misses and the break skips the
    // constructor, id still holds the id of the absent view.
    missingId: {
      id = R.id.commentPopWindowTv;
      TextView commentPopWindowTv = rootView.findViewById(id);
      if (commentPopWindowTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new CommentPopWindowBinding((FrameLayout) rootView, commentPopWindowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
