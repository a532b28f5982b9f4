/*
 * Shows one past scan: its network name, location and time in a header, and the devices found in
 * it as a list. initView reads the HistoryDetailModel passed under "history", asks the presenter
 * for that scan's devices by its id, and binds an adapter to datas. onGetDeviceList refills that
 * list in place and notifies the adapter. Tapping a device opens DeviceDetailActivity with the
 * device's id and a history flag.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import ui.recycler.RecyclerHolder
import com.evrilin.android.common.ui.utils.setOnSingleClickListener
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import app.image.DateUtils
import app.image.ImageLoader
import app.ui.binding.HistoryDetailBinding
import com.dorrorio.dorrorio.model.HistoryDetailModel
import com.dorrorio.dorrorio.model.WifiDeviceModel
import app.presenter.HistoryDetailPresenter

class HistoryDetailActivity : BaseBindingActivity<HistoryDetailBinding>(),
    HistoryDetailPresenter.IHistoryDetailView {

    private val historyPresenter by lazy { HistoryDetailPresenter(this, this) }
    /**
     * The adapter holds this list by reference, so it must be changed in place and never
     * reassigned, or the rows would stop updating.
     */
    private val datas = ArrayList<WifiDeviceModel>()

    /**
     * A null list keeps the current rows, and msg is ignored.
     */
    override fun onGetDeviceList(list: ArrayList<WifiDeviceModel>?, msg: String) {
        list?.let {
            datas.clear()
            datas.addAll(list)
            binding?.rvHistory?.adapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        // The cast throws if the extra is missing, so this screen must be started with a
        // HistoryDetailModel under "history", as HistoryActivity does.
        val model = intent.getSerializableExtra("history") as HistoryDetailModel
        historyPresenter.getDeviceList(model.id)
        binding?.let {
            it.baseTitleLayout.setTitle("扫描详情")
            // Null or empty coordinates show as "N/A" instead of a blank.
            val latitude = model.latitude.let { v ->
                if (!v.isNullOrEmpty()) {
                    model.latitude
                } else
                    "N/A"
            }

            val longitude = model.longitude.let { v ->
                if (!v.isNullOrEmpty()) {
                    model.longitude
                } else
                    "N/A"
            }

            // Longitude is printed before latitude in this label.
            it.tvLocation.text = "经度: ${longitude} 维度: ${latitude}"
            it.tvDeviceName.text = model.netName
            // Stored seconds are scaled to milliseconds here, just as in the history list.
            it.tvFirstTime.text =
                DateUtils.formatChineseDate(model.scanTimeStr.toLong() * 1000L)
            it.rvHistory.layoutManager = FixLinearLayoutManager(this)
            it.rvHistory.adapter =
                object : CommonAdapter<WifiDeviceModel>(
                    this@HistoryDetailActivity,
                    R.layout.history_device_list_item_view,
                    datas
                ) {
                    override fun convert(holder: RecyclerHolder, model: WifiDeviceModel, position: Int) {
                        holder.setTextAt(R.id.tv_device, model.deviceName)
                        // Both branches set the image, so a recycled row never keeps the previous
                        // device's picture. Rows without a URL get the default icon.
                        if (!model.deviceImgUrl.isNullOrEmpty()) {
                            ImageLoader.loadUrl(
                                model.deviceImgUrl,
                                holder.getView(R.id.iv_device) as ImageView
                            )
                        } else {
                            (holder.getView(R.id.iv_device) as ImageView).setImageResource(R.drawable.default_device_icon)
                        }
                        holder.setTextAt(R.id.tv_ip, model.ipAddress)
                        holder.rootView.setOnSingleClickListener {
                            startActivity(
                                Intent(
                                    this@HistoryDetailActivity,
                                    DeviceDetailActivity::class.java
                                ).apply {
                                    // This is the device's own id, not the id of the scan.
                                    putExtra("device_id", model.id)
                                    // Always true from this screen.
                                    putExtra("isFromHistory", true)
                                }
                            )
                        }
                    }
                }
        }
    }
}
