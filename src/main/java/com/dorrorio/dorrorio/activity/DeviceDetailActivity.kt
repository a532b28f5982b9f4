/*
 * Shows one network device's details and, for screens not opened from history, pings an address
 * derived from the device's IP. initView reads the device id from the intent and asks the
 * presenter for details; the presenter answers through onGetDeviceDetail, which fills the views,
 * sets targetIp and starts the ping. Each ping result is appended to a scrolling text view from
 * the listener. Renaming goes through a dialog into the presenter, which reports back in
 * onUpdateNameSuc. The ping series is held in a field so onDestroy can cancel it.
 */
package com.dorrorio.dorrorio.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.evrilin.android.common.ui.utils.setOnSingleClickListener
import com.evrilin.android.common.utils.ToastHelper
import com.evrilin.android.common.utils.event.EventBus
import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.ping.PingResult
import com.stealthcopter.networktools.ping.PingStats
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import app.ui.binding.DeviceDetailBinding
import com.dorrorio.dorrorio.event.DeviceUpdateEvent
import app.image.ImageLoader
import com.dorrorio.dorrorio.model.DeviceType
import com.dorrorio.dorrorio.model.WifiDeviceModel
import app.presenter.DeviceDetailPresenter
import app.permission.AppSettingsOpener
import app.service.DeviceUtils
import app.service.ParentScrollTouchListener
import app.view.CustomViewDialog
import java.text.SimpleDateFormat
import java.util.Date

class DeviceDetailActivity : BaseBindingActivity<DeviceDetailBinding>(), DeviceDetailPresenter.IDeviceDetailView {
    private var renameDialog: CustomViewDialog? = null
    /**
     * Pattern gives year-month-day, then a 24-hour time joined by a hyphen; onGetDeviceDetail uses
     * it for the first-join time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")

    /**
     * Created on first use, which is the getDetail call in initView when a device id is present.
     */
    private val deviceDetailPresenter: DeviceDetailPresenter by lazy { DeviceDetailPresenter(this, this) }

    /**
     * Stays empty until a detail result arrives, and startPing returns early while it is blank.
     */
    private var targetIp : String = ""
    /**
     * Kept only so onDestroy can cancel the running series; it stays null when no ping was
     * started.
     */
    private var ping: Ping? = null

    /**
     * Called from ping listener callbacks, so the view work is wrapped in runOnUiThread.
     */
    private fun appendResultsText(text: String) {
        runOnUiThread {
            binding?.let { binding ->
                val currentText = binding.resultText.text
                // A newline goes only between entries, so the first result does not start with a
                // blank line.
                val prefix = if (currentText.isNotEmpty()) "\n" else ""
                binding.resultText.append(prefix + text.trimIndent())
                // 内容超出显示高度时滚动到最后一行
                binding.resultText.post {
                    // Posted so lineCount reflects the text just appended; for example, 20 lines
                    // of 40px give 800, and a 500px view is scrolled to 300, which shows the last
                    // line.
                    val totalHeight = binding.resultText.lineCount * binding.resultText.lineHeight
                    if (totalHeight > binding.resultText.height) {
                        binding.resultText.scrollTo(0, totalHeight - binding.resultText.height)
                    }
                }
            }
        }
    }

    override fun initView() {
       // A missing extra becomes an empty id, and then no detail request is made and the screen
       // keeps its layout defaults.
       val deviceId = intent.getStringExtra("device_id") ?: ""
       val isFromHistory = intent.getBooleanExtra("isFromHistory", false)
       if (deviceId.isNotEmpty()){
           deviceDetailPresenter.getDetail(deviceId)
       }

        binding?.apply {
            baseTitleLayout.apply {
                setBackgroundColor(Color.parseColor("#0275F9"))
                setTitle("设备详情")
            }
            resultText.movementMethod = ScrollingMovementMethod.getInstance()
            // ScrollingMovementMethod lets the text scroll itself, and the touch listener handles
            // it sitting inside a scrolling parent.
            resultText.setOnTouchListener(ParentScrollTouchListener())
            // The result text and button are only made visible here; when opened from history they
            // keep their layout visibility, and onGetDeviceDetail also skips the ping.
            if (!isFromHistory){
                resultText.visibility = View.VISIBLE
                commitBtn.visibility = View.VISIBLE
            }
        }
    }


