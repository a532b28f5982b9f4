package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorrorio.dorrorio.common.R;

import j.b.i0;
import j.b.j0;
import j.b.n0;
import j.b.s_2;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import l.b.a.n.i_2;
import l.b.a.n.m.d.c0;
import l.b.a.n.m.d.l_2;
import l.b.a.r.l.j_2;

/**
 * 图片加载工具类
 */

public class ImageLoader implements l.o.c.a {

    /**
     * Takes the radius in dp and converts it to pixels before building the option, so callers pass
     * density-independent values.
     */
    private static l.b.a.n.d buildRadiusOption(int radiusDp) {
        int radiusPx = DimenUtils.dp2px(radiusDp);
        c0 transformation = new c0(radiusPx);
        return new l.b.a.n.d<>(new l_2(), transformation);
    }

    /**
     * 加载图片底部边角圆角效果
     */
    public static void loadRoundedBottom(String url, ImageView imageView, int radius) {
        // The radius arrives in dp, but RoundedCornersTransformation expects pixels.
        int radiusPx = DimenUtils.dp2px(radius);
        // With margin 0 and CornerType.BOTTOM, only the two lower corners are rounded and the top
        // edge stays square.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radiusPx, 0, RoundedCornersTransformation.CornerType.BOTTOM);
        // The default error drawable is passed as placeholderResId, so it serves as both the
        // placeholder and the error image.
        applyUrlOptionsWithPlaceholder(url, imageView,
                new l.b.a.n.d<>(new l_2(), transformation), R.drawable.default_error_drawable);
    }

    /**
     * 加载图片圆角边框效果
     */
    public static void loadCircleBorder(String url, ImageView imageView, float borderDp, int color) {
        // The border width is converted from dp to pixels, and the color is passed through
        // unchanged.
        CircleCropTransformation transformation = new CircleCropTransformation(DimenUtils.dp2px(borderDp), color);
        // Uses the circle variant of the error drawable rather than the rectangular default.
        applyUrlOptionsWithPlaceholder(url, imageView,
                new l.b.a.n.d<>(new l_2(), transformation), R.drawable.default_error_circle_drawable);
    }

    /**
     * 加载圆形资源图片
     */
    public static void loadResourceCircle(int resourceId, ImageView imageView) {
        // Same chain as loadUrlCircle except that the source is a resource id instead of a URL.
        // Both use the circle error drawable in F0 and z.
        l.b.a.r.h requestOption = l.b.a.r.h.k1();
        ((l.b.a.h) ((l.b.a.h) ((l.b.a.h) l.b.a.b.E(imageView.getContext())
                .o(resourceId).F0(R.drawable.default_error_circle_drawable)).z(R.drawable.default_error_circle_drawable))
                .d()).a(requestOption).B1(imageView);
    }

    /**
     * 加载网络圆形图片
     */
    public static void loadUrlCircle(String url, ImageView imageView) {
        l.b.a.r.h requestOption = l.b.a.r.h.k1();
        ((l.b.a.h) ((l.b.a.h) ((l.b.a.h) l.b.a.b.E(imageView.getContext())
                .s(url).F0(R.drawable.default_error_circle_drawable)).z(R.drawable.default_error_circle_drawable))
                .d()).a(requestOption).B1(imageView);
    }

    /**
     * 加载网络图片带圆角
     */
    public static void loadUrlWithPlaceholderRadius(String url, ImageView imageView, int radiusDp) {
        l.b.a.h requestBuilder = l.b.a.b.E(imageView.getContext())
                .s(url);
        l.b.a.n.d transformation = null;
        // A zero radius skips the corner option, so only the grayscale transformation is applied.
        // Any other value, negative included, goes through buildRadiusOption.
        if (radiusDp == 0) {
            requestBuilder = (l.b.a.h) ((l.b.a.h) requestBuilder.F0(R.drawable.default_error_drawable))
                    .z(R.drawable.default_error_drawable);
        } else {
            requestBuilder = (l.b.a.h) ((l.b.a.h) requestBuilder.F0(R.drawable.default_error_drawable))
                    .z(R.drawable.default_error_drawable);
            transformation = buildRadiusOption(radiusDp);
        }
        // When both are present, grayscale is listed before the corner option.
        if (transformation != null) {
            requestBuilder.Z0(new GrayscaleTransformation(), transformation);
        } else {
            requestBuilder.U0(new GrayscaleTransformation());
        }
        requestBuilder.B1(imageView);
    }

    /**
     * Shared tail of the URL and resource loaders. A placeholderResId of 0 means none was given.
     * In that case the default error drawable is used whether or not options are present.
     */
    private static void applyOptions(l.b.a.h<Drawable> requestBuilder, ImageView imageView, i_2 options, int placeholderResId) {
        l.b.a.r.a request;
        if (placeholderResId != 0) {
            request = requestBuilder.F0(placeholderResId)
                    .z(placeholderResId);
        } else if (options == null) {
            request = requestBuilder.F0(R.drawable.default_error_drawable)
                    .z(R.drawable.default_error_drawable);
        } else {
            request = requestBuilder.F0(R.drawable.default_error_drawable)
                    .z(R.drawable.default_error_drawable);
        }
        if (options != null) {
            ((l.b.a.h) request.U0(options)).B1(imageView);
        } else {
            ((l.b.a.h) request.d()).B1(imageView);
        }
    }

