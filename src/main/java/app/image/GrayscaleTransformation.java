/*
 * Glide bitmap transformation that turns each pixel into its weighted luminance and returns an
 * opaque grayscale bitmap of the same size. The pixels are read once into an int array, rewritten
 * in that array, and written to a new RGB_565 bitmap, so the source bitmap is left unchanged.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return toGrayscale(toTransform);
    }

    // 按RGB加权亮度转为灰度图
    private Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int[] pix = new int[width * height];
        bmpOriginal.getPixels(pix, 0, width, 0, 0, width, height);

        // Every output pixel gets full alpha, so any transparency in the source is dropped.
        int alpha = 0xFF << 24;
        int Y;
        for (int i = 0; i < height; i++)
            for (int j = 0; j < width; j++) {
                int grey = pix[width * i + j];
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                // The weights 0.3, 0.59 and 0.11 add up to 1, so Y stays within the 0–255 range of
                // one channel.
                Y = (int) (((red & 0xFF) * 0.3) + ((green & 0xFF) * 0.59) + ((blue & 0xFF) * 0.11));/* Y */
                // Copies Y into red, green and blue, which gives a gray ARGB value.
                Y = alpha | (Y << 16) | (Y << 8) | Y;
                pix[width * i + j] = Y;
            }
        bmpGrayscale.setPixels(pix, 0, width, 0, 0, width, height);
        return ThumbnailUtils.extractThumbnail(bmpGrayscale, width, height);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
