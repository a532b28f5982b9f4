/*
 * Replaces ProcessingDialog's content with the inflated super_loading_layout, whose views are held
 * by a ViewHolder. The overridden setters write to the holder's text view and root view instead of
 * a DefaultProcessingView. The superclass constructor calls the overridden createContentView
 * before this class's field initializers run, so viewHolder is assigned during super(context).
 */
package app.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorio.dorrorio.common.R;

public class SuperLoadingDialog extends ProcessingDialog {
    /**
     * This field has no initializer, so the value that createContentView assigns during the
     * superclass constructor survives. Adding "= null" would overwrite it and make every
     * overridden setter throw.
     */
    private ViewHolder viewHolder;
    private int duration = DEFAULT_DURATION;
    public static final int DEFAULT_DURATION = 3000;
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public SuperLoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void setLoadingText(int resId) {
        // processingView stays null in this dialog, so the inherited setLoadingImage has no effect
        // here.
        viewHolder.progressText.setText(resId);
    }

    @Override
    public void setLoadingText(String text) {
        viewHolder.progressText.setText(text);
    }

    @Override
    public void setBackgroundColor(int color) {
        viewHolder.getRootView().setBackgroundColor(color);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        viewHolder.getRootView().setVisibility(View.GONE);
    }

    @Override
    public void setLoadingTextSize(int size) {
        // The size is taken as raw pixels: 42 gives 42px, not 42sp.
        viewHolder.progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }


    @Override
    public View createContentView() {
        // Inflating with a null parent means the root's layout params are not resolved against any
        // container.
        View rootView = View.inflate(getContext(), R.layout.super_loading_layout, null);
        viewHolder = new ViewHolder(rootView);
        return viewHolder.getRootView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, which skips its own work because processingView is null.
        viewHolder.getRootView().setVisibility(View.VISIBLE);
    }

    public static class ViewHolder {
        public View rootView;
        public ProgressBar progressImg;
        public TextView progressText;
        public LinearLayout loadingLayout;
        public FrameLayout parentLayout;

        /**
         * A null rootView leaves every child field null. A layout without one of these ids leaves
         * that field null too.
         */
        public ViewHolder(View rootView) {
            if (rootView != null) {
                progressImg = (ProgressBar) rootView.findViewById(R.id.progress_img);
                progressText = (TextView) rootView
                        .findViewById(R.id.progress_txt);
                loadingLayout = (LinearLayout) rootView
                        .findViewById(R.id.loading_layout);
                parentLayout = (FrameLayout) rootView.findViewById(R.id.parent_layout);
            }
            this.rootView = rootView;
        }

        public View getRootView() {
            return rootView;
        }
    }
}
