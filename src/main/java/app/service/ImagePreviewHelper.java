/*
 * Opens a full-screen preview of images given as a list of address strings. openPreview turns each
 * string into an ImagePreviewInfo through toPreviewInfos, then passes that list, the start
 * position and display options to the preview library's builder. The builder launches the preview
 * from the given activity.
 */
package app.service;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.previewlibrary.GPreviewBuilder;
import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.model.ImagePreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 *
 */
public class ImagePreviewHelper {

    /**
     * Builds one ImagePreviewInfo per string, in the same order, so positions in the result match
     * the index handed to the preview. An empty input gives an empty list, and a null input throws
     * when the loop starts.
     */
    private static List<ImagePreviewInfo> toPreviewInfos(List<String> urls) {

        List<ImagePreviewInfo> imagePreviewInfoList = new ArrayList<>();

        for (String url : urls) {
            imagePreviewInfoList.add(new ImagePreviewInfo(url));
        }
        return imagePreviewInfoList;
    }

    private static void setVisibleBounds(List<ImagePreviewInfo> mList, GridLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPosition();
        for (int i = first; i < mList.size(); i++) {
            View view = layoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (view != null) {
                ImageView thumbView = view.findViewById(R.id.img);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mList.get(i).setBounds(bounds);
        }
    }

    /**
     * 打开预览
     *
     * @param activity    上下文
     * @param images      预览的列表
     * @param initIndex   初始位置
     */
    public static void openPreview(Activity activity, List<String> images, int initIndex) {
        List<ImagePreviewInfo> imagePreviewInfoList = toPreviewInfos(images);

        // initIndex is not range-checked here and counts positions in the converted list, so 2
        // opens on the third image. Single fling and the dot indicator are set before start()
        // launches the preview.
        GPreviewBuilder.from(activity)
                .setData(imagePreviewInfoList)    //图片路径
                .setCurrentIndex(initIndex)    //当前图片的位置
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)    //指示器式样
                .start();
    }
}
