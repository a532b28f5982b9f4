/*
 * Binds a layout rooted in a LinearLayout to a nested LinearLayout panel and two TextViews, tipsTv
 * and welcomeNextStepBtn. The inflate overloads create the tree and pass it to bind. bind resolves
 * the three ids in order and builds the object only when each one is present. After that, the
 * public fields are fixed for the life of the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrorio.dorrorio.R;

public final class WelcomeActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is typed as LinearLayout, so the view with this id must be a LinearLayout, or the
     * lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout mainSwitchTipsPanel;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView welcomeNextStepBtn;

    private WelcomeActivityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mainSwitchTipsPanel, @NonNull TextView tipsTv,
            @NonNull TextView welcomeNextStepBtn) {
        this.rootView = rootView;
        this.mainSwitchTipsPanel = mainSwitchTipsPanel;
        this.tipsTv = tipsTv;
        this.welcomeNextStepBtn = welcomeNextStepBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeActivityLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The same as inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeActivityLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout's own root rather than the parent. The
        // optional attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.welcome_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeActivityLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.mainSwitchTipsPanel;
            LinearLayout mainSwitchTipsPanel = rootView.findViewById(id);
            if (mainSwitchTipsPanel == null) {
                break missingId;
            }

            id = R.id.tipsTv;
            TextView tipsTv = rootView.findViewById(id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.welcomeNextStepBtn;
            TextView welcomeNextStepBtn = rootView.findViewById(id);
            if (welcomeNextStepBtn == null) {
                break missingId;
            }

            return new WelcomeActivityLayoutBinding((LinearLayout) rootView, mainSwitchTipsPanel,
                    tipsTv, welcomeNextStepBtn);
        }
        // Example: if mainSwitchTipsPanel is found but tipsTv is not, id is R.id.tipsTv. The
        // message then names tipsTv, and welcomeNextStepBtn goes unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
