/*
 * Binds the pay selection layout, a LinearLayout containing the recycler view of pay types.
 * inflate builds the tree and calls bind, which looks up the recycler by id. bind either returns a
 * binding with a non-null rvPayTypes or throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class LayoutPaySelectBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvPayTypes;

    private LayoutPaySelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPayTypes) {
        this.rootView = rootView;
        this.rvPayTypes = rvPayTypes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaySelectBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation stays detached, and the root is added afterwards only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_pay_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaySelectBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, id is always the recycler's id when the block is left, so the error can
        // only name that view.
        missingId:
        {
            id = R.id.rv_pay_types;
            RecyclerView rvPayTypes = rootView.findViewById(id);
            if (rvPayTypes != null) {
                // The cast needs a LinearLayout root; any other root type throws
                // ClassCastException.
                return new LayoutPaySelectBinding((LinearLayout) rootView, rvPayTypes);
            }
        }
        // The message ends with the recycler id's full resource name, the rv_pay_types entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
