/*
 * Binds the activity_eggs_layout tree, a LinearLayout holding two CheckBoxes and a title bar, to
 * final fields. inflate builds the tree and may add it to a parent, and bind then resolves all
 * three children before construction. The first child not found stops the lookups, and its id is
 * reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

/**
 * A view binding class for the layout activity_eggs_layout.xml.
 */
public final class EggsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox devCheck;

    @NonNull
    public final CheckBox prodCheck;

    @NonNull
    public final BaseTitleLayout titleLayout;

    /**
     * Private; only bind creates instances, and only once all three views are non-null.
     */
    private EggsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox devCheck,
            @NonNull CheckBox prodCheck, @NonNull BaseTitleLayout titleLayout) {
        this.rootView = rootView;
        this.devCheck = devCheck;
        this.prodCheck = prodCheck;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EggsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EggsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the root itself. Adding it to parent
        // is done separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_eggs_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EggsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.devCheck;
            CheckBox devCheck = rootView.findViewById(id);
            if (devCheck == null) {
                break missingId;
            }

            id = R.id.prodCheck;
            CheckBox prodCheck = rootView.findViewById(id);
            if (prodCheck == null) {
                break missingId;
            }

            // The id title_layout maps to the field titleLayout; the two names differ, so a rename
            // must update both.
            id = R.id.title_layout;
            BaseTitleLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new EggsBinding((LinearLayout) rootView, devCheck, prodCheck, titleLayout);
        }
        // Only a break reaches this point; id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
