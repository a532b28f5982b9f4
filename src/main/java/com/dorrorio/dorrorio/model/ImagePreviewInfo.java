/*
 * writeToParcel writes url and then bounds, and the Parcel constructor reads them back in the same
 * order, so the two must stay matched. bounds stays null until setBounds fills it, and a null Rect
 * is written and read back as null. CREATOR is the static field the platform looks up to rebuild
 * instances. describeContents returns 0 because nothing here carries file descriptors.
 */
package com.dorrorio.dorrorio.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture for the preview: its url and the on-screen rect of its thumbnail.
 */
public class ImagePreviewInfo implements IThumbViewInfo {
    public String url;
    public Rect bounds;

    public ImagePreviewInfo(String url) {
        this.url = url;
    }

    protected ImagePreviewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Parcelable.Creator<ImagePreviewInfo> CREATOR = new Parcelable.Creator<ImagePreviewInfo>() {
        @Override
        public ImagePreviewInfo createFromParcel(Parcel source) {
            return new ImagePreviewInfo(source);
        }

        @Override
        public ImagePreviewInfo[] newArray(int size) {
            return new ImagePreviewInfo[size];
        }
    };
}
