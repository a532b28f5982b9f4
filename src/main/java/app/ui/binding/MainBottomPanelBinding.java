/*
 * Binds the main_bottom_panel_view_layout tree to ten child fields under a LinearLayout root. The
 * fields form three parallel groups, community, index and me, each with a LinearLayout panel, an
 * ImageView and a TextView; the community group has one extra TextView. inflate builds the tree
 * and may attach it, then calls bind. bind resolves the children group by group and constructs the
 * object only when all ten are present, otherwise throwing a NullPointerException with the first
 * missing id.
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

/**
 * A view binding class for the layout main_bottom_panel_view_layout.xml.
 */
public final class MainBottomPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout; the layout must keep this id on a LinearLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout communityBtnPanel;

    @NonNull
    public final ImageView communityImg;

    /**
     * The only child without a counterpart in the index and me groups.
     */
    @NonNull
    public final TextView communityRedDotTv;

    @NonNull
    public final TextView communityTv;

    @NonNull
    public final LinearLayout indexBtnPanel;

    @NonNull
    public final ImageView indexImg;

    @NonNull
    public final TextView indexTv;

    @NonNull
    public final LinearLayout meBtnPanel;

    @NonNull
    public final ImageView meImg;

    @NonNull
    public final TextView meTv;

    /**
     * Private; bind supplies the arguments after checking each one for null.
     */
    private MainBottomPanelBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout communityBtnPanel, @NonNull ImageView communityImg,
            @NonNull TextView communityRedDotTv, @NonNull TextView communityTv,
            @NonNull LinearLayout indexBtnPanel, @NonNull ImageView indexImg,
            @NonNull TextView indexTv, @NonNull LinearLayout meBtnPanel, @NonNull ImageView meImg,
            @NonNull TextView meTv) {
        this.rootView = rootView;
        this.communityBtnPanel = communityBtnPanel;
        this.communityImg = communityImg;
        this.communityRedDotTv = communityRedDotTv;
        this.communityTv = communityTv;
        this.indexBtnPanel = indexBtnPanel;
        this.indexImg = indexImg;
        this.indexTv = indexTv;
        this.meBtnPanel = meBtnPanel;
        this.meImg = meImg;
        this.meTv = meTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind cast and stored.
        return rootView;
    }

    @NonNull
    public static MainBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is this layout's root. Attaching
        // happens below only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.main_bottom_panel_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is community, index, then me, so a layout missing both meTv and communityImg
     * reports communityImg.
     */
    @NonNull
    public static MainBottomPanelBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.communityBtnPanel;
            LinearLayout communityBtnPanel = rootView.findViewById(id);
            if (communityBtnPanel == null) {
                break missingId;
            }

            id = R.id.communityImg;
            ImageView communityImg = rootView.findViewById(id);
            if (communityImg == null) {
                break missingId;
            }

            id = R.id.communityRedDotTv;
            TextView communityRedDotTv = rootView.findViewById(id);
            if (communityRedDotTv == null) {
                break missingId;
            }

            id = R.id.communityTv;
            TextView communityTv = rootView.findViewById(id);
            if (communityTv == null) {
                break missingId;
            }

            id = R.id.indexBtnPanel;
            LinearLayout indexBtnPanel = rootView.findViewById(id);
            if (indexBtnPanel == null) {
                break missingId;
            }

            id = R.id.indexImg;
            ImageView indexImg = rootView.findViewById(id);
            if (indexImg == null) {
                break missingId;
            }

            id = R.id.indexTv;
            TextView indexTv = rootView.findViewById(id);
            if (indexTv == null) {
                break missingId;
            }

            id = R.id.meBtnPanel;
            LinearLayout meBtnPanel = rootView.findViewById(id);
            if (meBtnPanel == null) {
                break missingId;
            }

            id = R.id.meImg;
            ImageView meImg = rootView.findViewById(id);
            if (meImg == null) {
                break missingId;
            }

            id = R.id.meTv;
            TextView meTv = rootView.findViewById(id);
            if (meTv == null) {
                break missingId;
            }

            // Reached once all ten lookups succeed; the cast fails with ClassCastException if the
            // root is not a LinearLayout.
            return new MainBottomPanelBinding((LinearLayout) rootView, communityBtnPanel,
                    communityImg, communityRedDotTv, communityTv, indexBtnPanel, indexImg, indexTv,
                    meBtnPanel, meImg, meTv);
        }
        // Turns the stored numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
