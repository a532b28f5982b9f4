/*
 * Sells membership. Products and pay types load separately from VipUpgradePresenter into the
 * ArrayLists the two adapters render, and each load resets its selected index to 0. The commit
 * button saves the chosen pay type in orderPayType and asks the presenter to create an order.
 * onCreateOrderResult then hands the order to the Alipay or WeChat SDK according to that saved
 * code. When the Alipay task completes it triggers queryOrder, and onQueryOrderResult closes the
 * page with RESULT_OK only on a true result.
 */
package com.dorrorio.dorrorio.activity

import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import app.image.WxManager
import app.pay.AliPayTask
import app.presenter.VipUpgradePresenter
import app.service.DeviceUtils
import app.service.UserUtils
import app.ui.binding.ItemWalletPayTypeBinding
import app.ui.binding.LayoutPaySelectBinding
import app.ui.binding.ProductListItemBinding
import app.ui.binding.VipUpgradeBinding
import biz.brisarex.config.BizCommonConstants
import com.dorrorio.dorrorio.R
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity
import com.dorrorio.dorrorio.model.OrderModel
import com.dorrorio.dorrorio.model.PayTypeModel
import com.dorrorio.dorrorio.model.VipProductModel
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import com.evrilin.android.common.ui.utils.setOnSingleClickListener
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import ui.recycler.RecyclerHolder

/**
 * 开通会员：选择会员套餐和支付方式，下单后用支付宝（AliPayTask）或微信（WxManager）支付，
 * 支付成功并查询到订单已支付后返回 RESULT_OK（调用方以请求码 10000 打开本页）
 */
class VipUpgradeActivity : BaseBindingActivity<VipUpgradeBinding>(), VipUpgradePresenter.IVipView {

    private val presenter by lazy { VipUpgradePresenter(this, this) }
    /**
     * The adapter renders this exact list, so it is cleared and refilled in place and never
     * replaced.
     */
    private val products = ArrayList<VipProductModel>()
    private val payTypes = ArrayList<PayTypeModel>()
    /**
     * Index into products of the highlighted row. When the list is empty it points at nothing, and
     * commitOrder's getOrNull turns that into a no-op.
     */
    private var selectedProduct = 0
    private var selectedPayType = 0

    /**
     * 下单时所选的支付方式，订单创建后按它去支付
     */
    private var orderPayType: PayTypeModel? = null

