/*
 * Binds the title-bar layout to typed fields, so callers reach its back button, right button,
 * custom right slot, title text and divider line without repeated lookups. Both inflate overloads
 * create the view tree and hand it to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only once all nine are found. The root is cast to RelativeLayout and stored
 * twice, as the private root and as the public baseTitle field, so both refer to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.common.R;

/**
 * Instances come only from bind, which ensures every field holds a view; all fields are final, so
 * a binding stays tied to the one view tree it was built from.
 */
public final class BaseTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final View barLine;
    @NonNull
    public final RelativeLayout baseTitle;
    @NonNull
    public final FrameLayout btBack;
    @NonNull
    public final FrameLayout btRight;
    @NonNull
    public final FrameLayout customRightFl;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;

    private BaseTitleBinding(@NonNull RelativeLayout rootLayout, @NonNull View barLine, @NonNull RelativeLayout baseTitle,
            @NonNull FrameLayout btBack, @NonNull FrameLayout btRight, @NonNull FrameLayout customRightFl, @NonNull ImageView ivBack,
            @NonNull ImageView ivRight, @NonNull TextView tvBack, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.barLine = barLine;
        this.baseTitle = baseTitle;
        this.btBack = btBack;
        this.btRight = btRight;
        this.customRightFl = customRightFl;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.tvBack = tvBack;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout object as baseTitle.
        return rootLayout;
    }

    @NonNull
    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout params are not resolved against any
        // container; the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach even when attachToParent is true: inflating against the parent
        // supplies correct layout params, and the addView below does the attaching, so the root is
        // added only once.
        View root = inflater.inflate(R.layout.layout_base_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseTitleBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so after a break it names the view that was not found and
        // the error message can report it.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, instead of
        // repeating the error code for every child.
        missingId: {
            id = R.id.bar_line;
            View barLine = rootView.findViewById(id);
            if (barLine == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up, so bind throws ClassCastException
            // if given a view that is not a RelativeLayout.
            RelativeLayout baseTitle = (RelativeLayout) rootView;

            id = R.id.bt_back;
            FrameLayout btBack = rootView.findViewById(id);
            if (btBack == null) {
                break missingId;
            }

            id = R.id.bt_right;
            FrameLayout btRight = rootView.findViewById(id);
            if (btRight == null) {
                break missingId;
            }

            id = R.id.customRightFl;
            FrameLayout customRightFl = rootView.findViewById(id);
            if (customRightFl == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BaseTitleBinding(baseTitle, barLine, baseTitle, btBack, btRight, customRightFl, ivBack, ivRight,
                    tvBack, tvRight, tvTitle);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message; a
        // missing view raises NullPointerException rather than returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
