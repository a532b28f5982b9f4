package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorio.dorrorio.common.R;
import com.dorrorio.dorrorio.common.view.EmptyView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DefaultErrorViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final EmptyView rootView;

  @NonNull
  public final EmptyView emptyView;

  private DefaultErrorViewBinding(@NonNull EmptyView rootView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public EmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_error_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultErrorViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is the EmptyView, so rootView and emptyView are the same object; any other
    // root type throws ClassCastException.
    EmptyView emptyView = (EmptyView) rootView;
    return new DefaultErrorViewBinding((EmptyView) rootView, emptyView);
  }
}
