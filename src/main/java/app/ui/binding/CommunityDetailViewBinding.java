/*
 * Binds a LinearLayout-rooted layout to nine typed child references: three TextViews, five
 * ImageViews and one nested LinearLayout. The inflate overloads only create the view tree and hand
 * it to bind. bind resolves every child by id in declaration order and builds the binding through
 * the private constructor. A binding exists only when all nine lookups succeed; otherwise bind
 * throws and no partial object is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class CommunityDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final LinearLayout photoPanel;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userNameTv;

  private CommunityDetailViewBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView moreBtn, @NonNull LinearLayout photoPanel, @NonNull TextView timeTv,
      @NonNull ImageView userHeadImg, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.moreBtn = moreBtn;
    this.photoPanel = photoPanel;
    this.timeTv = timeTv;
    this.userHeadImg = userHeadImg;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent.
    // The optional attach is done separately by addView.
    View root = inflater.inflate(R.layout.community_detail_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if img2 is absent, id was last set to the img2 id, so the break skips the
    // remaining six lookups and the exception reports img2, even though the views after it were
    // never checked.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageView moreBtn = rootView.findViewById(id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.photoPanel;
      LinearLayout photoPanel = rootView.findViewById(id);
      if (photoPanel == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      ImageView userHeadImg = rootView.findViewById(id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other type fails with
      // ClassCastException after all lookups have passed.
      return new CommunityDetailViewBinding((LinearLayout) rootView, contentTv, img1, img2, img3,
          moreBtn, photoPanel, timeTv, userHeadImg, userNameTv);
    }
    // Only a break from the block above reaches this point, so id always names the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
