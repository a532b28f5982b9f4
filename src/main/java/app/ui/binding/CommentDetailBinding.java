/*
 * Wraps the comment detail layout with typed references to its LinearLayout root and five
 * children: content and time text, user name text, a user head image and a more button. The
 * inflate overloads build the view tree and pass it to bind. bind finds every child by id and
 * calls the private constructor only after all five are found, so a returned instance holds no
 * null view. A layout that lacks a child fails with a NullPointerException when bind runs, not
 * later when a field is read.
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

public final class CommentDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView moreBtn;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final ImageView userHeadImg;

    @NonNull
    public final TextView userNameTv;

    private CommentDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
            @NonNull ImageView moreBtn, @NonNull TextView timeTv, @NonNull ImageView userHeadImg,
            @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.moreBtn = moreBtn;
        this.timeTv = timeTv;
        this.userHeadImg = userHeadImg;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params. It
        // also keeps root pointing at the layout's own root rather than at parent, which bind
        // needs. When attachToParent is true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.comment_detail_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.contentTv;
            // findViewById is generic, so a view of the wrong class under this id throws
            // ClassCastException at this assignment instead of returning null.
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.moreBtn;
            ImageView moreBtn = rootView.findViewById(id);
            if (moreBtn == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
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

            // This cast throws ClassCastException if the root of the given view is not a
            // LinearLayout.
            return new CommentDetailBinding((LinearLayout) rootView, contentTv, moreBtn, timeTv,
                    userHeadImg, userNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
