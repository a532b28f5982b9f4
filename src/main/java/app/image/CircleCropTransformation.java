package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

/**
 * Crops the centered square of the source into a circle and strokes a border over its edge.
 */
public class CircleCropTransformation extends BitmapTransformation {

    /**
     * The class name with the border width and color, used for equals, hashCode and the disk cache key.
     */
    private final String transformId;
    /**
     * 边框宽度 px
     */
    private float borderWidth;
    private Paint borderPaint;

    /**
     * borderWidth is in px and also sets the stroke width.
     */
    public CircleCropTransformation(float borderWidth, int color) {
        super();
        this.transformId = this.getClass().getName() + borderWidth + color;
        this.borderWidth = borderWidth;
        borderPaint = new Paint();
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setDither(true);// 设置是否抖动
    }

    @Override
    public Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    /**
     * 裁剪为圆形
     */
    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        // 指定截取区域
        final int length = Math.min(source.getWidth(), source.getHeight());
        // Centered square crop. A 200x100 source gives length 100 with offset (50,0).
        source = Bitmap.createBitmap(source, (source.getWidth() - length) / 2, (source.getHeight() - length) / 2, length,
                length);

        // 创建边长为length的空Bitmap
        Bitmap result = pool.get(length, length, Bitmap.Config.ARGB_8888);
        // If the pool gives null, a new bitmap of the same size is created.
        if (result == null)
            result = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the cropped pixels only where the circle is drawn.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));// 裁剪
        paint.setAntiAlias(true);
        canvas.drawCircle(length / 2f, length / 2f, length / 2f, paint);

        // 绘制边框
        canvas.drawCircle(length / 2f, length / 2f, length / 2f - borderWidth / 2, borderPaint);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Instances with the same border width and color are equal, which matches the hashCode.
        return obj instanceof CircleCropTransformation && transformId.equals(((CircleCropTransformation) obj).transformId);
    }

    @Override
    public int hashCode() {
        return transformId.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key holds the border settings, so each border gets its own cached bitmap.
        messageDigest.update(transformId.getBytes(CHARSET));
    }
}
