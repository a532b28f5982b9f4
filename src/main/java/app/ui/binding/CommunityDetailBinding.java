/*
 * Holds typed references to the eight child views of a LinearLayout-rooted layout: a
 * BaseTitleLayout, two TextViews, a nested LinearLayout, a CommunityDetailView, a
 * DefaultErrorView, an EditText and an ImageView. Both inflate overloads only build the view tree
 * and pass its root to bind. bind resolves each child by id in a fixed order and calls the private
 * constructor only after all eight are found. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.view.DefaultErrorView;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;
import com.dorrorio.dorrorio.view.CommunityDetailView;

public final class CommunityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleLayout baseTitleLayout;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final LinearLayout commentDetailViewPanel;

  @NonNull
  public final CommunityDetailView communityDetailView;

  @NonNull
  public final DefaultErrorView defaultErrorView;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView sendBtn;

  private CommunityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleLayout baseTitleLayout, @NonNull TextView commentCountTv,
      @NonNull LinearLayout commentDetailViewPanel,
      @NonNull CommunityDetailView communityDetailView,
      @NonNull DefaultErrorView defaultErrorView, @NonNull EditText editEt,
      @NonNull ImageView ivDelete, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.baseTitleLayout = baseTitleLayout;
    this.commentCountTv = commentCountTv;
    this.commentDetailViewPanel = commentDetailViewPanel;
    this.communityDetailView = communityDetailView;
    this.defaultErrorView = defaultErrorView;
    this.editEt = editEt;
    this.ivDelete = ivDelete;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as the source of layout parameters here; because attachToRoot is false,
    // the caller's flag alone decides, through addView, whether the root joins parent.
    View root = inflater.inflate(R.layout.community_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and the first miss breaks out of the labelled block. For
    // example, if both editEt and sendBtn are absent, id was last set to the editEt id, so the
    // error names editEt and sendBtn is never checked.
    missingId: {
      id = R.id.baseTitleLayout;
      BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.commentDetailViewPanel;
      LinearLayout commentDetailViewPanel = rootView.findViewById(id);
      if (commentDetailViewPanel == null) {
        break missingId;
      }

      id = R.id.communityDetailView;
      CommunityDetailView communityDetailView = rootView.findViewById(id);
      if (communityDetailView == null) {
        break missingId;
      }

      id = R.id.defaultErrorView;
      DefaultErrorView defaultErrorView = rootView.findViewById(id);
      if (defaultErrorView == null) {
        break missingId;
      }

      id = R.id.editEt;
      EditText editEt = rootView.findViewById(id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      TextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new CommunityDetailBinding((LinearLayout) rootView, baseTitleLayout, commentCountTv,
          commentDetailViewPanel, communityDetailView, defaultErrorView, editEt, ivDelete, sendBtn);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
