/*
 * Holds the views of one list item under a LinearLayout root: a device ImageView, two TextViews
 * (tvDevice and tvIp) and a plain View, viewMine. An instance exists only if bind succeeds. bind
 * succeeds only if all four ids are found under the given root.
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

public final class HistoryDeviceListItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final View viewMine;

    private HistoryDeviceListItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDevice, @NonNull TextView tvDevice, @NonNull TextView tvIp,
            @NonNull View viewMine) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.tvDevice = tvDevice;
        this.tvIp = tvIp;
        this.viewMine = viewMine;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryDeviceListItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent, so the root comes back detached and
        // carries no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryDeviceListItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false whatever attachToParent says. Passing parent still lets its
        // layout parameters shape the root.
        View root = inflater.inflate(R.layout.history_device_list_item_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or NullPointerException is
            // thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryDeviceListItemViewBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_device;
            ImageView ivDevice = rootView.findViewById(id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.tv_device;
            TextView tvDevice = rootView.findViewById(id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = rootView.findViewById(id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.view_mine;
            // viewMine is typed as a plain View, so a view of any class that carries this id
            // satisfies the lookup.
            View viewMine = rootView.findViewById(id);
            if (viewMine == null) {
                break missingId;
            }

            // This line runs only when all four lookups return non-null. The cast then requires
            // the root itself to be a LinearLayout.
            return new HistoryDeviceListItemViewBinding((LinearLayout) rootView, ivDevice,
                    tvDevice, tvIp, viewMine);
        }
        // Example: if iv_device is absent, id is R.id.iv_device here, and the three later ids are
        // not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