    /**
     * Each row shows the name, an optional discount, and the currency and price joined together. A
     * tap selects the row and redraws the whole list so the previous row loses its highlight.
     */
    private val productAdapter = object : CommonAdapter<VipProductModel>(this, R.layout.product_list_item_view, products) {
        override fun convert(holder: RecyclerHolder, model: VipProductModel, position: Int) {
            ProductListItemBinding.bind(holder.itemView).apply {
                tvProduct.text = model.productName
                tvDiscount.text = model.discount
                tvDiscount.visibility = if (model.discount.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Missing parts are left out: currency "¥" with price "98" gives "¥98", and a null
                // currency gives "98".
                tvBtn.text = "${model.currency ?: ""}${model.price ?: ""}"
                rlRoot.isSelected = position == selectedProduct
                rlRoot.setOnClickListener {
                    // adapterPosition is read at tap time rather than from the bound position, so
                    // the index stays right if rows have moved since binding.
                    selectedProduct = holder.adapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Pay-type rows show a logo from its url or a built-in icon when the url is empty. They select
     * on tap just as product rows do.
     */
    private val payTypeAdapter = object : CommonAdapter<PayTypeModel>(this, R.layout.item_wallet_pay_type, payTypes) {
        override fun convert(holder: RecyclerHolder, model: PayTypeModel, position: Int) {
            ItemWalletPayTypeBinding.bind(holder.itemView).apply {
                tvPayName.text = model.name
                if (model.logo.isNullOrEmpty()) {
                    ivIcon.setImageResource(R.drawable.icon_order_ok)
                } else {
                    ImageLoader.loadUrl(model.logo, ivIcon)
                }
                // With two pay types only the row at position 1 hides its divider, so no line is
                // drawn under the last row.
                viewDivider.visibility = if (position == payTypes.size - 1) View.GONE else View.VISIBLE
                llRechargeGood.isSelected = position == selectedPayType
                llRechargeGood.setOnClickListener {
                    selectedPayType = holder.adapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView() {
        // 微信支付前向微信 SDK 注册应用
        WxManager.instance.init(applicationContext)
        binding?.apply {
            baseTitleLayout.setTitle("开通会员")
            rvProducts.layoutManager = FixLinearLayoutManager(this@VipUpgradeActivity)
            rvProducts.adapter = productAdapter
            // 支付方式列表放在套餐列表之后
            val productsParent = rvProducts.parent as ViewGroup
            // Inflated with attachToParent false so that the addView below, which inserts at a
            // chosen index, is the only attach. Attaching during inflate would append the block at
            // the end.
            val paySelect = LayoutPaySelectBinding.inflate(layoutInflater, productsParent, false)
            productsParent.addView(paySelect.root, productsParent.indexOfChild(rvProducts) + 1)
            paySelect.rvPayTypes.layoutManager = FixLinearLayoutManager(this@VipUpgradeActivity)
            paySelect.rvPayTypes.adapter = payTypeAdapter

            tvMemberProtocol.setOnSingleClickListener {
                DeviceUtils.goToWeb(this@VipUpgradeActivity, BizCommonConstants.URL_VIP, "会员协议")
            }
            tvPrivateProtocol.setOnSingleClickListener {
                DeviceUtils.goToWeb(this@VipUpgradeActivity, BizCommonConstants.URL_PRIVACY, "隐私政策")
            }
            commitBtn.setOnSingleClickListener { commitOrder() }
        }
        // Both requests go out together. Their answers arrive independently, and each one touches
        // only its own list and selection.
        presenter.getProducts()
        presenter.getPayTypes()
    }

    private fun commitOrder() {
        // If no product or pay type has loaded yet, the tap does nothing.
        val product = products.getOrNull(selectedProduct) ?: return
        val payType = payTypes.getOrNull(selectedPayType) ?: return
        // Saved before the request because onCreateOrderResult must pay with the type chosen at
        // order time, not whatever is selected when the answer arrives.
        orderPayType = payType
        presenter.createOrder(UserUtils.getUserId(), product.id, payType.code, product.price)
    }

    override fun onGetProducts(result: ArrayList<VipProductModel>?) {
        products.clear()
        result?.let { products.addAll(it) }
        selectedProduct = 0
        productAdapter.notifyDataSetChanged()
    }

    override fun onGetPayTypesResult(result: ArrayList<PayTypeModel>?) {
        payTypes.clear()
        result?.let { payTypes.addAll(it) }
        selectedPayType = 0
        payTypeAdapter.notifyDataSetChanged()
    }

    override fun onCreateOrderResult(result: OrderModel?) {
        dismissLoading()
        if (result == null) {
            showToast("下单失败，请稍后重试")
            return
        }
        // Any code other than ALIPAY or WXPAY, including none, starts no payment. WeChat receives
        // the order's PayReq fields, with missing ones sent as empty strings. Alipay receives the
        // order string and queries the order when its task finishes.
        when (orderPayType?.code) {
            "ALIPAY" -> AliPayTask(this) { presenter.queryOrder(result.id) }.pay(result.payInfo ?: "")
            "WXPAY" -> WxManager.instance.goToWxPay(
                result.appId ?: "", result.partnerId ?: "", result.prepayId ?: "", result.nonceStr ?: "",
                result.timeStamp ?: "", result.packageValue ?: "", result.sign ?: "", result.id ?: ""
            )
        }
    }

    override fun onQueryOrderResult(result: Boolean) {
        // RESULT_OK tells the caller that the membership was bought. A false result leaves the
        // page open so the user can pay again.
        if (result) {
            showToast("支付成功")
            setResult(RESULT_OK)
            finish()
        } else {
            showToast("支付未完成")
        }
    }
}
