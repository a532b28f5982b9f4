/*
 * Wraps one RecyclerView row and sets properties on its child views by id, with each setter
 * returning the holder so calls can be chained. Every setter finds its view through getView, which
 * searches the row with findViewById once and caches the result in a SparseArray keyed by id, so
 * repeated binds of the same row skip the tree search. Holders are built with inflate from a
 * layout id or with fromView around an existing view. The stored Context is used only to resolve
 * color resources.
 */
package ui.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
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

public class RecyclerHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View rootView;
    /**
     * Child views by id, filled lazily by getView and never cleared, so it assumes the row keeps
     * the same children for the holder's lifetime.
     */
    private SparseArray<View> views;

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
    public RecyclerHolder setAlphaAt(int viewId, float alpha) {
        // From Honeycomb on, the view's alpha property is set directly; older versions get a
        // zero-length AlphaAnimation from alpha to alpha that fills after, which changes only how
        // the view is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            getView(viewId).startAnimation(alphaAnimation);
        }
        return this;
    }
    public RecyclerHolder setOnTouchListenerAt(int viewId, View.OnTouchListener onTouchListener) {
        getView(viewId).setOnTouchListener(onTouchListener);
        return this;
    }

    public RecyclerHolder setVisibilityAt(int viewId, boolean visible) {
        // false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The view must implement Checkable, such as a CheckBox; otherwise the cast throws
     * ClassCastException.
     */
    public RecyclerHolder setCheckedAt(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public RecyclerHolder setRatingAt(int viewId, float rating) {
        ((RatingBar) getView(viewId)).setRating(rating);
        return this;
    }

    public RecyclerHolder setRatingAndMaxAt(int viewId, float rating, int max) {
        RatingBar ratingBar = getView(viewId);
        // The max is set before the rating so the new rating is checked against the new range
        // rather than the old one.
        ratingBar.setMax(max);
        ratingBar.setRating(rating);
        return this;
    }

    /**
     * View.setTag with a key requires an id resource declared by the app; other keys throw
     * IllegalArgumentException.
     */
    public RecyclerHolder setKeyedTagAt(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    /**
     * Applies one typeface to each listed TextView; an empty viewIds array leaves every view
     * unchanged.
     */
    public RecyclerHolder setTypefaceAt(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView textView = getView(viewId);
            textView.setTypeface(typeface);
            // SUBPIXEL_TEXT_FLAG is added to the current paint flags; other flags are kept.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public RecyclerHolder setMaxAt(int viewId, int max) {
        ((ProgressBar) getView(viewId)).setMax(max);
        return this;
    }

    public RecyclerHolder setProgressAt(int viewId, int progress) {
        ((ProgressBar) getView(viewId)).setProgress(progress);
        return this;
    }

    public RecyclerHolder setProgressAndMaxAt(int viewId, int progress, int max) {
        ProgressBar progressBar = getView(viewId);
        // Max comes first because ProgressBar clamps progress to the current max: with max 100,
        // setting progress 150 before max 200 would store 100.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        return this;
    }



    public RecyclerHolder setBackgroundColorAt(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public RecyclerHolder setBackgroundResourceAt(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public RecyclerHolder setTagAt(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public RecyclerHolder setTextColorAt(int viewId, int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

    /**
     * textColorRes is a color resource id resolved through the stored Context, unlike
     * setTextColorAt, which takes a color value.
     */
    public RecyclerHolder setTextColorResAt(int viewId, int textColorRes) {
        ((TextView) getView(viewId)).setTextColor(this.context.getResources().getColor(textColorRes));
        return this;
    }

    public RecyclerHolder setImageBitmapAt(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public RecyclerHolder setImageDrawableAt(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public RecyclerHolder setImageResourceAt(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public RecyclerHolder setOnClickListenerAt(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
        return this;
    }

    public RecyclerHolder setOnLongClickListenerAt(int viewId, View.OnLongClickListener onLongClickListener) {
        getView(viewId).setOnLongClickListener(onLongClickListener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast to T is unchecked, so asking for the wrong view type throws ClassCastException
        // at the caller's assignment, not here.
        View v = views.get(viewId);
        if(v == null) {
            // On a cache miss the whole row is searched; an id that is not found yields null, and
            // because a stored null also reads as a miss, the search repeats on every later call.
            v = rootView.findViewById(viewId);
            views.put(viewId,v);
        }
        return (T) v;
    }

    public View getRootView() {
        return rootView;
    }

    public static RecyclerHolder fromView(Context context, View rootView) {
        return new RecyclerHolder(context,rootView);
    }
    public static RecyclerHolder inflate(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: parent only supplies layout params, and the RecyclerView adds the
        // row to itself later.
        View rootView = LayoutInflater.from(context).inflate(layoutId,parent,false);
        return new RecyclerHolder(context, rootView);
    }

    /**
     * Turns web addresses, emails, phone numbers and map addresses in the current text into
     * clickable links, so the text must be set before this call.
     */
    public RecyclerHolder linkifyTextAt(int viewId) {
        Linkify.addLinks((TextView) getView(viewId), Linkify.ALL);
        return this;
    }
}
