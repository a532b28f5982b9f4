/*
 * Abstract base for dialogs. The constructors keep the context, grab the window and choose a
 * placement, using CENTER and the DialogStyle theme when none is given. onCreate inflates the
 * subclass layout, makes the dialog cancelable and lets the subclass bind its views. It then
 * places the window by the layout mode at full width and content height and picks the window
 * animation.
 */
package com.dorrorio.dorrorio.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorrorio.dorrorio.common.R;

import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseDialog extends AppCompatDialog {
    public Context context;

    public Window window;

    public layoutMode layout;

    public enum layoutMode { CENTER, TOP, BOTTOM, LEFT, RIGHT }


    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        // The window is taken once here and reused by applyWindowLayout and applyWindowAnimations.
        this.window = getWindow();
        this.layout = layoutMode.CENTER;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.window = getWindow();
        this.layout = layoutMode.CENTER;
    }

    public BaseDialog(Context context, layoutMode layout) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.window = getWindow();
        this.layout = layout;
    }

    public BaseDialog(Context context, int theme, layoutMode layout) {
        super(context, theme);
        this.context = context;
        this.window = getWindow();
        this.layout = layout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Set before initViews, so a subclass can override cancelability there.
        setCancelable(true);
        initViews();
        applyWindowLayout();
        applyWindowAnimations();
    }

    public void applyWindowLayout() {

        switch (layout) {
            case TOP:
                window.setGravity(Gravity.TOP); // 此处可以设置dialog显示的位置
                break;
            case BOTTOM:
                window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                break;
            case LEFT:
                window.setGravity(Gravity.START); // 此处可以设置dialog显示的位置
                break;
            case RIGHT:
                window.setGravity(Gravity.END); // 此处可以设置dialog显示的位置
                break;
            case CENTER:
            default:
                window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
                break;
        }

        View decor = window.getDecorView();
        // Clears the theme's decor padding so the MATCH_PARENT width below reaches the screen
        // edges.
        decor.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public void applyWindowAnimations() {

        // Only CENTER gets the center animation; TOP, LEFT and RIGHT share the bottom one with
        // BOTTOM.
        switch (layout) {
            case CENTER:
                window.setWindowAnimations(R.style.DialogCenterAnimation);
                break;
            default:
                window.setWindowAnimations(R.style.DialogBottomAnimation);
                break;
        }

    }


    /**
     * Layout resource inflated by setContentView in onCreate; an id that does not resolve fails
     * there.
     */
    public abstract int getLayoutResId();

    /**
     * Called after setContentView, so findViewById finds the inflated layout's views.
     */
    public abstract void initViews();

}
