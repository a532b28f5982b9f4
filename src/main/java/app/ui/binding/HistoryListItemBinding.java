/*
 * Binds the history list item layout to typed fields. inflate creates the view tree and hands it
 * to bind, which looks up the carrier image, carrier text, device number and time views by id.
 * bind checks the ids in a fixed order and throws a NullPointerException naming the first one
 * missing, so a returned binding holds four non-null views.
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
 * Use {@link #inflate} to include this layout with view binding.
 */
public final class HistoryListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCarrier;

    @NonNull
    public final TextView tvCarrier;

    @NonNull
    public final TextView tvDeviceNum;

    @NonNull
    public final TextView tvTime;

    private HistoryListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCarrier,
                                   @NonNull TextView tvCarrier, @NonNull TextView tvDeviceNum,
                                   @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCarrier = ivCarrier;
        this.tvCarrier = tvCarrier;
        this.tvDeviceNum = tvDeviceNum;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params from a parent are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root afterwards, so bind always receives the item root.
        // Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.history_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block only nests the lookups. id keeps the last id tried, so falling out of
        // the block reports exactly the view that was not found.
        missingId:
        {
            id = R.id.iv_carrier;
            ImageView ivCarrier = rootView.findViewById(id);
            if (ivCarrier != null) {
                id = R.id.tv_carrier;
                TextView tvCarrier = rootView.findViewById(id);
                if (tvCarrier != null) {
                    id = R.id.tv_device_num;
                    TextView tvDeviceNum = rootView.findViewById(id);
                    if (tvDeviceNum != null) {
                        id = R.id.tv_time;
                        TextView tvTime = rootView.findViewById(id);
                        if (tvTime != null) {
                            // The root is cast to LinearLayout, so a root of another type throws
                            // ClassCastException.
                            return new HistoryListItemBinding((LinearLayout) rootView, ivCarrier,
                                    tvCarrier, tvDeviceNum, tvTime);
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name. For example, a missing time view
        // yields a message ending in the tv_time entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
