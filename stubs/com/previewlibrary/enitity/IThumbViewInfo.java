// Stand-in for GPreview / ZoomPreviewPicture (com.previewlibrary, not served here): one picture handed to the preview.
package com.previewlibrary.enitity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    /** The picture's address, given to the registered IZoomMediaLoader. */
    String getUrl();
}
