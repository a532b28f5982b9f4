/*
 * Binds the loading overlay layout to typed fields: a FrameLayout root holding a LinearLayout, a
 * ProgressBar and a TextView. inflate creates the view tree and passes it to bind, which finds the
 * three children by ID and throws NullPointerException naming the first one missing. The root
 * serves both as getRoot() and as the public parentLayout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.common.R;

public final class SuperLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final FrameLayout parentLayout;
    @NonNull
    public final ProgressBar progressImg;
    @NonNull
    public final TextView progressTxt;

    private SuperLoadingBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout loadingLayout,
            @NonNull FrameLayout parentLayout, @NonNull ProgressBar progressImg, @NonNull TextView progressTxt) {
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
        this.parentLayout = parentLayout;
        this.progressImg = progressImg;
        this.progressTxt = progressTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SuperLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuperLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent for layout params but never attaches there; attaching happens
        // once, through addView, when attachToParent is true.
        View root = inflater.inflate(R.layout.super_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuperLoadingBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this block with id still set to its resource ID, which the
        // code after the block turns into the error message.
        missingId: {
            id = R.id.loading_layout;
            LinearLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of any other type fails with
            // ClassCastException.
            FrameLayout parentLayout = (FrameLayout) rootView;

            id = R.id.progress_img;
            ProgressBar progressImg = rootView.findViewById(id);
            if (progressImg == null) {
                break missingId;
            }

            id = R.id.progress_txt;
            TextView progressTxt = rootView.findViewById(id);
            if (progressTxt == null) {
                break missingId;
            }

            return new SuperLoadingBinding(parentLayout, loadingLayout, parentLayout, progressImg, progressTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
