/*
 * Binds a tips layout with one TextView child looked up by id and a FrameLayout root that is also
 * exposed as vipTipsPanel. bind succeeds only when the TextView child exists, and otherwise throws
 * with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class VipBuyTipsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tipsTv;

    /**
     * Refers to the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout vipTipsPanel;

    private VipBuyTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tipsTv,
            @NonNull FrameLayout vipTipsPanel) {
        this.rootView = rootView;
        this.tipsTv = tipsTv;
        this.vipTipsPanel = vipTipsPanel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipBuyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBuyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, a non-null parent only lends layout params, and root stays the
        // inflated FrameLayout. Attaching then happens through addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.main_index_vip_buy_tips_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBuyTipsBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing it is reported by its resource name.
        int id;
        missingId: {
            id = R.id.tipsTv;
            TextView tipsTv = rootView.findViewById(id);
            if (tipsTv == null) {
                break missingId;
            }

            // There is no lookup here because the panel is the root itself, so it cannot be
            // missing once tipsTv is found. The cast still fails if the root is not a FrameLayout.
            FrameLayout vipTipsPanel = (FrameLayout) rootView;

            return new VipBuyTipsBinding((FrameLayout) rootView, tipsTv, vipTipsPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
