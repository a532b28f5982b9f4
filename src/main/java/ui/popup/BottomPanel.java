package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * <p>popup panel,  will popup on the bottom of the application</p>
 * step:
 * <ol>
 *     <li>new BottomPanel(Context context, View content,boolean showOnce)</li>
 *      <li>{@link #setShowDuration(int)}</li>
 *      <li>{@link #setHideDuration(int)}</li>
 *      <li>{@link #setDismissListener(DismissListener)}</li>
 *      <li>{@link #setVisibilityListener(VisibilityListener)}</li>
 *      <li>{@link #show()}</li>
 * </ol>
 */
public class BottomPanel {

    /**
     * States move SHOWING to SHOWN, then HIDING to HIDDEN; show and hide return early while
     * already in or heading to their target.
     */
    public static final int STATE_SHOWING = 1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_HIDING = 3;
    public static final int STATE_HIDDEN = 4;
    /**
     * the status of the animator
     */
    public int state = STATE_HIDDEN;
    /**
     * <p>
     * if this is true, when the animator end
     * with the state of {@link #STATE_HIDDEN}, <br/>
     * the content and overlay will be remove from {@link ViewGroup}<br/>
     * if this is false, when coming next time, no new View will be created.
     * </p>
     */
    public boolean showOnce = true;
    /**
     * the fully layout of the content and the shadow
     */
    public ViewGroup overlayLayout;
    /**
     * the parent of {@link #overlayLayout}
     */
    public ViewGroup contentParent;
    public Context context;
    public View shadeView;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public ObjectAnimator shadeInAnimator;
    public ObjectAnimator shadeOutAnimator;
    public VisibilityListener visibilityListener;
    public DismissListener dismissListener;
    public View content;
    /**
     * Full width, own height, pinned to the bottom.
     */
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    /**
     * @param context     context
     * @param content     user content
     * @param showOnce    if true, content will be remove when this bottom panel end the
     *                    hide animator.  including {@link #overlayLayout} with {@link #contentParent}.<br/>
     *                    then you must add again.
     *                    if false, this bottom did nothing when the hide animator End.
     */
    public BottomPanel(Context context, View content, boolean showOnce) {
        this.showOnce = showOnce;
        this.context = context;
        this.content = content;
        // Views come first because the animators target content and shadeView and read the height
        // measured in initViews.
        initViews();
        initAnimators();
    }

    /**
     * @param context context
     * @param content user content
     */
    public BottomPanel(Context context, View content) {
        this(context, content, true);
    }

    /**
     * popup the {@link #content}
     */
    public void show() {
        // content has no parent once a showOnce panel removed its views after hiding; show still
        // proceeds after logging.
        if (content.getParent() == null) {
            Log.e(BottomPanel.class.getSimpleName(), "wrong state here, please check if you use the correct param showOnce=" + showOnce);
        }

        if (state == STATE_SHOWN || state == STATE_SHOWING) {
            return;
        }

        state = STATE_SHOWING;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(showAnimator, shadeInAnimator);
        set.start();
    }

    /**
     * dismiss
     */
    public void hide() {
        if (state == STATE_HIDDEN || state == STATE_HIDING) {
            return;
        }

        state = STATE_HIDING;
        // Focus is dropped at once so key events stop reaching the overlay while it hides.
        overlayLayout.clearFocus();

        AnimatorSet set = new AnimatorSet();
        set.playTogether(hideAnimator, shadeOutAnimator);
        set.start();
    }

    /**
     * @return <br>{@link #STATE_SHOWING} </br>
     * <br>{@link #STATE_SHOWN} </br>
     * <br>{@link #STATE_HIDDEN} </br>
     * <br>{@link #STATE_HIDING} </br>
     */

    public int getState() {
        return state;
    }

    public void initAnimators() {
        // The distance is content's measured height read once here, so later size changes do not
        // alter it.
        showAnimator = ObjectAnimator.ofFloat(content, "translationY", content.getMeasuredHeight(), 0f);
        showAnimator.setDuration(200);
        showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                overlayLayout.setVisibility(View.VISIBLE);
                if (visibilityListener != null) {
                    visibilityListener.onShow();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // state becomes SHOWN only in this callback, so back presses are ignored until
                // then.
                overlayLayout.requestFocus();
                state = STATE_SHOWN;
            }
        });
        hideAnimator = ObjectAnimator.ofFloat(content, "translationY", 0f, content.getMeasuredHeight());
        hideAnimator.setDuration(200);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlayLayout.setVisibility(View.INVISIBLE);
                // state is HIDDEN before removeViews and onHide run, so a listener calling show()
                // is not ignored.
                state = STATE_HIDDEN;
                removeViews();
                if (visibilityListener != null) {
                    visibilityListener.onHide();
                }
                notifyDismiss();
            }
        });
        shadeInAnimator = ObjectAnimator.ofFloat(shadeView, "alpha", 0f, 1f);
        shadeInAnimator.setDuration(200);
        shadeOutAnimator = ObjectAnimator.ofFloat(shadeView, "alpha", 1f, 0f);
        shadeOutAnimator.setDuration(200);
    }

    public void initViews() {
        // A view can have only one parent, so it is detached before being added to overlayLayout.
        if (content.getParent() != null) {
            //noinspection ConstantConditions
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // context must be an Activity or this cast throws; the overlay sits on top of the window's
        // content view.
        contentParent = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        overlayLayout = new FrameLayout(context);
        contentParent.addView(overlayLayout);

        shadeView = new View(context);
        // #99000000 is black at alpha 0x99, about 60 percent opaque.
        shadeView.setBackgroundColor(Color.parseColor("#99000000"));
        overlayLayout.addView(shadeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayLayout.addView(content, layoutParams);
        overlayLayout.setFocusable(true);
        overlayLayout.setFocusableInTouchMode(true);
        // Clicks on the shade reach the overlay and hide the panel; content is made clickable
        // below so its clicks stop there.
        overlayLayout.setOnClickListener(new OutsideClickListener());
        overlayLayout.setOnKeyListener(new BackKeyListener());
        // Starts invisible and focus-free; the show animator makes it visible.
        overlayLayout.setVisibility(View.INVISIBLE);
        overlayLayout.clearFocus();

        // UNSPECIFIED lets content report its natural height, which sets the slide distance.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        content.measure(w, h);
        content.setClickable(true);
    }

    /**
     * @return if this popup view is not {@link #STATE_HIDDEN} or {@link #STATE_HIDING}
     */
    public boolean isVisible() {
        return state == STATE_SHOWN || state == STATE_SHOWING;
    }


    /**
     * if the user touch the outside of {@link #content},
     * this listener will hide this panel
     */
    public class OutsideClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            hide();
        }
    }

    /**
     * if the user clicked the back key in the phone
     */
    public class BackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Back is ignored while SHOWING too; only SHOWN reacts, and only on key up, which is
            // then consumed.
            if (state == STATE_HIDDEN || state == STATE_HIDING || state == STATE_SHOWING) {
                return false;
            }

            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                hide();
                return true;
            }
            return false;
        }
    }

    /**
     * notify the visibility of this panel
     */
    public interface VisibilityListener {
        void onShow();

        void onHide();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void removeViews() {
        if (overlayLayout == null) {
            return;
        }

        // Any missing piece skips the whole removal, so the views are never left half-detached.
        if (content == null || shadeView == null || contentParent == null) {
            return;
        }

        // With showOnce false the views stay attached and reused by the next show.
        if (showOnce) {
            overlayLayout.removeView(content);
            overlayLayout.removeView(shadeView);
            contentParent.removeView(overlayLayout);
        }
    }

    /**
     * reset the state map to {@link #STATE_HIDDEN}
     */
    public void resetState() {
        // Only the field changes; views and any running animation are left as they are.
        state = STATE_HIDDEN;
    }

    /**
     * @param visibilityListener listener for {@link #state}
     */
    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Slide and shade get the same value so they stay in step; the animators exist from
     * construction on.
     */
    public void setShowDuration(int duration) {
        showAnimator.setDuration(duration);
        shadeInAnimator.setDuration(duration);
    }

    /**
     * Hide slide and shade fade share one value, as in setShowDuration.
     */
    public void setHideDuration(int duration) {
        hideAnimator.setDuration(duration);
        shadeOutAnimator.setDuration(duration);
    }
}
