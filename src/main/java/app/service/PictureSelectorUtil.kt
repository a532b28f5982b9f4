package app.service

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * Opens the gallery picker, preset to single-image selection with the camera entry enabled.
 */
object PictureSelectorUtil {

    fun pick(context: Activity,
             onResultCallbackListener: OnResultCallbackListener<LocalMedia>,
             chooseMode: Int = PictureConfig.TYPE_IMAGE,
             selectionMode: Int = PictureConfig.SINGLE,
             maxSelectNum: Int = 1,
             shouldOpenCamera : Boolean = true) {
        // Results come back only through the listener. Preview, a 3-column grid and the
        // max-selection mask are always on. Passing a larger maxSelectNum needs a multiple
        // selectionMode to have any effect.
        PictureSelector.create(context)
                .openGallery(chooseMode)
                .imageEngine(ImageLoaderEngine.createEngine())
                .isMaxSelectEnabledMask(true)
                .imageSpanCount(3)
                .selectionMode(selectionMode)
                .maxSelectNum(maxSelectNum)
                .isPreviewImage(true)
                .isCamera(shouldOpenCamera)
                .forResult(onResultCallbackListener)
    }
}
