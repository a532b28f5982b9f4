package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorio.dorrorio.common.R;
import com.dorrorio.dorrorio.common.view.EmptyView;

import j.b.i0;
import j.b.j0;

public final class DefaultErrorViewBinding implements j.g0.c {
  @i0
  private final EmptyView rootView;

  @i0
  public final EmptyView emptyView;

  private DefaultErrorViewBinding(@i0 EmptyView rootView, @i0 EmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @i0
  public EmptyView getRoot() {
    return rootView;
  }

  @i0
  public static DefaultErrorViewBinding inflate(@i0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0
  public static DefaultErrorViewBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_error_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0
  public static DefaultErrorViewBinding bind(@i0 View rootView) {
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
