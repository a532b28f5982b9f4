/*
 * Binds a web screen layout: a LinearLayout root with a title bar and a WebProgressView. inflate
 * builds the views from the layout resource, and bind looks up both children. It returns a binding
 * only when both are found, and otherwise reports the first missing one.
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
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;
import com.dorrorio.dorrorio.common.widget.webview.WebProgressView;

public final class WebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitleLayout baseTitle;

    /**
     * The layout must use WebProgressView under the webView id. findViewById's generic return
     * makes any other type fail with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final WebProgressView webView;

    private WebBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleLayout baseTitle,
            @NonNull WebProgressView webView) {
        this.rootView = rootView;
        this.baseTitle = baseTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the returned view is the LinearLayout root, not parent. Any parent
        // still supplies layout params, and addView needs a non-null parent when attaching.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The id is base_title, so if it is missing the error names base_title rather than
            // baseTitle.
            id = R.id.base_title;
            BaseTitleLayout baseTitle = rootView.findViewById(id);
            if (baseTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebProgressView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new WebBinding((LinearLayout) rootView, baseTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
