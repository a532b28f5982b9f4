/*
 * Binds the VIP upgrade screen layout: a LinearLayout root with a title bar, a commit text view, a
 * product RecyclerView and three text views for member protocol, private protocol and tips.
 * inflate produces the tree from the layout resource, and bind resolves the six children in
 * declaration order. It builds the binding only when all six are present, so each public field is
 * non-null for the binding's lifetime.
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

public final class VipUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitleLayout baseTitleLayout;

    /**
     * Typed as TextView, so only TextView methods are available on it without a cast.
     */
    @NonNull
    public final TextView commitBtn;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final TextView tvMemberProtocol;

    @NonNull
    public final TextView tvPrivateProtocol;

    @NonNull
    public final TextView tvTips;

    private VipUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull BaseTitleLayout baseTitleLayout, @NonNull TextView commitBtn,
            @NonNull RecyclerView rvProducts, @NonNull TextView tvMemberProtocol,
            @NonNull TextView tvPrivateProtocol, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.commitBtn = commitBtn;
        this.rvProducts = rvProducts;
        this.tvMemberProtocol = tvMemberProtocol;
        this.tvPrivateProtocol = tvPrivateProtocol;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets a given parent supply layout params while root stays
        // the layout's own LinearLayout. addView attaches it afterward on request, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_vip_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipUpgradeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // id is updated before each lookup, so after a break it holds the failing id. For example,
        // if rv_products is missing, baseTitleLayout and commitBtn resolve, id stays at
        // R.id.rv_products, and the error names that resource.
        missingId: {
            id = R.id.baseTitleLayout;
            BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
            if (baseTitleLayout == null) {
                break missingId;
            }

            id = R.id.commitBtn;
            TextView commitBtn = rootView.findViewById(id);
            if (commitBtn == null) {
                break missingId;
            }

            // These resource ids use underscores (rv_products, tv_member_protocol,
            // tv_private_protocol, tv_tips), so error messages name them rather than the
            // camel-case fields.
            id = R.id.rv_products;
            RecyclerView rvProducts = rootView.findViewById(id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.tv_member_protocol;
            TextView tvMemberProtocol = rootView.findViewById(id);
            if (tvMemberProtocol == null) {
                break missingId;
            }

            id = R.id.tv_private_protocol;
            TextView tvPrivateProtocol = rootView.findViewById(id);
            if (tvPrivateProtocol == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new VipUpgradeBinding((LinearLayout) rootView, baseTitleLayout, commitBtn,
                    rvProducts, tvMemberProtocol, tvPrivateProtocol, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
