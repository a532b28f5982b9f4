/*
 * Runs an Alipay payment on a background thread and carries a result code back to the main thread
 * through a Handler, which hands it to onPayResult. pay builds the handler before starting the
 * thread, so the worker always finds one to post to.
 */
package app.pay

import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.dorrorio.dorrorio.common.activity.BaseBindingActivity

class AliPayTask(
    activity: BaseBindingActivity<*>,
    requestPayQuery: () -> Unit
) : BasePayTask(activity, requestPayQuery) {

    private var handler: Handler? = null

    private fun runPayTask(task: AliPayTask, payInfo: String) {
        // payV2 blocks until the payment flow finishes, which is why pay runs this on its own
        // thread.
        val payResult = PayTask(task.activity).payV2(payInfo, true)
        val resultStatus = payResult["resultStatus"]
        val msg = Message()
        when (resultStatus) {
            // these result codes lead to a query of the payment result
            "9000", "8000", "6004" -> {
                msg.what = 629145
            }
            else -> msg.what = 39320
        }
        // The handler is bound to the main looper, so onPayResult runs on the UI thread.
        task.handler?.sendMessage(msg)
    }

    fun pay(payInfo: String) {
        // The handler is created once and reused by later pay calls.
        if (handler == null) {
            handler = object : Handler(activity.mainLooper) {
                override fun handleMessage(msg: Message) {
                    onPayResult(msg.what)
                }
            }
        }
        val myRunnable = Runnable { runPayTask(this@AliPayTask, payInfo) }
        // Each pay call starts a new thread.
        val thread = Thread(myRunnable)
        thread.start()
    }
}
