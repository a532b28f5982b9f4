// Stand-in for GPreview / ZoomPreviewPicture (com.previewlibrary, not served here): starts GPreviewActivity on a list of pictures.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    private final Activity mContext;
    private final Intent intent = new Intent();

    private GPreviewBuilder(@NonNull Activity activity) {
        mContext = activity;
    }

    public static GPreviewBuilder from(@NonNull Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(@NonNull List<T> imgUrls) {
        intent.putParcelableArrayListExtra(GPreviewActivity.IMAGE_PATHS, new ArrayList<>(imgUrls));
        return this;
    }

    /** The picture shown first, an index into the data. */
    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(GPreviewActivity.POSITION, currentIndex);
        return this;
    }

    /** Whether one tap on a picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(GPreviewActivity.IS_SINGLE_FLING, isSingleFling);
        return this;
    }

    /** The indicator under the pictures: dots, the only type. */
    public GPreviewBuilder setType(@NonNull IndicatorType type) {
        // The type is dropped here and nothing is stored; the GPreview builder puts it in the
        // intent for the preview, and its IndicatorType also has Number.
        return this;
    }

    public void start() {
        intent.setClass(mContext, GPreviewActivity.class);
        mContext.startActivity(intent);
    }

    public enum IndicatorType {
        Dot
    }
}
