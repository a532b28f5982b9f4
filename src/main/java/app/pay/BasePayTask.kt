/*
 * Holds the activity that pays and turns the pay SDK's result code into the next step, with
 * requestPayQuery supplied by each task for asking the server about the order.
 */
package app.pay

import com.dorrorio.dorrorio.common.activity.BaseBindingActivity

/**
 * Shared part of the pay tasks: the paying screen, and what follows the pay SDK's answer.
 */
open class BasePayTask(
    val activity: BaseBindingActivity<*>,
    private val requestPayQuery: () -> Unit
) {

    /**
     * PAY_QUERY: the SDK answered paid, processing or unknown, so the order's state is asked of the
     * server through requestPayQuery. PAY_FAILED: not paid, and the screen says so.
     */
    fun onPayResult(what: Int) {
        // A code other than these two is ignored.
        when (what) {
            PAY_QUERY -> requestPayQuery()
            PAY_FAILED -> activity.showToast("支付失败")
        }
    }

    companion object {
        const val PAY_QUERY = 629145
        const val PAY_FAILED = 39320
    }
}
