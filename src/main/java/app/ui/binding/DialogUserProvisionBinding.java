/*
 * Gives typed access to three views inside a layout rooted in a LinearLayout: an agree button, an
 * ExpandableTextView for the protocol text and a quit button. Inflating and binding share one
 * path, because both inflate overloads hand the new root to bind. bind checks all three ids before
 * it calls the private constructor.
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
import com.dorrorio.dorrorio.common.view.expandabletextview.ExpandableTextView;

public final class DialogUserProvisionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final ExpandableTextView tvProtocolContent;

    @NonNull
    public final TextView tvQuit;

    private DialogUserProvisionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
            @NonNull ExpandableTextView tvProtocolContent, @NonNull TextView tvQuit) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.tvProtocolContent = tvProtocolContent;
        this.tvQuit = tvQuit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserProvisionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserProvisionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, and the root is added with addView afterwards. With
        // attachToRoot set to true, the inflater would return the parent instead of the inflated
        // root that bind needs.
        View root = inflater.inflate(R.layout.dialog_user_provision, parent, false);
        if (attachToParent) {
            // This line runs only when attachToParent is true, and a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserProvisionBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_agree;
            TextView btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.tv_protocol_content;
            ExpandableTextView tvProtocolContent = rootView.findViewById(id);
            if (tvProtocolContent == null) {
                break missingId;
            }

            id = R.id.tv_quit;
            TextView tvQuit = rootView.findViewById(id);
            if (tvQuit == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed. A root that is not a
            // LinearLayout therefore fails with ClassCastException, not with the missing-view
            // message.
            return new DialogUserProvisionBinding((LinearLayout) rootView, btnAgree, tvProtocolContent, tvQuit);
        }
        // Example: if btn_agree exists but tv_protocol_content does not, id is
        // R.id.tv_protocol_content when control arrives here, and tv_quit is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
