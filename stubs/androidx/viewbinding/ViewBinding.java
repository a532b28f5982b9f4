// Stand-in for androidx.viewbinding:viewbinding (not served here): the interface the project's own bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the layout the binding holds. */
    @NonNull
    View getRoot();
}
