package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrorio.dorrorio.common.R;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;
import com.dorrorio.dorrorio.common.widget.webview.WebProgressView;

import j.b.i0;
import j.b.j0;

public final class ActivityWebBinding implements j.g0.c {
  @i0
  private final LinearLayout rootView;

  @i0
  public final BaseTitleLayout baseTitle;

  @i0
  public final WebProgressView webView;

  private ActivityWebBinding(@i0 LinearLayout rootView, @i0 BaseTitleLayout baseTitle,
      @i0 WebProgressView webView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.webView = webView;
  }

  @Override
  @i0
  public LinearLayout getRoot() {
    return rootView;
  }

  @i0
  public static ActivityWebBinding inflate(@i0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @i0
  public static ActivityWebBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is done by hand, so
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @i0
  public static ActivityWebBinding bind(@i0 View rootView) {
    int id;
    // Views are looked up in order; the first missing one breaks out with its id still held in id.
    missingId: {
      id = R.id.base_title;
      BaseTitleLayout baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebProgressView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, baseTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
