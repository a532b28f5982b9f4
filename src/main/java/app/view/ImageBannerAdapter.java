/*
 * Banner adapter that shows each URL string in a full-size, centre-cropped ImageView and loads it
 * through ImageLoader, with rounded corners when a positive radius is set. replaceImages swaps the
 * whole data set and refreshes the banner.
 */
package app.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.ImageHolder> {

    /**
     * Corner radius passed to ImageLoader; it is zero by default, which means plain loading.
     */
    private int cornerRadius;

    public ImageBannerAdapter() {
        super(new ArrayList<>());
    }

    public ImageBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // A zero or negative radius falls back to the plain loader, so setCornerRadius(0) turns
        // rounding off.
        if (cornerRadius <= 0) {
            ImageLoader.loadUrl(data, holder.imageView);
        } else {
            ImageLoader.loadUrlWithRadius(data, holder.imageView, cornerRadius);
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The holder's root view is the ImageView itself, filling the banner page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    /**
     * Affects only pages bound afterwards; pages already shown keep their look until rebound, for
     * example after replaceImages.
     */
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
    }

    public void replaceImages(List<String> images) {
        // null is treated as an empty list, so the banner is cleared rather than failing.
        if (images == null) {
            images = new ArrayList<>();
        }
        mDatas.clear();
        mDatas.addAll(images);
        notifyDataSetChanged();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
