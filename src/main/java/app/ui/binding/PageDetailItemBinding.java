/*
 * Binds a layout whose root is itself a CommunityDetailView, with no child lookups. bind casts the
 * given view to that type and stores the same object as both the root and the communityDetailView
 * field, so the two refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.view.CommunityDetailView;

public final class PageDetailItemBinding implements ViewBinding {
    @NonNull
    private final CommunityDetailView rootView;

    @NonNull
    public final CommunityDetailView communityDetailView;

    private PageDetailItemBinding(@NonNull CommunityDetailView rootView,
            @NonNull CommunityDetailView communityDetailView) {
        this.rootView = rootView;
        this.communityDetailView = communityDetailView;
    }

    @Override
    @NonNull
    public CommunityDetailView getRoot() {
        return rootView;
    }

    @NonNull
    public static PageDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_page_detail_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageDetailItemBinding bind(@NonNull View rootView) {
        // This check makes a null view fail with a message naming the parameter. A cast alone
        // would let null through and leave the error for later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is any other view type.
        CommunityDetailView communityDetailView = (CommunityDetailView) rootView;

        return new PageDetailItemBinding((CommunityDetailView) rootView, communityDetailView);
    }
}
