/*
 * Returns false on every event so the view still handles each touch itself, and only changes
 * whether the parent may intercept.
 */
package app.service;

import android.view.MotionEvent;
import android.view.View;

/**
 * 只有当本视图无法再朝滑动方向滚动时，才让父布局拦截触摸事件
 *
 */
public class ParentScrollTouchListener implements View.OnTouchListener {
    private float startY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean canTop = v.canScrollVertically(-1);
        boolean canBot = v.canScrollVertically(1);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            // Blocks the parent at gesture start so the child receives the following moves.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float endY = event.getY();
            // The distance is positive when the finger moved up. For example, start 300 and now
            // 250 gives 50, so the parent may take over only once the view can no longer scroll
            // down.
            float distance = startY - endY;
            if (distance > 0) {
                // 上滑
                v.getParent().requestDisallowInterceptTouchEvent(canBot);
            } else {
                // 下滑
                v.getParent().requestDisallowInterceptTouchEvent(canTop);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Releases the block at the end of the gesture so later touches start fresh.
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
