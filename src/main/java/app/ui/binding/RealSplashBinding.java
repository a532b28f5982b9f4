/*
 * Wraps a layout whose root is a RelativeLayout and that exposes no child views. Both inflate
 * overloads reduce to bind, and bind only checks the root and casts it. The binding does nothing
 * beyond returning that root from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

import java.util.Objects;

public final class RealSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RealSplashBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the splash root itself; attaching to parent
    // happens only through addView.
    View root = inflater.inflate(R.layout.real_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealSplashBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below without error, so this check makes a null input fail
    // at once with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A non-null root that is not a RelativeLayout throws ClassCastException here.
    return new RealSplashBinding((RelativeLayout) rootView);
  }
}
