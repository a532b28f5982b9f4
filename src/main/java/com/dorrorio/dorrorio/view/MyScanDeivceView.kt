/*
 * Binds one scanned Wi-Fi device into a card: setDeviceInfo fills the name, a type label and icon
 * from a WifiDeviceModel, toggles a local marker and makes the card open the detail screen for
 * that device id. Each call replaces the click listener.
 */
package com.dorrorio.dorrorio.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.activity.DeviceDetailActivity
import com.dorrorio.dorrorio.model.DeviceType
import com.dorrorio.dorrorio.model.WifiDeviceModel

import app.image.ImageLoader
import app.ui.binding.ScanDeviceBinding

class MyScanDeivceView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
    private val viewBinding = ScanDeviceBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDeviceInfo(wifiDeviceModel: WifiDeviceModel){
        viewBinding.deviceNameTv.text = wifiDeviceModel.deviceName
        // A type matching none of the three enum strings leaves the label and image as they were.
        if (wifiDeviceModel.deviceType == DeviceType.MINE.typeStr){
            viewBinding.deviceTypeTv.text = "本机"
            // A null or empty URL falls back to the bundled icon.
            if (wifiDeviceModel.deviceImgUrl.isNullOrEmpty()){
                viewBinding.deviceImg.setImageResource(R.drawable.phone_icon)
            }else{
                ImageLoader.loadUrl(wifiDeviceModel.deviceImgUrl,viewBinding.deviceImg)
            }
        }else if (wifiDeviceModel.deviceType == DeviceType.ROUTER.typeStr){
            viewBinding.deviceTypeTv.text = "路由器"
            if (wifiDeviceModel.deviceImgUrl.isNullOrEmpty()){
                viewBinding.deviceImg.setImageResource(R.drawable.luyouqi_icon)
            }else{
                ImageLoader.loadUrl(wifiDeviceModel.deviceImgUrl,viewBinding.deviceImg)
            }
        }else if (wifiDeviceModel.deviceType == DeviceType.OTHER.typeStr){
            // OTHER sets no image, so the card keeps whatever image it already had.
            viewBinding.deviceTypeTv.text = "其他"
        }
        // Depends only on ifMime, not on deviceType.
        viewBinding.localView.visibility = if (wifiDeviceModel.ifMime) View.VISIBLE else View.GONE

        // Clicks that ClickUtils flags as fast are dropped.
        setOnClickListener(SingleClickListener({
            var i = Intent(context,DeviceDetailActivity::class.java).apply {
                // The extra key is a plain string literal, so any reader must use the same key.
                putExtra("device_id", wifiDeviceModel.id)
            }
            context.startActivity(i)
        },this))
    }

}
