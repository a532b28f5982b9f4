/*
 * Binds the main_community_tab_layout tree to four fields under a FrameLayout root: a
 * RecyclerView, a SmartRefreshLayout, an ImageView and a DefaultErrorView. inflate creates the
 * tree, optionally attaches it, and passes it to bind. bind checks the four ids in a fixed order
 * and constructs the object only when all exist. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.view.DefaultErrorView;

/**
 * A view binding class for the layout main_community_tab_layout.xml.
 */
public final class MainCommunityTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up as RecyclerView; a different view class under this id throws ClassCastException in
     * bind.
     */
    @NonNull
    public final RecyclerView pageList;

    /**
     * Typed as the SmartRefreshLayout class from the imported refresh library, so the layout must
     * use that class under this id.
     */
    @NonNull
    public final SmartRefreshLayout pageSmartRefresh;

    @NonNull
    public final ImageView publishBtn;

    @NonNull
    public final DefaultErrorView topicListErrorView;

    /**
     * Private; instances come only from bind, with every view already non-null.
     */
    private MainCommunityTabBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView pageList, @NonNull SmartRefreshLayout pageSmartRefresh,
            @NonNull ImageView publishBtn, @NonNull DefaultErrorView topicListErrorView) {
        this.rootView = rootView;
        this.pageList = pageList;
        this.pageSmartRefresh = pageSmartRefresh;
        this.publishBtn = publishBtn;
        this.topicListErrorView = topicListErrorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Typed as FrameLayout, the class bind casts the root to.
        return rootView;
    }

    @NonNull
    public static MainCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root stays detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainCommunityTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the return value is the layout root. Adding it to
        // parent happens separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.main_community_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainCommunityTabBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.pageList;
            RecyclerView pageList = rootView.findViewById(id);
            if (pageList == null) {
                break missingId;
            }

            id = R.id.pageSmartRefresh;
            SmartRefreshLayout pageSmartRefresh = rootView.findViewById(id);
            if (pageSmartRefresh == null) {
                break missingId;
            }

            id = R.id.publishBtn;
            ImageView publishBtn = rootView.findViewById(id);
            if (publishBtn == null) {
                break missingId;
            }

            id = R.id.topicListErrorView;
            DefaultErrorView topicListErrorView = rootView.findViewById(id);
            if (topicListErrorView == null) {
                break missingId;
            }

            // All four views are present at this point; a root that is not a FrameLayout throws
            // ClassCastException.
            return new MainCommunityTabBinding((FrameLayout) rootView, pageList, pageSmartRefresh,
                    publishBtn, topicListErrorView);
        }
        // Only a break reaches here. If publishBtn is missing, pageList and pageSmartRefresh pass,
        // and the message names publishBtn's resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
