/*
 * Binds the wallet pay-type item layout to its icon, pay name, divider and container. inflate
 * creates the tree and calls bind, which looks up three views by id in order. The llRechargeGood
 * field is the root itself rather than a looked-up child. Any missing id ends in a
 * NullPointerException naming it, so a returned binding has every field set.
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

public final class ItemWalletPayTypeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llRechargeGood;

    @NonNull
    public final TextView tvPayName;

    @NonNull
    public final View viewDivider;

    private ItemWalletPayTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
                                     @NonNull LinearLayout llRechargeGood, @NonNull TextView tvPayName,
                                     @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llRechargeGood = llRechargeGood;
        this.tvPayName = tvPayName;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWalletPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletPayTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root by hand when attaching, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_wallet_pay_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletPayTypeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon, then pay name, then divider; id is overwritten before each one, so it
        // names the failing view after the block.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon != null) {
                // llRechargeGood takes the root view directly with no id search, so it and the
                // binding's root are the same LinearLayout.
                LinearLayout llRechargeGood = (LinearLayout) rootView;
                id = R.id.tv_pay_name;
                TextView tvPayName = rootView.findViewById(id);
                if (tvPayName != null) {
                    id = R.id.view_divider;
                    // The divider is typed as a plain View, so any view kind with this id is
                    // accepted.
                    View viewDivider = rootView.findViewById(id);
                    if (viewDivider != null) {
                        return new ItemWalletPayTypeBinding((LinearLayout) rootView, ivIcon,
                                llRechargeGood, tvPayName, viewDivider);
                    }
                }
            }
        }
        // Reports the failing id by resource name; a missing divider, for example, names the
        // view_divider entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
