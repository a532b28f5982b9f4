/*
 * Binds a device row layout rooted in a RelativeLayout, holding an image, name and type text
 * views, and a view under the local_view id. inflate builds it from the layout resource, and bind
 * looks up all four children. The binding is constructed only when every lookup succeeds; the
 * first absent child aborts with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class ScanDeviceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView deviceImg;

    @NonNull
    public final TextView deviceNameTv;

    @NonNull
    public final TextView deviceTypeTv;

    /**
     * Plain View type, so whatever widget the layout places under local_view is accepted.
     */
    @NonNull
    public final View localView;

    private ScanDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deviceImg,
            @NonNull TextView deviceNameTv, @NonNull TextView deviceTypeTv,
            @NonNull View localView) {
        this.rootView = rootView;
        this.deviceImg = deviceImg;
        this.deviceNameTv = deviceNameTv;
        this.deviceTypeTv = deviceTypeTv;
        this.localView = localView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching takes its layout params and keeps root as the
        // RelativeLayout bind expects. The manual addView runs only on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.my_scan_device_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanDeviceBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.deviceImg;
            ImageView deviceImg = rootView.findViewById(id);
            if (deviceImg == null) {
                break missingId;
            }

            id = R.id.deviceNameTv;
            TextView deviceNameTv = rootView.findViewById(id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.deviceTypeTv;
            TextView deviceTypeTv = rootView.findViewById(id);
            if (deviceTypeTv == null) {
                break missingId;
            }

            // The id is local_view, which differs from the localView field, so a missing-view
            // message names local_view.
            id = R.id.local_view;
            View localView = rootView.findViewById(id);
            if (localView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException.
            return new ScanDeviceBinding((RelativeLayout) rootView, deviceImg, deviceNameTv,
                    deviceTypeTv, localView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
