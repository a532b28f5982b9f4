/*
 * Gives typed access to the five views of an item layout rooted in a LinearLayout: three TextViews
 * (contentTv, timeTv, userNameTv) and two ImageViews (topicImg, userHeadImg). An instance comes
 * only from bind, called directly or through the inflate overloads. bind returns one only when all
 * five ids resolve under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class UnreadMsgItemLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this field. It is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final ImageView topicImg;

    @NonNull
    public final ImageView userHeadImg;

    @NonNull
    public final TextView userNameTv;

    private UnreadMsgItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contentTv, @NonNull TextView timeTv, @NonNull ImageView topicImg,
            @NonNull ImageView userHeadImg, @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.timeTv = timeTv;
        this.topicImg = topicImg;
        this.userHeadImg = userHeadImg;
        this.userNameTv = userNameTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnreadMsgItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A shortcut for inflating with no parent and no attach, so no container layout parameters
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnreadMsgItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from returning the parent in place of the new root that bind
        // needs. When attaching is requested, the root is attached by hand below, and a null
        // parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.unread_msg_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnreadMsgItemLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Assigning the generic findViewById result to TextView casts it. A view carrying this
            // id that is not a TextView therefore throws ClassCastException instead of the
            // missing-view error.
            id = R.id.contentTv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.topicImg;
            ImageView topicImg = rootView.findViewById(id);
            if (topicImg == null) {
                break missingId;
            }

            id = R.id.userHeadImg;
            ImageView userHeadImg = rootView.findViewById(id);
            if (userHeadImg == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            return new UnreadMsgItemLayoutBinding((LinearLayout) rootView, contentTv, timeTv,
                    topicImg, userHeadImg, userNameTv);
        }
        // Example: if contentTv, timeTv and topicImg exist but userHeadImg does not, id is
        // R.id.userHeadImg, and userNameTv is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
