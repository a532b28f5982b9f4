/*
 * Spinner view that inflates default_loading_layout into itself and rotates its image only while
 * visible. The rotation starts when setVisibility(VISIBLE) is called, and it is cleared on any
 * other visibility or when the view leaves its window. A view that is visible from creation does
 * not spin until that call. The text and image setters write straight to the inflated children.
 */
package com.dorrorio.dorrorio.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorio.dorrorio.common.R;

public class DefaultLoadingView extends RelativeLayout {

    public final static int DEFAULT_ROTATION_DURATION = 1200;
    /**
     * Static, so one interpolator instance is shared by every loading view.
     */
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    private ImageView processingImageView;
    private TextView processingTextView;
    private RelativeLayout loadingLayout;
    private FrameLayout parentLayout;
    private Animation rotationAnimation;
    /**
     * Field initializers run before the constructor body, so createRotateAnimation sees 1200 here.
     */
    private int rotationDuration = DEFAULT_ROTATION_DURATION;

    public DefaultLoadingView(Context context) {
        this(context, null);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.default_loading_layout, this);
        processingTextView = findViewById(R.id.progress_txt);
        processingImageView = findViewById(R.id.progress_img);
        // Created once and reused on each start, with its duration following later
        // setDefaultRotationDuration calls.
        rotationAnimation = createRotateAnimation();
        parentLayout = findViewById(R.id.parent_layout);
        loadingLayout = findViewById(R.id.loading_layout);

    }

    private Animation createRotateAnimation() {
        // Each cycle turns 720 degrees about the center. With 1200 ms that is 600 degrees per
        // second, restarting from 0 without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f * 2, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setDuration(rotationDuration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        return rotateAnimation;
    }

    public RelativeLayout getLoadingLayout() {
        return loadingLayout;
    }

    public FrameLayout getParentLayout() {
        return parentLayout;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the spin so the animation does not keep running for a detached view.
        processingImageView.clearAnimation();
    }

    public void setDefaultRotationDuration(int rotationDuration) {
        this.rotationDuration = rotationDuration;
        // The live animation object is updated too, so the next start uses the new duration.
        rotationAnimation.setDuration(rotationDuration);
    }

    public void setProcessingImage(Drawable drawable) {
        processingImageView.setImageDrawable(drawable);
    }

    public void setProcessingImage(int resourceId) {
        processingImageView.setImageResource(resourceId);
    }

    public void setProcessingTextColor(int color) {
        processingTextView.setTextColor(color);
    }

    public void setProcessingTextSize(int size) {
        // Size is in raw pixels, not sp, unlike the pager title sizes.
        processingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setProcessingTxt(String processingTxt) {
        processingTextView.setText(processingTxt);
    }

    public void setProcessingTxt(int resourceId) {
        processingTextView.setText(resourceId);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            processingImageView.startAnimation(rotationAnimation);
        } else {
            processingImageView.clearAnimation();
        }
    }
}
