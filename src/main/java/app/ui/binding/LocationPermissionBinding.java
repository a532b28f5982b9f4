/*
 * Binds the location_permission_layout tree, whose root is a FrameLayout rather than a
 * LinearLayout, to three TextView fields. Both inflate overloads funnel into bind. bind resolves
 * nextBtn, tips1Tv and tips2Tv in that order and builds the object only when all three exist,
 * otherwise throwing a NullPointerException that names the missing id.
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

/**
 * A view binding class for the layout location_permission_layout.xml.
 */
public final class LocationPermissionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final TextView tips1Tv;

    @NonNull
    public final TextView tips2Tv;

    /**
     * Private; bind is the only caller.
     */
    private LocationPermissionBinding(@NonNull FrameLayout rootView, @NonNull TextView nextBtn,
            @NonNull TextView tips1Tv, @NonNull TextView tips2Tv) {
        this.rootView = rootView;
        this.nextBtn = nextBtn;
        this.tips1Tv = tips1Tv;
        this.tips2Tv = tips2Tv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Typed as FrameLayout, matching the cast in bind.
        return rootView;
    }

    @NonNull
    public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the layout root; adding it to parent is done
        // separately and fails on a null parent.
        View root = inflater.inflate(R.layout.location_permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationPermissionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.nextBtn;
            TextView nextBtn = rootView.findViewById(id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.tips1Tv;
            TextView tips1Tv = rootView.findViewById(id);
            if (tips1Tv == null) {
                break missingId;
            }

            id = R.id.tips2Tv;
            TextView tips2Tv = rootView.findViewById(id);
            if (tips2Tv == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root class throws
            // ClassCastException.
            return new LocationPermissionBinding((FrameLayout) rootView, nextBtn, tips1Tv, tips2Tv);
        }
        // For example, if tips2Tv is absent, the first two lookups pass, id equals R.id.tips2Tv,
        // and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
