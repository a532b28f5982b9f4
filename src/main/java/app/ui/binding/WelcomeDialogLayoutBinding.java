/*
 * Binds a layout rooted in a LinearLayout that combines a Banner with a RectangleIndicator, a
 * LinearLayout panel, two tip TextViews and a TextView button. Both inflate overloads finish in
 * bind. bind checks the six ids in the order the constructor takes them and throws on the first
 * one that is absent, so every returned instance has all six views. The fields only hold
 * references, and nothing here connects the indicator to the banner or sets any content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class WelcomeDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RectangleIndicator indicator;

    @NonNull
    public final LinearLayout landingInfoPanel;

    /**
     * Banner and RectangleIndicator come from a banner library. The view with each id must be of
     * exactly the declared class, or the typed lookup throws ClassCastException.
     */
    @NonNull
    public final Banner resourceBanner;

    @NonNull
    public final TextView tips2Tv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView welcomeIKnowBtn;

    private WelcomeDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RectangleIndicator indicator, @NonNull LinearLayout landingInfoPanel,
            @NonNull Banner resourceBanner, @NonNull TextView tips2Tv, @NonNull TextView tipsTv,
            @NonNull TextView welcomeIKnowBtn) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.landingInfoPanel = landingInfoPanel;
        this.resourceBanner = resourceBanner;
        this.tips2Tv = tips2Tv;
        this.tipsTv = tipsTv;
        this.welcomeIKnowBtn = welcomeIKnowBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because it would then return the parent instead
        // of the new root. Attaching is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.welcome_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeDialogLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.indicator;
            RectangleIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.landingInfoPanel;
            LinearLayout landingInfoPanel = rootView.findViewById(id);
            if (landingInfoPanel == null) {
                break missingId;
            }

            id = R.id.resourceBanner;
            Banner resourceBanner = rootView.findViewById(id);
            if (resourceBanner == null) {
                break missingId;
            }

            id = R.id.tips2Tv;
            TextView tips2Tv = rootView.findViewById(id);
            if (tips2Tv == null) {
                break missingId;
            }

            id = R.id.tipsTv;
            TextView tipsTv = rootView.findViewById(id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.welcomeIKnowBtn;
            TextView welcomeIKnowBtn = rootView.findViewById(id);
            if (welcomeIKnowBtn == null) {
                break missingId;
            }

            // This line runs only after all six lookups succeed, and the root must itself be a
            // LinearLayout for this cast.
            return new WelcomeDialogLayoutBinding((LinearLayout) rootView, indicator,
                    landingInfoPanel, resourceBanner, tips2Tv, tipsTv, welcomeIKnowBtn);
        }
        // Example: if indicator, landingInfoPanel and resourceBanner are found but tips2Tv is
        // missing, id is R.id.tips2Tv. tipsTv and welcomeIKnowBtn are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
