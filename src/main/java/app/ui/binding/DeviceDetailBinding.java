/*
 * Binds the activity_device_detail layout, a LinearLayout root with seventeen required children,
 * to public final fields that callers use directly. inflate creates the tree, optionally adds it
 * to a parent, and passes it to bind. bind fetches each child by id in a fixed order and builds
 * the object only when all of them are present. Otherwise it reports the first missing id through
 * a NullPointerException. The fields are final and set once in the constructor, so an instance
 * keeps the same views for its lifetime.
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
import com.dorrorio.dorrorio.common.widget.BaseTitleLayout;

/**
 * A view binding class for the layout activity_device_detail.xml.
 */
public final class DeviceDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Appears first in the lookup order, so a layout lacking it fails before any other child is
     * checked.
     */
    @NonNull
    public final BaseTitleLayout baseTitleLayout;

    /**
     * Typed as TextView; a layout that changes this view to another class breaks the lookup with
     * ClassCastException.
     */
    @NonNull
    public final TextView commitBtn;

    @NonNull
    public final ImageView ivDeviceImg;

    /**
     * This child and llProductUrl are containers rather than text views, matching the LinearLayout
     * type they are looked up as.
     */
    @NonNull
    public final LinearLayout llCompanyUrl;

    @NonNull
    public final LinearLayout llProductUrl;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvCompanyAddress;

    @NonNull
    public final TextView tvCompanyUrl;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvFirstTime;

    @NonNull
    public final TextView tvIpAddress;

    @NonNull
    public final TextView tvMacAddress;

    @NonNull
    public final TextView tvManageTip;

    @NonNull
    public final TextView tvProductLabel;

    @NonNull
    public final TextView tvProducts;

    /**
     * Private and reached only from bind, after every one of the seventeen lookups has returned a
     * view.
     */
    private DeviceDetailBinding(@NonNull LinearLayout rootView,
            @NonNull BaseTitleLayout baseTitleLayout, @NonNull TextView commitBtn,
            @NonNull ImageView ivDeviceImg, @NonNull LinearLayout llCompanyUrl,
            @NonNull LinearLayout llProductUrl, @NonNull TextView resultText,
            @NonNull TextView tvCompany, @NonNull TextView tvCompanyAddress,
            @NonNull TextView tvCompanyUrl, @NonNull TextView tvDeviceName,
            @NonNull TextView tvDeviceType, @NonNull TextView tvFirstTime,
            @NonNull TextView tvIpAddress, @NonNull TextView tvMacAddress,
            @NonNull TextView tvManageTip, @NonNull TextView tvProductLabel,
            @NonNull TextView tvProducts) {
        this.rootView = rootView;
        this.baseTitleLayout = baseTitleLayout;
        this.commitBtn = commitBtn;
        this.ivDeviceImg = ivDeviceImg;
        this.llCompanyUrl = llCompanyUrl;
        this.llProductUrl = llProductUrl;
        this.resultText = resultText;
        this.tvCompany = tvCompany;
        this.tvCompanyAddress = tvCompanyAddress;
        this.tvCompanyUrl = tvCompanyUrl;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceType = tvDeviceType;
        this.tvFirstTime = tvFirstTime;
        this.tvIpAddress = tvIpAddress;
        this.tvMacAddress = tvMacAddress;
        this.tvManageTip = tvManageTip;
        this.tvProductLabel = tvProductLabel;
        this.tvProducts = tvProducts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root bind received, typed as LinearLayout instead of the View that
        // ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is created detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root; parent, when
        // given, only supplies layout params. With attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in declaration order, from baseTitleLayout to tvProducts, so the reported id
     * is always the earliest missing one.
     */
    @NonNull
    public static DeviceDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.baseTitleLayout;
            BaseTitleLayout baseTitleLayout = rootView.findViewById(id);
            if (baseTitleLayout == null) {
                break missingId;
            }

            id = R.id.commitBtn;
            TextView commitBtn = rootView.findViewById(id);
            if (commitBtn == null) {
                break missingId;
            }

            id = R.id.ivDeviceImg;
            ImageView ivDeviceImg = rootView.findViewById(id);
            if (ivDeviceImg == null) {
                break missingId;
            }

            // Layout ids here use underscores while field names are camel case; ll_company_url
            // feeds llCompanyUrl, and ll_product_url below feeds llProductUrl.
            id = R.id.ll_company_url;
            LinearLayout llCompanyUrl = rootView.findViewById(id);
            if (llCompanyUrl == null) {
                break missingId;
            }

            id = R.id.ll_product_url;
            LinearLayout llProductUrl = rootView.findViewById(id);
            if (llProductUrl == null) {
                break missingId;
            }

            id = R.id.resultText;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.tvCompany;
            TextView tvCompany = rootView.findViewById(id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tvCompanyAddress;
            TextView tvCompanyAddress = rootView.findViewById(id);
            if (tvCompanyAddress == null) {
                break missingId;
            }

            id = R.id.tvCompanyUrl;
            TextView tvCompanyUrl = rootView.findViewById(id);
            if (tvCompanyUrl == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvDeviceType;
            TextView tvDeviceType = rootView.findViewById(id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tvFirstTime;
            TextView tvFirstTime = rootView.findViewById(id);
            if (tvFirstTime == null) {
                break missingId;
            }

            id = R.id.tvIpAddress;
            TextView tvIpAddress = rootView.findViewById(id);
            if (tvIpAddress == null) {
                break missingId;
            }

            id = R.id.tvMacAddress;
            TextView tvMacAddress = rootView.findViewById(id);
            if (tvMacAddress == null) {
                break missingId;
            }

            // tv_manage_tip and tv_product_label below are also snake-case ids mapped to
            // camel-case fields; both names must change together.
            id = R.id.tv_manage_tip;
            TextView tvManageTip = rootView.findViewById(id);
            if (tvManageTip == null) {
                break missingId;
            }

            id = R.id.tv_product_label;
            TextView tvProductLabel = rootView.findViewById(id);
            if (tvProductLabel == null) {
                break missingId;
            }

            id = R.id.tvProducts;
            TextView tvProducts = rootView.findViewById(id);
            if (tvProducts == null) {
                break missingId;
            }

            // All seventeen lookups succeeded at this point. The cast still requires the layout
            // root to be a LinearLayout and throws ClassCastException otherwise.
            return new DeviceDetailBinding((LinearLayout) rootView, baseTitleLayout, commitBtn,
                    ivDeviceImg, llCompanyUrl, llProductUrl, resultText, tvCompany, tvCompanyAddress,
                    tvCompanyUrl, tvDeviceName, tvDeviceType, tvFirstTime, tvIpAddress, tvMacAddress,
                    tvManageTip, tvProductLabel, tvProducts);
        }
        // Converts the failed numeric id into its resource name, in package:type/entry form, so
        // the exception message points at the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
