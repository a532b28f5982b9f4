/*
 * Forwards a click to onDebouncedClick only when more than intervalMillis have passed since the
 * last forwarded click, using wall-clock time.
 */
package ui.popup;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener{
    private static final int DEFAULT_INTERVAL_MS = 500;

    private long lastTriggerTime;
    private int intervalMillis = DEFAULT_INTERVAL_MS;
    private long lastClickTime;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        final long currentTime = System.currentTimeMillis();
        lastClickTime = currentTime;
        final long intervalTime = currentTime - lastTriggerTime;
        // With the default 500 ms, clicks at times 1000, 1300 and 1600 forward the first and
        // third, because 1300 is only 300 after the last trigger.
        if (intervalTime > intervalMillis) {
            lastTriggerTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
