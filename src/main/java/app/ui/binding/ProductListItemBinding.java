/*
 * Binds a RelativeLayout-rooted layout to three required TextViews plus rlRoot, a field that
 * refers to the same object as the root view. The inflate overloads create the tree and hand it to
 * bind. bind casts the root first and then looks up the text views by id. The binding is built
 * only when all three are found; otherwise bind throws a NullPointerException naming the first
 * missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvProduct;

  private ProductListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvBtn, @NonNull TextView tvDiscount, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvBtn = tvBtn;
    this.tvDiscount = tvDiscount;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the item's own root; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.product_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // The root view is itself the rlRoot view.
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    int id;
    // If tv_discount is missing, id holds its value at the break, so the error names tv_discount
    // and tv_product is never searched.
    missingId: {
      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      // rootView and rlRoot are the same object, so the binding's root and its rlRoot field always
      // refer to one view.
      return new ProductListItemBinding((RelativeLayout) rootView, rlRoot, tvBtn, tvDiscount,
          tvProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
