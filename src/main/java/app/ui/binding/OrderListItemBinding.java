/*
 * Binds a LinearLayout-rooted layout to two ImageViews and two TextViews. The inflate overloads
 * create the view tree and call bind. bind finds each child by id and then constructs the binding.
 * The layout ids are snake_case while the fields are camelCase, so renaming an id in the layout
 * requires changing the matching lookup here. A missing child makes bind throw instead of
 * returning a partial binding.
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

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTime;

  private OrderListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayType,
      @NonNull ImageView ivResult, @NonNull TextView tvProductName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPayType = ivPayType;
    this.ivResult = ivResult;
    this.tvProductName = tvProductName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point. Whether the item is added to parent
    // depends solely on attachToParent.
    View root = inflater.inflate(R.layout.order_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_pay_type, iv_result, tv_product_name, tv_time. The first one that returns null
    // breaks out with id still holding its value, and the lookups after it are skipped.
    missingId: {
      id = R.id.iv_pay_type;
      ImageView ivPayType = rootView.findViewById(id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new OrderListItemBinding((LinearLayout) rootView, ivPayType, ivResult, tvProductName,
          tvTime);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
