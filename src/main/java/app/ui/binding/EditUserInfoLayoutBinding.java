/*
 * Binds a form layout rooted in a LinearLayout to four typed views: a BaseTitleLayout, a commit
 * TextView, an EditText and a delete ImageView. Callers inflate through one of the two inflate
 * overloads or call bind on a tree they already have. Either way, bind resolves the four ids in a
 * fixed order and builds the object only if all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

public final class EditUserInfoLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this field. It is the same view that bind searched, so every public field is
     * this view or one of its descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitleLayout baseTitleLayout;

    @NonNull
    public final TextView commitBtn;

    @NonNull
    public final EditText editEt;

    @NonNull
    public final ImageView ivDelete;

    private EditUserInfoLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull BaseTitleLayout baseTitleLayout, @NonNull TextView commitBtn,
            @NonNull EditText editEt, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.commitBtn = commitBtn;
        this.editEt = editEt;
        this.ivDelete = ivDelete;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditUserInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditUserInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so the return value is always the inflated
        // root. The flag is applied by hand below, and when it is true the parent must not be
        // null.
        View root = inflater.inflate(R.layout.edit_user_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditUserInfoLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Lookups follow the field order, and that order decides which id is reported when
            // more than one view is absent.
            id = R.id.baseTitleLayout;
            BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
            if (baseTitleLayout == null) {
                break missingId;
            }

            id = R.id.commitBtn;
            TextView commitBtn = rootView.findViewById(id);
            if (commitBtn == null) {
                break missingId;
            }

            id = R.id.editEt;
            EditText editEt = rootView.findViewById(id);
            if (editEt == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            return new EditUserInfoLayoutBinding((LinearLayout) rootView, baseTitleLayout,
                    commitBtn, editEt, ivDelete);
        }
        // Example: for a tree missing both editEt and ivDelete, id here equals R.id.editEt,
        // because the search stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
