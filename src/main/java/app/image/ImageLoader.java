/*
 * Static helpers wrap Glide requests for an ImageView. Most public load methods pick a source (URL
 * or resource id), an optional transformation and a placeholder, then pass them to applyOptions.
 * applyOptions attaches placeholder and error drawables and either the given transformation or a
 * plain center crop, then starts the load. The circle, grayscale-radius and bitmap loaders build
 * their Glide chains directly. The class also implements IZoomMediaLoader for a preview library:
 * displayImage and displayGifImage report to a MySimpleTarget callback and set the view
 * themselves, while clearMemory and onStop forward to Glide.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorrorio.dorrorio.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrilin.android.common.utils.ScreenUtils;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 图片加载工具类
 */

public class ImageLoader implements IZoomMediaLoader {

    /**
     * Converts dp to px through ScreenUtils.dp2px, then chains CenterCrop before RoundedCorners so
     * the corners are cut on the already cropped image. Reversed, the crop would trim the rounded
     * corners away. The CenterCrop is included because a non-null transformation makes
     * applyOptions skip its own centerCrop.
     */
    private static MultiTransformation buildRadiusOption(int radiusDp) {
        int radiusPx = ScreenUtils.dp2px(radiusDp);
        RoundedCorners transformation = new RoundedCorners(radiusPx);
        return new MultiTransformation<>(new CenterCrop(), transformation);
    }

    /**
     * 加载图片底部边角圆角效果
     */
    public static void loadRoundedBottom(String url, ImageView imageView, int radius) {
        int radiusPx = ScreenUtils.dp2px(radius);
        // Only the two bottom corners are rounded, with a margin of 0, so the top edge stays
        // square.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radiusPx, 0, RoundedCornersTransformation.CornerType.BOTTOM);
        // The plain error drawable is passed as placeholderResId, so applyOptions uses it for both
        // the placeholder and the error image.
        applyUrlOptionsWithPlaceholder(url, imageView,
                new MultiTransformation<>(new CenterCrop(), transformation), R.drawable.default_error_drawable);
    }

    /**
     * 加载图片圆角边框效果
     */
    public static void loadCircleBorder(String url, ImageView imageView, float borderDp, int color) {
        // The border width is converted from dp to px before it reaches the transformation. The
        // circle error drawable is used for both the placeholder and the error image.
        CircleCropTransformation transformation = new CircleCropTransformation(ScreenUtils.dp2px(borderDp), color);
        applyUrlOptionsWithPlaceholder(url, imageView,
                new MultiTransformation<>(new CenterCrop(), transformation), R.drawable.default_error_circle_drawable);
    }

    /**
     * 加载圆形资源图片
     */
    public static void loadResourceCircle(int resourceId, ImageView imageView) {
        // Same chain as loadUrlCircle except that the source is a resource id instead of a URL.
        // Both use the circle error drawable in placeholder and error.
        RequestOptions requestOption = RequestOptions.circleCropTransform();
        Glide.with(imageView.getContext())
                .load(resourceId).placeholder(R.drawable.default_error_circle_drawable).error(R.drawable.default_error_circle_drawable)
                .centerCrop().apply(requestOption).into(imageView);
    }

    /**
     * 加载网络圆形图片
     */
    public static void loadUrlCircle(String url, ImageView imageView) {
        // Uses the same request as loadResourceCircle, but the source is a URL string.
        RequestOptions requestOption = RequestOptions.circleCropTransform();
        Glide.with(imageView.getContext())
                .load(url).placeholder(R.drawable.default_error_circle_drawable).error(R.drawable.default_error_circle_drawable)
                .centerCrop().apply(requestOption).into(imageView);
    }

