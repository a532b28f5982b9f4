/*
 * Binds the profile tab layout, exposing its FrameLayout root and thirteen children. These are a
 * user head image, name and status text, a name-editing panel, panels and icons for about, cache
 * clearing, orders and VIP, and a VIP header view. inflate builds the tree from the layout
 * resource and passes its root to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only when all thirteen are present. Every field is final and set once in
 * the private constructor, so after a successful bind the references do not change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class MeTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout aboutMePanel;

    @NonNull
    public final RelativeLayout clearCachePanel;

    @NonNull
    public final LinearLayout editUserNamePanel;

    @NonNull
    public final ImageView meAboutIconImg;

    @NonNull
    public final ImageView meClearIconImg;

    @NonNull
    public final ImageView meOrderIconImg;

    @NonNull
    public final ImageView meVipIconImg;

    @NonNull
    public final RelativeLayout orderPanel;

    @NonNull
    public final ImageView userHeadImg;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView userStatusTv;

    /**
     * Typed as plain View, so the lookup accepts whatever widget class the layout puts under this
     * id. Callers must cast to reach subclass methods.
     */
    @NonNull
    public final View vipHeader;

    @NonNull
    public final RelativeLayout vipPanel;

    private MeTabBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout aboutMePanel,
            @NonNull RelativeLayout clearCachePanel, @NonNull LinearLayout editUserNamePanel,
            @NonNull ImageView meAboutIconImg, @NonNull ImageView meClearIconImg,
            @NonNull ImageView meOrderIconImg, @NonNull ImageView meVipIconImg,
            @NonNull RelativeLayout orderPanel, @NonNull ImageView userHeadImg,
            @NonNull TextView userNameTv, @NonNull TextView userStatusTv,
            @NonNull View vipHeader, @NonNull RelativeLayout vipPanel) {
        this.rootView = rootView;
        this.aboutMePanel = aboutMePanel;
        this.clearCachePanel = clearCachePanel;
        this.editUserNamePanel = editUserNamePanel;
        this.meAboutIconImg = meAboutIconImg;
        this.meClearIconImg = meClearIconImg;
        this.meOrderIconImg = meOrderIconImg;
        this.meVipIconImg = meVipIconImg;
        this.orderPanel = orderPanel;
        this.userHeadImg = userHeadImg;
        this.userNameTv = userNameTv;
        this.userStatusTv = userStatusTv;
        this.vipHeader = vipHeader;
        this.vipPanel = vipPanel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached and has
        // no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, a given parent only supplies layout params, and root stays the
        // inflated FrameLayout rather than the parent. The addView below then does the attaching,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.me_tab_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeTabBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it. id is
        // reassigned just before each lookup, so on a break it holds the id that came back null.
        // For example, if userNameTv is absent, the first nine lookups succeed, id is left at
        // R.id.userNameTv, and the message names that resource.
        missingId: {
            id = R.id.aboutMePanel;
            RelativeLayout aboutMePanel = rootView.findViewById(id);
            if (aboutMePanel == null) {
                break missingId;
            }

            id = R.id.clearCachePanel;
            RelativeLayout clearCachePanel = rootView.findViewById(id);
            if (clearCachePanel == null) {
                break missingId;
            }

            id = R.id.editUserNamePanel;
            LinearLayout editUserNamePanel = rootView.findViewById(id);
            if (editUserNamePanel == null) {
                break missingId;
            }

            id = R.id.meAboutIconImg;
            ImageView meAboutIconImg = rootView.findViewById(id);
            if (meAboutIconImg == null) {
                break missingId;
            }

            id = R.id.meClearIconImg;
            ImageView meClearIconImg = rootView.findViewById(id);
            if (meClearIconImg == null) {
                break missingId;
            }

            id = R.id.meOrderIconImg;
            ImageView meOrderIconImg = rootView.findViewById(id);
            if (meOrderIconImg == null) {
                break missingId;
            }

            id = R.id.meVipIconImg;
            ImageView meVipIconImg = rootView.findViewById(id);
            if (meVipIconImg == null) {
                break missingId;
            }

            id = R.id.orderPanel;
            RelativeLayout orderPanel = rootView.findViewById(id);
            if (orderPanel == null) {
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

            id = R.id.userStatusTv;
            TextView userStatusTv = rootView.findViewById(id);
            if (userStatusTv == null) {
                break missingId;
            }

            // This resource id is written vip_header, so a missing-view error names vip_header,
            // not the vipHeader field.
            id = R.id.vip_header;
            View vipHeader = rootView.findViewById(id);
            if (vipHeader == null) {
                break missingId;
            }

            id = R.id.vipPanel;
            RelativeLayout vipPanel = rootView.findViewById(id);
            if (vipPanel == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The cast requires the root itself
            // to be a FrameLayout and throws ClassCastException otherwise.
            return new MeTabBinding((FrameLayout) rootView, aboutMePanel, clearCachePanel,
                    editUserNamePanel, meAboutIconImg, meClearIconImg, meOrderIconImg,
                    meVipIconImg, orderPanel, userHeadImg, userNameTv, userStatusTv, vipHeader,
                    vipPanel);
        }
        // getResourceName returns the package:type/entry form of the id, so the message points at
        // the exact layout resource id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
