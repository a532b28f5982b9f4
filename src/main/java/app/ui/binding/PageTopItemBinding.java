/*
 * Binds a small LinearLayout-rooted layout holding a message list panel and a red dot view.
 * inflate creates the views from the layout resource, and bind resolves both children by id. It
 * returns a binding only when both exist, and otherwise throws with the missing resource's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class PageTopItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout myMsgListPanel;

    /**
     * Declared as plain View, so any widget type under the redDotView id satisfies the lookup.
     */
    @NonNull
    public final View redDotView;

    private PageTopItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout myMsgListPanel, @NonNull View redDotView) {
        this.rootView = rootView;
        this.myMsgListPanel = myMsgListPanel;
        this.redDotView = redDotView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent while root
        // remains the inflated view. addView below attaches it when asked, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.main_page_top_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTopItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.myMsgListPanel;
            LinearLayout myMsgListPanel = rootView.findViewById(id);
            if (myMsgListPanel == null) {
                break missingId;
            }

            id = R.id.redDotView;
            View redDotView = rootView.findViewById(id);
            if (redDotView == null) {
                break missingId;
            }

            // The cast throws if the root is not a LinearLayout.
            return new PageTopItemBinding((LinearLayout) rootView, myMsgListPanel, redDotView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
