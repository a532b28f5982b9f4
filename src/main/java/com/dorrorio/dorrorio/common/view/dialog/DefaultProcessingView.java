/*
 * Processing overlay built on the loading view. It shows a default processing text, can be added
 * centered over an activity's content, and is shown or hidden through visibility, which also
 * drives the spinner. Taps on the outer layout hide it only when cancelable is true.
 */
package com.dorrorio.dorrorio.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrorio.dorrorio.common.R;

public class DefaultProcessingView extends DefaultLoadingView implements View.OnClickListener {
    private View parentView;
    private boolean cancelable = false;

    public DefaultProcessingView(Context context) {
        this(context, null);
    }

    public DefaultProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        parentView = getParentLayout();
        parentView.setOnClickListener(this);
        // The inner box gets its own listener, so taps on it are consumed there and never dismiss
        // the overlay.
        getLoadingLayout().setOnClickListener(this);
        setProcessingTxt(context.getString(R.string.ui_processing_txt));
    }

    public void attachToActivity(Activity activity) {
        if (activity != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // Call once per view: adding a view that already has a parent throws
            // IllegalStateException.
            activity.addContentView(this, params);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == parentView) {
            if(this.cancelable) {
                setVisibility(View.GONE);
            }
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
