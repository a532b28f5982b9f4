/*
 * Binds the recommendation item layout, whose root is a FrameLayout, to its content text, image
 * and title text views. Both inflate overloads end in bind, which looks the views up by id in a
 * fixed order. bind fails with a NullPointerException that names the first id not found, so
 * callers get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class IndexRecommendItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView recommendContentTv;

    @NonNull
    public final ImageView recommendImg;

    @NonNull
    public final TextView recommendTitleTv;

    private IndexRecommendItemBinding(@NonNull FrameLayout rootView,
                                      @NonNull TextView recommendContentTv, @NonNull ImageView recommendImg,
                                      @NonNull TextView recommendTitleTv) {
        this.rootView = rootView;
        this.recommendContentTv = recommendContentTv;
        this.recommendImg = recommendImg;
        this.recommendTitleTv = recommendTitleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IndexRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the layout's root params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached; with attachToParent true the root is added to parent by
        // hand, which throws if parent is null.
        View root = inflater.inflate(R.layout.index_recommend_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexRecommendItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookups are checked content, then image, then title. Each step stores its id before
        // searching, so the id left after the block is the one that failed.
        missingId:
        {
            id = R.id.recommendContentTv;
            TextView recommendContentTv = rootView.findViewById(id);
            if (recommendContentTv != null) {
                id = R.id.recommendImg;
                ImageView recommendImg = rootView.findViewById(id);
                if (recommendImg != null) {
                    id = R.id.recommendTitleTv;
                    TextView recommendTitleTv = rootView.findViewById(id);
                    if (recommendTitleTv != null) {
                        // The cast requires the layout root to be a FrameLayout; any other type
                        // throws ClassCastException.
                        return new IndexRecommendItemBinding((FrameLayout) rootView,
                                recommendContentTv, recommendImg, recommendTitleTv);
                    }
                }
            }
        }
        // The message carries the resource name of the failing id, for example the recommendImg
        // entry when the image is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
