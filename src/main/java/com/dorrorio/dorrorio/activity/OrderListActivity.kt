/*
 * Lists the user's orders. initView starts the presenter's fetch and sets a RecyclerView adapter
 * over the datas list. The presenter reports back through onGetList, which refills that same list
 * in place and refreshes the adapter. Each row shows a payment logo, a paid or failed mark,
 * product text and the creation time.
 */
package com.dorrorio.dorrorio.activity

import android.widget.ImageView
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import ui.recycler.RecyclerHolder
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import app.image.DateUtils
import app.image.ImageLoader
import app.ui.binding.OrderListBinding
import com.dorrorio.dorrorio.model.ListModel
import com.dorrorio.dorrorio.model.OrderModel
import app.presenter.OrderListPresenter

class OrderListActivity : BaseBindingActivity<OrderListBinding>(), OrderListPresenter.IOrderListView {
    private val datas: ArrayList<OrderModel> = ArrayList()
    /**
     * Created on first use in initView, with this activity passed as both constructor arguments.
     */
    private val orderListPresenter: OrderListPresenter by lazy { OrderListPresenter(this, this) }
    override fun initView() {
        // The fetch starts before the adapter exists. If results arrive first, datas is still
        // filled and the adapter set below shows them, while the refresh in onGetList finds no
        // adapter and is skipped.
        orderListPresenter.getOrderList()
        if (binding != null) {
            binding!!.baseTitleLayout.setTitle("我的订单")
            binding!!.topicListErrorView.hide()
            binding!!.pageList.layoutManager = FixLinearLayoutManager(this)
            binding!!.pageList.adapter = object : CommonAdapter<OrderModel>(this, R.layout.order_list_item_view, datas) {
                override fun convert(holder: RecyclerHolder, model: OrderModel, position: Int) {
                    // A null or empty logo URL falls back to a bundled drawable instead of a
                    // network load.
                    if (model.paymentWayLogo.isNullOrEmpty()) {
                        val imageView = holder.getView(R.id.iv_pay_type) as ImageView
                        imageView.setImageResource(R.drawable.icon_order_ok)
                    } else {
                        ImageLoader.loadUrl(model.paymentWayLogo, holder.getView(R.id.iv_pay_type) as ImageView)
                    }
                    // Any other status, including null, shows the error icon.
                    if (model.orderStatus == "ACCOUNTPAID") {
                        val imageView = holder.getView(R.id.iv_result) as ImageView
                        imageView.setImageResource(R.drawable.icon_ok)
                    } else {
                        val imageView = holder.getView(R.id.iv_result) as ImageView
                        imageView.setImageResource(R.drawable.icon_error)
                    }
                    // Fields are joined with four spaces only after the name: name "A", price 9.9
                    // and desc "x" give "A    9.9x".
                    holder.setTextAt(R.id.tv_product_name, model.productName + "    " + model.price + model.productDesc)
                    // createdTime is treated as seconds. The L suffix makes the product a Long, so
                    // 1700000000 becomes 1700000000000 without Int overflow.
                    holder.setTextAt(R.id.tv_time, DateUtils.formatDateTime(model.createdTime * 1000L))
                }
            }
        }
    }

    override fun onGetList(result: ListModel<OrderModel>?, msg: String) {
        // A null result keeps the current rows. The list is cleared and refilled rather than
        // reassigned because it is the instance handed to the adapter.
        if (result != null) {
            datas.clear()
            datas.addAll(result.records)
            binding?.pageList?.adapter?.notifyDataSetChanged()
        }
    }


}
