/*
 * Binds a layout whose root is itself the image view, so the binding's root and img field are the
 * same object. inflate builds the view detached, optionally adds it to a parent, then calls bind,
 * which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class ItemImageBinding implements ViewBinding {

    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView img;

    private ItemImageBinding(@NonNull ImageView rootView, @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflates detached; when attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        // This explicit check replaces the id lookup the other bindings use, since no child views
        // are searched.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No findViewById is done; a root that is not an ImageView throws ClassCastException here.
        ImageView img = (ImageView) rootView;

        return new ItemImageBinding((ImageView) rootView, img);
    }
}
