package ui.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one item view and caches child views by id, and every setter returns this so calls can be
 * chained.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View rootView;
    private SparseArray<View> views;

    /**
     * The context is kept for resource lookups such as setTextColorResAt.
     */
    public RecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.views = new SparseArray<View>();
    }

    public RecyclerHolder setTextAt(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
    @SuppressLint("NewApi")
    public RecyclerHolder setAlphaAt(int i, float f) {
        // setAlpha exists from API 11; older releases get a zero-length animation that keeps its
        // end state instead.
        if (Build.VERSION.SDK_INT >= 11) {
            getView(i).setAlpha(f);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(f, f);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            getView(i).startAnimation(alphaAnimation);
        }
        return this;
    }
    public RecyclerHolder setOnTouchListenerAt(int i, View.OnTouchListener onTouchListener) {
        getView(i).setOnTouchListener(onTouchListener);
        return this;
    }

    public RecyclerHolder setVisibilityAt(int i, boolean z) {
        // false maps to GONE, not INVISIBLE, so the view gives up its layout space.
        getView(i).setVisibility(z ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerHolder setCheckedAt(int i, boolean z) {
        ((Checkable) getView(i)).setChecked(z);
        return this;
    }

    public RecyclerHolder setRatingAt(int i, float f) {
        ((RatingBar) getView(i)).setRating(f);
        return this;
    }

    public RecyclerHolder setRatingAndMaxAt(int i, float f, int i2) {
        RatingBar ratingBar = (RatingBar) getView(i);
        // Max is set before rating so a rating above the old max is not clamped to it.
        ratingBar.setMax(i2);
        ratingBar.setRating(f);
        return this;
    }

    public RecyclerHolder setKeyedTagAt(int i, int i2, Object obj) {
        getView(i).setTag(i2, obj);
        return this;
    }

    public RecyclerHolder setTypefaceAt(Typeface typeface, int... iArr) {
        for (int viewId : iArr) {
            TextView textView = (TextView) getView(viewId);
            textView.setTypeface(typeface);
            // Bit 128 is added to the current paint flags; other flags are kept.
            textView.setPaintFlags(textView.getPaintFlags() | 128);
        }
        return this;
    }

    public RecyclerHolder setMaxAt(int i, int i2) {
        ((ProgressBar) getView(i)).setMax(i2);
        return this;
    }

    public RecyclerHolder setProgressAt(int i, int i2) {
        ((ProgressBar) getView(i)).setProgress(i2);
        return this;
    }

    public RecyclerHolder setProgressAndMaxAt(int i, int i2, int i3) {
        ProgressBar progressBar = (ProgressBar) getView(i);
        // Max first for the same reason: progress above the old max would be clamped.
        progressBar.setMax(i3);
        progressBar.setProgress(i2);
        return this;
    }



    public RecyclerHolder setBackgroundColorAt(int i, int i2) {
        getView(i).setBackgroundColor(i2);
        return this;
    }

    public RecyclerHolder setBackgroundResourceAt(int i, int i2) {
        getView(i).setBackgroundResource(i2);
        return this;
    }

    public RecyclerHolder setTagAt(int i, Object obj) {
        getView(i).setTag(obj);
        return this;
    }

    public RecyclerHolder setTextColorAt(int i, int i2) {
        ((TextView) getView(i)).setTextColor(i2);
        return this;
    }

    public RecyclerHolder setTextColorResAt(int i, int i2) {
        ((TextView) getView(i)).setTextColor(this.context.getResources().getColor(i2));
        return this;
    }

    public RecyclerHolder setImageBitmapAt(int i, Bitmap bitmap) {
        ((ImageView) getView(i)).setImageBitmap(bitmap);
        return this;
    }

    public RecyclerHolder setImageDrawableAt(int i, Drawable drawable) {
        ((ImageView) getView(i)).setImageDrawable(drawable);
        return this;
    }

    public RecyclerHolder setImageResourceAt(int i, int i2) {
        ((ImageView) getView(i)).setImageResource(i2);
        return this;
    }

    public RecyclerHolder setOnClickListenerAt(int i, View.OnClickListener onClickListener) {
        getView(i).setOnClickListener(onClickListener);
        return this;
    }

    public RecyclerHolder setOnLongClickListenerAt(int i, View.OnLongClickListener onLongClickListener) {
        getView(i).setOnLongClickListener(onLongClickListener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id caches null, so the lookup repeats on every call for that id.
        View v = views.get(viewId);
        if(v == null) {
            v = rootView.findViewById(viewId);
            views.put(viewId,v);
        }
        // The cast is unchecked, so a wrong view type fails with ClassCastException at the
        // caller's assignment or cast.
        return (T) v;
    }

    public View getRootView() {
        return rootView;
    }

    public static RecyclerHolder fromView(Context context, View rootView) {
        return new RecyclerHolder(context,rootView);
    }
    public static RecyclerHolder inflate2(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // view itself.
        View rootView = LayoutInflater.from(context).inflate(layoutId,parent,false);
        return new RecyclerHolder(context, rootView);
    }

    public RecyclerHolder linkifyTextAt(int viewId) {
        // Links only the text present now, so set the text first.
        Linkify.addLinks((TextView) getView(viewId), Linkify.ALL);
        return this;
    }
}
