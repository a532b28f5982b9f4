/*
 * Shows the saved scan history as a list and opens the detail screen for a tapped entry. initView
 * asks the presenter for the list and then binds an adapter to datas. The presenter answers
 * through onGetList, which refills that same list in place and notifies the adapter. Each row
 * hands its whole model to HistoryDetailActivity under the "history" key.
 */
package com.dorrorio.dorrorio.activity

import android.content.Intent
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import ui.recycler.RecyclerHolder
import com.evrilin.android.common.ui.utils.setOnSingleClickListener
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import app.image.DateUtils
import app.ui.binding.HistoryBinding
import com.dorrorio.dorrorio.model.HistoryDetailModel
import app.presenter.HistoryPresenter

class HistoryActivity : BaseBindingActivity<HistoryBinding>(), HistoryPresenter.IHistoryView {

    private val historyPresenter by lazy { HistoryPresenter(this, this) }
    /**
     * The adapter holds this list by reference, so it must be changed in place and never
     * reassigned, or the rows would stop updating.
     */
    private val datas = ArrayList<HistoryDetailModel>()

    override fun onGetList(list: ArrayList<HistoryDetailModel>?, msg: String) {
        // A null list leaves the rows already shown untouched, and msg is not used here.
        list?.let {
            datas.clear()
            datas.addAll(list)
            binding?.rvHistory?.adapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        historyPresenter.getHistoryList()
        binding?.let {
            it.baseTitleLayout.setTitle("扫描历史")
            it.rvHistory.layoutManager = FixLinearLayoutManager(this)
            it.rvHistory.adapter =
                object :
                    CommonAdapter<HistoryDetailModel>(this@HistoryActivity, R.layout.history_list_item_view, datas) {
                    override fun convert(holder: RecyclerHolder, model: HistoryDetailModel, position: Int) {
                        holder.setTextAt(R.id.tv_carrier, model.netName)
                        // scanTimeStr holds seconds, and times 1000 gives the milliseconds
                        // formatChineseDate takes, e.g. "1700000000" becomes 1700000000000. A
                        // non-numeric string makes toLong throw.
                        holder.setTextAt(
                            R.id.tv_time,
                            DateUtils.formatChineseDate(model.scanTimeStr.toLong() * 1000L)
                        )
                        holder.setTextAt(R.id.tv_device_num, model.deviceCount.toString())
                        holder.rootView.setOnSingleClickListener {
                            startActivity(
                                Intent(
                                    this@HistoryActivity,
                                    HistoryDetailActivity::class.java
                                ).apply {
                                    putExtra("history", model)
                                }
                            )
                        }
                    }
                }
        }
    }
}
