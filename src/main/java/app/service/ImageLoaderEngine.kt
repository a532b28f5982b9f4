/*
 * Lets the picture picker library draw its thumbnails and previews through the app's ImageLoader.
 * The picker gets one shared instance from createEngine; the private constructor stops others
 * being made. Grid cells and full pictures load the URL plainly, folder covers use
 * loadUrlWithRadius with 8, and a long picture goes to the picker's scaling view when one is
 * given.
 */
package app.service

import android.content.Context
import android.widget.ImageView
import app.image.ImageLoader
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image engine: the pictures the picker shows are loaded through app.image.ImageLoader.
 */
class ImageLoaderEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        ImageLoader.loadUrl(url, imageView)
    }

    /**
     * The picker calls this for a long picture, shown in its own scaling view when it gives one.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        // ImageSource.uri hands the path to the scaling view, which loads it itself instead of
        // through ImageLoader.
        if (longImageView != null) longImageView.setImage(ImageSource.uri(url)) else ImageLoader.loadUrl(url, imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // The folder cover is loaded with 8 as its corner radius.
        ImageLoader.loadUrlWithRadius(url, imageView, 8)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        ImageLoader.loadUrl(url, imageView)
    }

    companion object {
        /**
         * Built once, when the companion is first used.
         */
        private val instance = ImageLoaderEngine()

        fun createEngine(): ImageLoaderEngine = instance
    }
}
