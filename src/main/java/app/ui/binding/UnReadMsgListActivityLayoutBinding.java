/*
 * Binds a screen layout rooted in a LinearLayout to a title bar, a DefaultErrorView, a
 * RecyclerView and a SmartRefreshLayout. The inflate overloads create the tree and hand it to
 * bind. bind looks up the four ids in turn and builds the binding from the typed results. Code
 * that uses the fields therefore needs no findViewById calls or null checks of its own.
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

public final class UnReadMsgListActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitleLayout baseTitleLayout;

    @NonNull
    public final DefaultErrorView errorView;

    @NonNull
    public final RecyclerView pageList;

    @NonNull
    public final SmartRefreshLayout pageSmartRefresh;

    private UnReadMsgListActivityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull BaseTitleLayout baseTitleLayout, @NonNull DefaultErrorView errorView,
            @NonNull RecyclerView pageList, @NonNull SmartRefreshLayout pageSmartRefresh) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.errorView = errorView;
        this.pageList = pageList;
        this.pageSmartRefresh = pageSmartRefresh;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnReadMsgListActivityLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with null and false, so the root is not attached and has no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnReadMsgListActivityLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to true, the inflater would return the parent instead of the
        // inflated layout. So false is passed and the view is added below, which means bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.un_read_msg_list_activity_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, and a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnReadMsgListActivityLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.baseTitleLayout;
            BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
            if (baseTitleLayout == null) {
                break missingId;
            }

            id = R.id.errorView;
            DefaultErrorView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.pageList;
            // The result of the lookup is assigned straight to the declared widget type. A view
            // with this id but of another class therefore fails with ClassCastException, not with
            // the missing-view message.
            RecyclerView pageList = rootView.findViewById(id);
            if (pageList == null) {
                break missingId;
            }

            id = R.id.pageSmartRefresh;
            SmartRefreshLayout pageSmartRefresh = rootView.findViewById(id);
            if (pageSmartRefresh == null) {
                break missingId;
            }

            return new UnReadMsgListActivityLayoutBinding((LinearLayout) rootView,
                    baseTitleLayout, errorView, pageList, pageSmartRefresh);
        }
        // Example: if baseTitleLayout and errorView are present but pageList is absent, id is
        // R.id.pageList and the message names it. pageSmartRefresh is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