    /**
     * 加载网络图片带圆角
     */
    public static void loadUrlWithPlaceholderRadius(String url, ImageView imageView, int radiusDp) {
        // Uses a raw RequestBuilder, so the casts below are needed to keep chaining after
        // placeholder and error.
        RequestBuilder requestBuilder = Glide.with(imageView.getContext())
                .load(url);
        MultiTransformation transformation = null;
        // Both branches set the same placeholder and error drawable. Only a non-zero radius builds
        // a rounded chain: for example, 8 gives CenterCrop plus RoundedCorners(dp2px(8)).
        if (radiusDp == 0) {
            requestBuilder = (RequestBuilder) ((RequestBuilder) requestBuilder.placeholder(R.drawable.default_error_drawable))
                    .error(R.drawable.default_error_drawable);
        } else {
            requestBuilder = (RequestBuilder) ((RequestBuilder) requestBuilder.placeholder(R.drawable.default_error_drawable))
                    .error(R.drawable.default_error_drawable);
            transformation = buildRadiusOption(radiusDp);
        }
        // GrayscaleTransformation always runs first, so colour is removed before cropping and
        // rounding. With radius 0 there is no CenterCrop at all, only the grayscale step.
        if (transformation != null) {
            requestBuilder.transform(new GrayscaleTransformation(), transformation);
        } else {
            requestBuilder.transform(new GrayscaleTransformation());
        }
        requestBuilder.into(imageView);
    }

    /**
     * A placeholderResId of 0 means "use the default": default_error_drawable then serves as both
     * placeholder and error. Any non-zero id is used for both instead.
     */
    private static void applyOptions(RequestBuilder<Drawable> requestBuilder, ImageView imageView, Transformation options, int placeholderResId) {
        BaseRequestOptions request;
        if (placeholderResId != 0) {
            request = requestBuilder.placeholder(placeholderResId)
                    .error(placeholderResId);
        } else if (options == null) {
            request = requestBuilder.placeholder(R.drawable.default_error_drawable)
                    .error(R.drawable.default_error_drawable);
        } else {
            request = requestBuilder.placeholder(R.drawable.default_error_drawable)
                    .error(R.drawable.default_error_drawable);
        }
        // A caller that passes a transformation gets no center crop from here. This is why
        // buildRadiusOption and the rounded and circle helpers put CenterCrop into their own
        // chains.
        if (options != null) {
            ((RequestBuilder) request.transform(options)).into(imageView);
        } else {
            ((RequestBuilder) request.centerCrop()).into(imageView);
        }
    }

    /**
     * 加载图片资源
     */
    public static void loadResource(@Nullable @RawRes @DrawableRes Integer resourceId, ImageView imageView) {
        // A null transformation and placeholder 0 give a center-cropped image with the default
        // error drawable.
        applyResourceOptions(resourceId, imageView, null);
    }

    /**
     * 加载图片资源带圆角
     */
    public static void loadResourceWithRadius(@Nullable @RawRes @DrawableRes Integer resourceId, ImageView imageView, int radiusDp) {
        applyResourceOptions(resourceId, imageView, buildRadiusOption(radiusDp));
    }

    private static void applyResourceOptions(@Nullable @RawRes @DrawableRes Integer resourceId, ImageView imageView, Transformation options) {
        // Passes 0 as the placeholder, so resource loads always fall back to
        // default_error_drawable.
        applyOptions(Glide.with(imageView.getContext())
                .load(resourceId), imageView, options, 0);
    }

    /**
     * 加载网络图片
     */
    public static void loadUrl(String url, ImageView imageView) {
        applyUrlOptions(url, imageView, null);
    }

    /**
     * 加载网络图片带圆角
     */
    public static void loadUrlWithRadius(String url, ImageView imageView, int radiusDp) {
        applyUrlOptions(url, imageView, buildRadiusOption(radiusDp));
    }

    /**
     * Passes placeholder 0, so URL loads through this path use default_error_drawable for both
     * placeholder and failure.
     */
    private static void applyUrlOptions(String url, ImageView imageView, Transformation options) {
        applyOptions(Glide.with(imageView.getContext())
                .load(url), imageView, options, 0);
    }