    private fun showRenameDialog(deviceId : String) {
        // The dialog and its actions are built only on the first call, so later calls show the
        // same dialog with the deviceId captured then.
        if (renameDialog == null) {
            val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.update_device_name_view, null)

            val nameEt = dialogView.findViewById<EditText>(R.id.file_name_et)!!

            renameDialog = CustomViewDialog(this).apply {
                setCancelContent("取消")
                setConfirmContent("确定")
                setTitleContent("为您的设备命名")
    
                // Cancel and a successful confirm both clear the field, so the next showing starts
                // empty; an empty name keeps the dialog open and shows a toast.
                addCustomView(dialogView, cancelAction = {
                    this.dismiss()
                    nameEt.setText("")
                }, confirmAction = {
                    val name = nameEt.text.toString()
                    if (name.isNotEmpty()) {
                        deviceDetailPresenter.updateDeviceName(deviceId,name)
                        nameEt.setText("")
                        this.dismiss()
                    } else {
                        ToastHelper.showToast("请输入设备名称")
                    }
                })
            }
        }
        renameDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    override fun onUpdateNameSuc(isSuccess: Boolean, id: String, name: String) {
        // On success the tip and name views are updated, and a DeviceUpdateEvent carrying id, name
        // and true is posted on the default EventBus; a failure only shows a toast.
        if (isSuccess){
            binding?.tvManageTip?.setText("您已确认该设备")
            binding?.tvDeviceName?.setText(name)
            EventBus.getDefault().post(DeviceUpdateEvent(id, name, true))
        }else{
            ToastHelper.showToast("操作失败")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onGetDeviceDetail(result: WifiDeviceModel?,msg: String
    ) {
        // A null result leaves every view unchanged, and msg is not used.
        binding?.apply { 
            result?.let { wifiDetail ->
                //设备型号
                val deviceType = if(wifiDetail.aliasName.isNullOrEmpty()){
                    if (wifiDetail.suspectedName.isNullOrEmpty()){
                        if (wifiDetail.deviceName.isNullOrEmpty()){
                            wifiDetail.ipAddress
                        }else wifiDetail.deviceName
                    }else wifiDetail.suspectedName
                }else wifiDetail.aliasName
                tvDeviceType.setText(deviceType)

                //设备名称
                val deviceName = if (wifiDetail.isCamera){
                    "摄像头"
                }else {
                    if (wifiDetail.deviceName.isNullOrEmpty()){
                        if (wifiDetail.macAddress.isNullOrEmpty()){
                            wifiDetail.deviceName
                        }else wifiDetail.macAddress
                    }else wifiDetail.deviceName
                }
                tvDeviceName.setText(deviceName)
                // inTimeStr holds seconds, so it is multiplied by 1000 for Date's milliseconds;
                // toLong throws NumberFormatException if the string is not a whole number.
                val firstTimeStr = dateFormat.format(Date(wifiDetail.inTimeStr.toLong()*1000))
                tvFirstTime.setText("首次加入时间：$firstTimeStr")
                targetIp = wifiDetail.ipAddress.substringBeforeLast(".") + ".1"
                if (!intent.getBooleanExtra("isFromHistory", false)) startPing()

                //设备logo
                val companyLogo = wifiDetail.deviceImgUrl
                if (!companyLogo.isNullOrEmpty()) ImageLoader.loadUrl(wifiDetail.deviceImgUrl, ivDeviceImg) else ivDeviceImg.setImageResource(R.drawable.default_device_icon)

                //厂商名称
                val companyName = if (wifiDetail.chineseOrganizationName.isNullOrEmpty()){
                    if (wifiDetail.brandName.isNullOrEmpty())
                        "N/A"
                    else wifiDetail.brandName
                }else wifiDetail.chineseOrganizationName
                tvCompany.setText(companyName)
                
                //厂商网站
                if (companyName != "N/A"){
                    tvCompany.paint.flags = tvCompany.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    tvCompany.setOnSingleClickListener {
                        val url = wifiDetail.companyWebsite
                        val targetUrl = if (url.isNullOrEmpty()){
                            "https://m.baidu.com/s?ie=utf-8&wd=$companyName"
                        }else url
                        DeviceUtils.goToWeb(this@DeviceDetailActivity,targetUrl)
                    }
                }

                
                //企业网址
                val businessUrl = wifiDetail.businessUrl
                // The row is shown only when businessUrl is non-empty, and it is hidden otherwise.
                if (!businessUrl.isNullOrEmpty()){
                    llCompanyUrl.visibility = View.VISIBLE
                    tvCompanyUrl.setText(wifiDetail.businessUrl)
                    tvCompanyUrl.paint.flags = tvCompanyUrl.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    tvCompanyUrl.setOnSingleClickListener {
                        DeviceUtils.goToWeb(this@DeviceDetailActivity,wifiDetail.businessUrl)
                    }
                }else llCompanyUrl.visibility = View.GONE
                
                //厂商地址
                val companyAddress = if (wifiDetail.chineseAddress.isNullOrEmpty()){
                    if (wifiDetail.brandAddress.isNullOrEmpty())
                        "N/A"
                    else wifiDetail.brandAddress
                }else wifiDetail.chineseAddress
                tvCompanyAddress.setText(companyAddress)
                
                //IP地址
                tvIpAddress.setText(wifiDetail.ipAddress)
                
                //Mac地址
                tvMacAddress.setText(wifiDetail.macAddress)
                
                //主要产品
                if (!wifiDetail.mainProduct.isNullOrEmpty()) {
                    llProductUrl.visibility = View.VISIBLE
                    // Each product is followed by the separator, and the trailing one is removed
                    // below, so ["路由器","摄相机"] becomes "路由器、摄相机".
                    val builder = StringBuilder().apply {
                        wifiDetail.mainProduct.forEach { append("$it、") }
                    }
                    builder.deleteCharAt(builder.lastIndex)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#F44336"))
                    // Only the first occurrence is coloured, and the span covers exactly the three
                    // characters of that word.
                    if (builder.contains("摄相机")) {
                        val spannableString = SpannableString(builder)
                        val cameraIndex = builder.indexOf("摄相机")
                        spannableString.setSpan(
                            colorSpan,
                            cameraIndex,
                            cameraIndex + 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvProducts.setText(spannableString)
                    }else tvProducts.setText(builder)
                } else llProductUrl.visibility = View.GONE

                // A deviceType matching none of the three type strings leaves the tip text and the
                // button's click action unchanged.
                when (wifiDetail.deviceType) {
                    DeviceType.MINE.typeStr -> {
                        tvManageTip.setText("管理我的手机，请确保本地网络和位置权限均已打开。")
                        commitBtn.setOnSingleClickListener {
                            AppSettingsOpener.open(this@DeviceDetailActivity)
                        }
                    }
                    DeviceType.ROUTER.typeStr -> {
                        tvManageTip.setText("管理您的路由器，将可疑设备拉黑：\n方法1、更改Wi-Fi密码\n方法2、登录路由器管理后台，将可疑设备添加到黑名单。")
                        commitBtn.setOnSingleClickListener {
                            DeviceUtils.goToWeb(this@DeviceDetailActivity,"http://$targetIp")
                        }
                    }

                    DeviceType.OTHER.typeStr -> {
                        // ifMime decides whether the device counts as already confirmed; in both
                        // cases the button opens the rename dialog for this id.
                        if (wifiDetail.ifMime)
                            tvManageTip.setText("您已确认该设备")
                        else tvManageTip.setText("这是你的设备吗？")
                        commitBtn.setOnSingleClickListener {
                            showRenameDialog(wifiDetail.id)
                        }
                    }
                }
            }

        }
    }


    private fun startPing(){
        // Skipped when no IP has been derived, so a blank address is never pinged.
        if (targetIp.isBlank()) return
        // Sends up to 100 pings with a one-second timeout each; every result, reachable or not,
        // adds one line through appendResultsText.
        ping = Ping.onAddress(targetIp).setTimeOutMillis(1000).setTimes(100)
            .doPing(object : Ping.PingListener {
                override fun onResult(pingResult: PingResult) {
                    if (pingResult.isReachable) {
                        appendResultsText(pingResult.fullString)
                    } else {
                        appendResultsText("timeout")
                    }

                }

                override fun onError(e: Exception?) {
                }

                override fun onFinished(pingStats: PingStats?) {
                }

            })
    }

    override fun onDestroy() {
        // The ping series ends with the screen, so its listener no longer reaches this activity.
        ping?.cancel()
        super.onDestroy()
    }

}
