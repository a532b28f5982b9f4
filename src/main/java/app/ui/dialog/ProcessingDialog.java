/*
 * Shows a dialog whose whole content is a DefaultProcessingView, created in the constructor
 * through the overridable createContentView. The loading setters forward text, image, colour and
 * size to that view. show and dismiss also toggle the view's visibility. The null checks let a
 * subclass that replaces createContentView keep processingView null, which makes these setters do
 * nothing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorrorio.dorrorio.common.R;
import com.dorrorio.dorrorio.common.view.dialog.DefaultProcessingView;

public class ProcessingDialog extends Dialog {

    private DefaultProcessingView processingView;

    public ProcessingDialog(Context context, int theme) {
        super(context, theme);
        // createContentView is called from the constructor, so any override runs before the
        // subclass's own field initializers.
        View contentView = createContentView();
        setContentView(contentView);
    }

    public ProcessingDialog(Context context) {
        // Defaults to the DialogStyle theme.
        this(context, R.style.DialogStyle);
    }

    public void setLoadingText(int resId) {
        if (processingView != null) {
            processingView.setProcessingTxt(resId);
        }
    }

    public void setLoadingText(String text) {
        if (processingView != null) {
            processingView.setProcessingTxt(text);
        }
    }

    public void setLoadingImage(int resId) {
        if (processingView != null) {
            processingView.setProcessingImage(resId);
        }
    }

    public void setBackgroundColor(int color) {
        if (processingView != null) {
            processingView.setBackgroundColor(color);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (processingView != null) {
            // The view is hidden after dismissal, so a later show must make it visible again,
            // which show does.
            processingView.setVisibility(View.GONE);
        }
    }

    public void setLoadingTextSize(int size) {
        if (processingView != null) {
            processingView.setProcessingTextSize(size);
        }
    }


    public View createContentView() {
        processingView = new DefaultProcessingView(getContext());
        return processingView;
    }


    @Override
    public void show() {
        super.show();
        if (processingView != null) {
            processingView.setVisibility(View.VISIBLE);
        }
    }
}
