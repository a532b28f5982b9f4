/*
 * Wraps a layout whose root is a LinearLayout and keeps typed references to five of its children:
 * a divider, two text buttons, a FrameLayout content area and a title. Both inflate overloads end
 * in bind, which finds every child by id before it builds the object. As a result, the public
 * fields are never null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class CustomViewDialogLayoutBinding implements ViewBinding {
    /**
     * This is also the view that bind searches. bind casts it to LinearLayout only after every
     * child is found, so a root of another type fails at that point with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View btDivider;

    @NonNull
    public final TextView btLeft;

    @NonNull
    public final TextView btRight;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView title;

    private CustomViewDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull View btDivider, @NonNull TextView btLeft, @NonNull TextView btRight,
            @NonNull FrameLayout content, @NonNull TextView title) {
        this.rootView = rootView;
        this.btDivider = btDivider;
        this.btLeft = btLeft;
        this.btRight = btRight;
        this.content = content;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can apply its layout parameters, and attaching
        // is left to the check below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.enya_custom_view_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewDialogLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.bt_divider;
            View btDivider = rootView.findViewById(id);
            if (btDivider == null) {
                break missingId;
            }

            id = R.id.bt_left;
            TextView btLeft = rootView.findViewById(id);
            if (btLeft == null) {
                break missingId;
            }

            id = R.id.bt_right;
            TextView btRight = rootView.findViewById(id);
            if (btRight == null) {
                break missingId;
            }

            // The content and title ids come from the com.lihang R class, not this app's R, so
            // these two views must carry those ids in the layout.
            id = com.lihang.R.id.content;
            FrameLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = com.lihang.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new CustomViewDialogLayoutBinding((LinearLayout) rootView, btDivider,
                    btLeft, btRight, content, title);
        }
        // Example: if bt_divider and bt_left are found but bt_right is not, id still holds
        // R.id.bt_right and the message names that resource. content and title are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
