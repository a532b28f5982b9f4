/*
 * Binds the music image selection item, a FrameLayout holding a delete icon and an image, to typed
 * fields. inflate creates the tree and passes it to bind, which looks up both views by id and
 * throws if either is absent. A returned binding therefore always has both image views and a
 * FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class ItemMusicImgSelectBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivImg;

    private ItemMusicImgSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
                                      @NonNull ImageView ivImg) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImg = ivImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMusicImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicImgSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is detached and the root is added afterwards when requested, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_music_img_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicImgSelectBinding bind(@NonNull View rootView) {
        int id;
        // The delete icon is looked up first, then the image. id holds whichever lookup ran last,
        // so the error after the block names the view actually missing.
        missingId:
        {
            id = R.id.ivDelete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete != null) {
                id = R.id.ivImg;
                ImageView ivImg = rootView.findViewById(id);
                if (ivImg != null) {
                    // The root must be a FrameLayout or the cast throws ClassCastException.
                    return new ItemMusicImgSelectBinding((FrameLayout) rootView, ivDelete, ivImg);
                }
            }
        }
        // Builds the message from the failing id's resource name; a missing image, for example,
        // names the ivImg entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
