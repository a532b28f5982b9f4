/*
 * Wraps a layout rooted in a FrameLayout and exposes its single EditText, fileNameEt.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class UpdateDeviceNameViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText fileNameEt;

    private UpdateDeviceNameViewBinding(@NonNull FrameLayout rootView,
            @NonNull EditText fileNameEt) {
        this.rootView = rootView;
        this.fileNameEt = fileNameEt;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDeviceNameViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated FrameLayout rather than the parent.
        // Attaching happens below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.update_device_name_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDeviceNameViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.file_name_et;
            EditText fileNameEt = rootView.findViewById(id);
            if (fileNameEt == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root that is not a FrameLayout throws
            // ClassCastException even when the EditText exists.
            return new UpdateDeviceNameViewBinding((FrameLayout) rootView, fileNameEt);
        }
        // With only one lookup, id at this point is always R.id.file_name_et.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