    private static void applyUrlOptionsWithPlaceholder(String url, ImageView imageView, Transformation options, int placeholderResId) {
        applyOptions(Glide.with(imageView.getContext())
                .load(url), imageView, options, placeholderResId);
    }

    /**
     * 加载网络图片得到 Bitmap
     */
    public static void loadBitmap(String url, ImageView imageView) {

        // asBitmap makes Glide decode to a Bitmap, and the custom ImageViewTarget below writes
        // that bitmap to the view itself.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .into(
                        new ImageViewTarget<Bitmap>(imageView) {

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Whatever drawable Glide hands in, the view ends up showing
                                // default_error_drawable after a failure.
                                imageView.setImageResource(R.drawable.default_error_drawable);
                            }

                            // As in onLoadFailed, the view is reset to the default error drawable regardless
                            // of the drawable passed in.
                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                imageView.setImageResource(R.drawable.default_error_drawable);
                            }

                            // A null bitmap is skipped, so that call leaves the view's current
                            // drawable in place.
                            @Override
                            protected void setResource(@Nullable Bitmap bitmap) {
                                if (bitmap != null) {
                                    // set bitmap
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });

    }

    /**
     * 加载图片无缓存
     */
    public static void loadUrlNoCache(String url, ImageView imageView, int radiusDp) {
        // skipMemoryCache and DiskCacheStrategy.NONE make every call fetch from the source, with
        // nothing stored. The rounded CenterCrop chain is always applied here.
        applyOptions(Glide.with(imageView.getContext())
                .load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE), imageView,
                buildRadiusOption(radiusDp), 0);
    }

    /**
     * 加载图片顶部边角圆角效果
     */
    public static void loadRoundedTop(String url, ImageView imageView, int radius) {
        int radiusPx = ScreenUtils.dp2px(radius);
        // Mirrors loadRoundedBottom with only the top two corners rounded.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radiusPx, 0, RoundedCornersTransformation.CornerType.TOP);
        applyUrlOptionsWithPlaceholder(url, imageView,
                new MultiTransformation<>(new CenterCrop(), transformation), R.drawable.default_error_drawable);
    }

    public static void preload(Context context, String urlOrUri) {
        // Fetches into Glide's caches without a target view, so a later load of the same string
        // can be served from cache.
        Glide.with(context).load(urlOrUri).preload();
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        // Clears Glide's memory cache for the whole app, not just images loaded here.
        Glide.get(context).clearMemory();
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses the Glide requests bound to this fragment's lifecycle.
        Glide.with(fragment).onStop();
    }

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull MySimpleTarget callback) {
        // There is no placeholder, only an error drawable. fitCenter scales the whole image into
        // bounds without cropping, so the preview shows it entirely.
        Glide.with(fragment).load(url)
                .error(R.drawable.default_error_drawable)
                .fitCenter()
                .into(new CustomTarget<Drawable>() {

                    // Left empty so onLoadCleared never changes the view. Only onResourceReady sets an image.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The callback is told before super.onLoadFailed runs.
                        callback.onLoadFailed(errorDrawable);
                        // Runs after the callback, so the callback sees the failure before the
                        // target's base handling.
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // callback.onResourceReady runs before the drawable is set, so at that moment the view
                        // still shows its previous content.
                        callback.onResourceReady();
                        // The view is set only here, because the custom target has no view of its
                        // own.
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Same request and listener as displayImage.
     */
    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull MySimpleTarget callback) {
        // Uses the same request as displayImage; no GIF-specific decoding is requested.
        Glide.with(fragment).load(url)
                .error(R.drawable.default_error_drawable)
                .fitCenter()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFailed(errorDrawable);
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The callback is told first, then the drawable replaces the view's
                        // content.
                        callback.onResourceReady();
                        imageView.setImageDrawable(resource);
                    }
                });
    }
}
