package ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

@SuppressWarnings("unused")
public class DurationScroller extends Scroller {

    private double durationScale = 1.0;
    /**
     * Default 800 ms, scaled by durationScale for every startScroll regardless of the caller's request.
     */
    private int duration = 800;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * The flywheel constructor needs API 11, hence the suppression.
     */
    @SuppressLint("NewApi")
    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setDurationScale(double durationScale) {
        this.durationScale = durationScale;
    }

    public void setDuration(int duration) {
        // Takes effect from the next startScroll; a scroll already running keeps its duration.
        this.duration = duration;
    }

    // The requested duration is ignored; the configured one, times the scale, is always used.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (this.duration * durationScale));
    }
}
