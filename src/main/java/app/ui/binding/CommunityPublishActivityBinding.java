/*
 * Wraps a LinearLayout-rooted layout and exposes seven required children: an ImageView, a
 * LinearLayout, a BaseTitleLayout, an EditText, a NestedScrollView, a RecyclerView and a TextView.
 * The inflate overloads create the tree and delegate to bind. bind searches the root's whole
 * subtree by id, so each child may sit at any depth under the root. The private constructor is
 * reached only once every lookup has returned a view, which keeps all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

public final class CommunityPublishActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreeImg;

  @NonNull
  public final LinearLayout agreePanel;

  @NonNull
  public final BaseTitleLayout baseTitleLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvCommit;

  private CommunityPublishActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agreeImg, @NonNull LinearLayout agreePanel,
      @NonNull BaseTitleLayout baseTitleLayout, @NonNull EditText etContent,
      @NonNull NestedScrollView nsContent, @NonNull RecyclerView rvImg,
      @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.agreeImg = agreeImg;
    this.agreePanel = agreePanel;
    this.baseTitleLayout = baseTitleLayout;
    this.etContent = etContent;
    this.nsContent = nsContent;
    this.rvImg = rvImg;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters without
    // adding it. The addView below performs the attach only when attachToParent is true.
    View root = inflater.inflate(R.layout.community_publish_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityPublishActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, and the first null result breaks out. The seven
    // lookups run in field order, from agreeImg to tvCommit, which is also the order in which
    // missing views are reported.
    missingId: {
      id = R.id.agreeImg;
      ImageView agreeImg = rootView.findViewById(id);
      if (agreeImg == null) {
        break missingId;
      }

      id = R.id.agreePanel;
      LinearLayout agreePanel = rootView.findViewById(id);
      if (agreePanel == null) {
        break missingId;
      }

      id = R.id.baseTitleLayout;
      BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.nsContent;
      NestedScrollView nsContent = rootView.findViewById(id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rvImg;
      RecyclerView rvImg = rootView.findViewById(id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all seven
      // children were found.
      return new CommunityPublishActivityBinding((LinearLayout) rootView, agreeImg, agreePanel,
          baseTitleLayout, etContent, nsContent, rvImg, tvCommit);
    }
    // The failing id is converted into its resource name, so the exception message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