    /**
     * 加载图片资源
     */
    public static void loadResource(@j0 @n0 @s_2 Integer resourceId, ImageView imageView) {
        applyResourceOptions(resourceId, imageView, null);
    }

    /**
     * 加载图片资源带圆角
     */
    public static void loadResourceWithRadius(@j0 @n0 @s_2 Integer resourceId, ImageView imageView, int radiusDp) {
        applyResourceOptions(resourceId, imageView, buildRadiusOption(radiusDp));
    }

    private static void applyResourceOptions(@j0 @n0 @s_2 Integer resourceId, ImageView imageView, i_2 options) {
        applyOptions(l.b.a.b.E(imageView.getContext())
                .o(resourceId), imageView, options, 0);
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

    private static void applyUrlOptions(String url, ImageView imageView, i_2 options) {
        applyOptions(l.b.a.b.E(imageView.getContext())
                .s(url), imageView, options, 0);
    }

    private static void applyUrlOptionsWithPlaceholder(String url, ImageView imageView, i_2 options, int placeholderResId) {
        applyOptions(l.b.a.b.E(imageView.getContext())
                .s(url), imageView, options, placeholderResId);
    }

    /**
     * 加载网络图片得到 Bitmap
     */
    public static void loadBitmap(String url, ImageView imageView) {

        l.b.a.b.E(imageView.getContext())
                .w()
                .s(url)
                .x1(
                        new j_2<Bitmap>(imageView) {

                            // The drawable handed in goes only to super. The view always shows the
                            // default error drawable instead.
                            @Override
                            public void a(@j0 Drawable errorDrawable) {
                                super.a(errorDrawable);
                                imageView.setImageResource(R.drawable.default_error_drawable);
                            }

                            // As in a, the view is reset to the default error drawable regardless
                            // of the drawable passed in.
                            @Override
                            public void p(@j0 Drawable placeholder) {
                                super.p(placeholder);
                                imageView.setImageResource(R.drawable.default_error_drawable);
                            }

                            @Override
                            public void w(@j0 Bitmap bitmap) {
                                // A null bitmap is ignored, leaving whatever the view already
                                // shows.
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
        // The radius option is always applied here, and unlike loadUrlWithPlaceholderRadius a
        // radiusDp of 0 is not treated specially. Passing 0 as placeholderResId falls back to the
        // default error drawable.
        applyOptions((l.b.a.h) ((l.b.a.h) l.b.a.b.E(imageView.getContext())
                .s(url).Q0(true)).t(l.b.a.n.k.j_2.b), imageView,
                buildRadiusOption(radiusDp), 0);
    }

    /**
     * 加载图片顶部边角圆角效果
     */
    public static void loadRoundedTop(String url, ImageView imageView, int radius) {
        int radiusPx = DimenUtils.dp2px(radius);
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radiusPx, 0, RoundedCornersTransformation.CornerType.TOP);
        applyUrlOptionsWithPlaceholder(url, imageView,
                new l.b.a.n.d<>(new l_2(), transformation), R.drawable.default_error_drawable);
    }

    /**
     * Needs only a Context, so it can run before any target view exists. No view is touched.
     */
    public static void preload(Context context, String urlOrUri) {
        l.b.a.b.E(context).s(urlOrUri).P1();
    }

    @Override
    public void a(@i0 Context context) {
        l.b.a.b.e(context).c();
    }

    @Override
    public void b(@i0 Fragment fragment) {
        l.b.a.b.G(fragment).n();
    }

    @Override
    public void c(@i0 Fragment fragment, @i0 String url, ImageView imageView, @i0 l.o.c.b callback) {
        l.b.a.b.G(fragment).s(url)
                .z(R.drawable.default_error_drawable)
                .F()
                .x1(new l.b.a.r.l.e<Drawable>() {

                    // Left empty so q never changes the view. Only e sets an image.
                    @Override
                    public void q(@j0 Drawable placeholder) {

                    }

                    @Override
                    public void a(@j0 Drawable errorDrawable) {
                        // The callback is told before super.a runs.
                        callback.a(errorDrawable);
                        super.a(errorDrawable);
                    }

                    @Override
                    public void e(@i0 Drawable resource, @j0 l.b.a.r.m.f<? super Drawable> transition) {
                        // callback.b runs before the drawable is set, so at that moment the view
                        // still shows its previous content.
                        callback.b();
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Same request and listener as c.
     */
    @Override
    public void d(@i0 Fragment fragment, @i0 String url, ImageView imageView, @i0 l.o.c.b callback) {
        l.b.a.b.G(fragment).s(url)
                .z(R.drawable.default_error_drawable)
                .F()
                .x1(new l.b.a.r.l.e<Drawable>() {
                    @Override
                    public void q(@j0 Drawable placeholder) {

                    }

                    @Override
                    public void a(@j0 Drawable errorDrawable) {
                        callback.a(errorDrawable);
                        super.a(errorDrawable);
                    }

                    @Override
                    public void e(@i0 Drawable resource, @j0 l.b.a.r.m.f<? super Drawable> transition) {
                        callback.b();
                        imageView.setImageDrawable(resource);
                    }
                });
    }
}
