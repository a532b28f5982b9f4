// Stand-in for GPreview / ZoomPreviewPicture (com.previewlibrary, not served here): told how a preview picture's load ended.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
