/*
 * Wraps the about_app_activity_layout view tree in one object whose public final fields hold its
 * seven named child views under a LinearLayout root. Callers either inflate the layout with one of
 * the two inflate methods or hand an existing tree to bind. Both paths end in bind, which looks up
 * each child in a fixed order and calls the private constructor only once all seven have been
 * found. If any child is missing, bind throws a NullPointerException that names its id, so no
 * instance can hold a null field.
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
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

/**
 * A view binding class for the layout about_app_activity_layout.xml.
 */
public final class AboutAppActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appNameTv;

    @NonNull
    public final TextView appVersionTv;

    @NonNull
    public final BaseTitleLayout baseTitleLayout;

    @NonNull
    public final TextView companyNameTv;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView privacyTv;

    @NonNull
    public final TextView userprotocolTv;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check.
     */
    private AboutAppActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameTv,
            @NonNull TextView appVersionTv, @NonNull BaseTitleLayout baseTitleLayout,
            @NonNull TextView companyNameTv, @NonNull ImageView ivIcon, @NonNull TextView privacyTv,
            @NonNull TextView userprotocolTv) {
        this.rootView = rootView;
        this.appNameTv = appNameTv;
        this.appVersionTv = appVersionTv;
        this.baseTitleLayout = baseTitleLayout;
        this.companyNameTv = companyNameTv;
        this.ivIcon = ivIcon;
        this.privacyTv = privacyTv;
        this.userprotocolTv = userprotocolTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows ViewBinding's View return type to LinearLayout; it is the same object bind
        // received.
        return rootView;
    }

    @NonNull
    public static AboutAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutAppActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // while parent still supplies layout params. Attaching is done by hand below, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.about_app_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutAppActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.appNameTv;
            // findViewById searches the whole tree; a view with this id but of another type throws
            // ClassCastException on assignment.
            TextView appNameTv = rootView.findViewById(id);
            if (appNameTv == null) {
                break missingId;
            }

            id = R.id.appVersionTv;
            TextView appVersionTv = rootView.findViewById(id);
            if (appVersionTv == null) {
                break missingId;
            }

            id = R.id.baseTitleLayout;
            BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
            if (baseTitleLayout == null) {
                break missingId;
            }

            id = R.id.companyNameTv;
            TextView companyNameTv = rootView.findViewById(id);
            if (companyNameTv == null) {
                break missingId;
            }

            // The id is iv_icon while the field is ivIcon, so renaming the id in the layout must
            // also change this line.
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.privacyTv;
            TextView privacyTv = rootView.findViewById(id);
            if (privacyTv == null) {
                break missingId;
            }

            id = R.id.userprotocolTv;
            TextView userprotocolTv = rootView.findViewById(id);
            if (userprotocolTv == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new AboutAppActivityBinding((LinearLayout) rootView, appNameTv, appVersionTv,
                    baseTitleLayout, companyNameTv, ivIcon, privacyTv, userprotocolTv);
        }
        // Reached only through a break, with id holding the first failed lookup. If privacyTv and
        // userprotocolTv were both absent, only privacyTv is named, because lookups stop at the
        // first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
