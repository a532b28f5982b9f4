/*
 * Binds a scanned WifiDeviceModel into a square grid cell, and isForItem accepts every item. The
 * current user type from UserUtils controls what is revealed. Trial users get the default icon,
 * the white background and a masked name. Other users see the device image, a red background for
 * cameras and the best available name. Cells whose IP matches the local device or the router are
 * sized to zero.
 */
package app.view

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import app.service.UserUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.model.UserType
import com.dorrorio.dorrorio.model.WifiDeviceModel
import ui.recycler.AdapterDelegate
import ui.recycler.RecyclerHolder

class ScanDeviceItemView : AdapterDelegate<WifiDeviceModel> {

    override fun getViewType(): Int = R.layout.scan_device_item_view_layout

    override fun onBindViewHolder(
        holder: RecyclerHolder,
        model: WifiDeviceModel,
        position: Int
    ) {
        // The default icon is used when the URL is null or empty, and for trial users whatever the
        // URL is.
        if (!model.deviceImgUrl.isNullOrEmpty() && UserUtils.currentUserType != UserType.TRIAL) {
            ImageLoader.loadUrl(model.deviceImgUrl, holder.getView<ImageView>(R.id.iv_device))
        } else {
            holder.getView<ImageView>(R.id.iv_device)
                .setImageResource(R.drawable.default_device_icon)
        }

        val clRoot = holder.getView<ConstraintLayout>(R.id.cl_root)
        // The local device and the router are hidden by collapsing their cell
        if (model.ipAddress == UserUtils.localDeviceIp || model.ipAddress == UserUtils.localRouterIp) {
            clRoot.layoutParams.width = 0
            clRoot.layoutParams.height = 0
        } else {
            // The side is the screen width divided by 3.5, so a 1080-pixel screen gives 308.57,
            // truncated to 308.
            clRoot.layoutParams.width =
                (ScreenUtils.getScreenWidth(holder.rootView.context) / 3.5f).toInt()
            clRoot.layoutParams.height =
                (ScreenUtils.getScreenWidth(holder.rootView.context) / 3.5f).toInt()
        }
        if (UserUtils.currentUserType != UserType.TRIAL && model.isCamera) {
            clRoot.setBackgroundResource(R.drawable.scan_item_red_bg)
        } else {
            clRoot.setBackgroundResource(R.drawable.scan_item_white_bg)
        }

        if (UserUtils.currentUserType != UserType.TRIAL) {
            // 别名
            holder.setTextAt(
                R.id.deviceNameTv, model.aliasName.isNullOrEmpty().let {

                    if (it) {
                        if (model.suspectedName.isNullOrEmpty()) {
                            if (model.deviceName.isNullOrEmpty()) {
                                if (model.macAddress.isNullOrEmpty()) {
                                    model.ipAddress
                                } else {
                                    model.macAddress
                                }
                            } else {
                                model.deviceName
                            }
                        } else {
                            model.suspectedName
                        }
                    } else {
                        model.aliasName
                    }

                }
            )
        } else {
            holder.setTextAt(R.id.deviceNameTv, "******")
        }

        // The local marker's visibility follows ifMime for every user type.
        holder.setVisibilityAt(R.id.local_view, model.ifMime)
    }

    override fun isForItem(item: WifiDeviceModel, position: Int): Boolean {

        return true
    }
}
