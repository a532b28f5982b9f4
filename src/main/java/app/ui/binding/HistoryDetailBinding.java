/*
 * Gives typed access to the activity_history_detail layout: a LinearLayout root holding a
 * BaseTitleLayout, a RecyclerView and three TextViews. The inflate overloads feed bind, which
 * resolves the five views in declaration order. It constructs the holder only after all are found,
 * so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

/**
 * 历史详情列表页
 */
public final class HistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BaseTitleLayout baseTitleLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFirstTime;

  @NonNull
  public final TextView tvLocation;

  private HistoryDetailBinding(@NonNull LinearLayout root,
      @NonNull BaseTitleLayout baseTitleLayout, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFirstTime, @NonNull TextView tvLocation) {
    this.root = root;
    this.baseTitleLayout = baseTitleLayout;
    this.rvHistory = rvHistory;
    this.tvDeviceName = tvDeviceName;
    this.tvFirstTime = tvFirstTime;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to turn the root's own layout_ attributes
    // into layout parameters, so the result carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.activity_history_detail, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * The root must itself be a LinearLayout; any other root type passes the lookups and then fails
   * with ClassCastException at the final cast.
   */
  @NonNull
  public static HistoryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.baseTitleLayout;
      BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
      if (baseTitleLayout == null) {
        break missingId;
      }

      // This is the same rv_history id that HistoryBinding reads; findViewById searches only this
      // rootView's subtree, so the two layouts never pick up each other's list.
      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvFirstTime;
      TextView tvFirstTime = rootView.findViewById(id);
      if (tvFirstTime == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      return new HistoryDetailBinding((LinearLayout) rootView, baseTitleLayout, rvHistory,
          tvDeviceName, tvFirstTime, tvLocation);
    }
    // id still holds the value of the lookup that failed, because each step assigns it before
    // searching; a missing tvFirstTime, for example, leaves id at tvFirstTime and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
