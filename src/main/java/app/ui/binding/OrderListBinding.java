/*
 * Binds the order list screen layout: a LinearLayout root holding a title bar, a refresh layout, a
 * RecyclerView and an error view. inflate turns the layout resource into views and forwards the
 * root to bind. bind fetches all four children by id and builds the binding only when none is
 * missing, so each public field is non-null once construction returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.view.DefaultErrorView;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

public final class OrderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitleLayout baseTitleLayout;

    @NonNull
    public final RecyclerView pageList;

    @NonNull
    public final SmartRefreshLayout pageSmartRefresh;

    @NonNull
    public final DefaultErrorView topicListErrorView;

    private OrderListBinding(@NonNull LinearLayout rootView,
            @NonNull BaseTitleLayout baseTitleLayout, @NonNull RecyclerView pageList,
            @NonNull SmartRefreshLayout pageSmartRefresh,
            @NonNull DefaultErrorView topicListErrorView) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.pageList = pageList;
        this.pageSmartRefresh = pageSmartRefresh;
        this.topicListErrorView = topicListErrorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller gets a detached root and must add it to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false applies the parent's layout params without attaching.
        // It also keeps root as the inflated LinearLayout, which is what bind casts. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id changes right before every lookup, so a break leaves it naming the child that was
        // missing. If pageSmartRefresh is absent, the first two lookups pass, id stays
        // R.id.pageSmartRefresh and the exception reports that resource.
        missingId: {
            id = R.id.baseTitleLayout;
            BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
            if (baseTitleLayout == null) {
                break missingId;
            }

            id = R.id.pageList;
            RecyclerView pageList = rootView.findViewById(id);
            if (pageList == null) {
                break missingId;
            }

            id = R.id.pageSmartRefresh;
            // The generic findViewById assigns straight to this type, so a different class under
            // this id fails here with ClassCastException rather than a null.
            SmartRefreshLayout pageSmartRefresh = rootView.findViewById(id);
            if (pageSmartRefresh == null) {
                break missingId;
            }

            id = R.id.topicListErrorView;
            DefaultErrorView topicListErrorView = rootView.findViewById(id);
            if (topicListErrorView == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other root type makes this cast throw.
            return new OrderListBinding((LinearLayout) rootView, baseTitleLayout, pageList,
                    pageSmartRefresh, topicListErrorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
