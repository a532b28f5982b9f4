/*
 * Drives the VIP purchase screen against StubServer, with the Alipay PayTask answering whatever
 * status the test sets. Each test calls TestSupport.startApp and opens screens with open, which
 * records each controller so tearDown can pause, stop and destroy it. Most tests register a user
 * first through mainWithUser, and openVip waits until both lists have loaded. Payment outcomes
 * come from PayTask.setResultStatusForTest, which tearDown resets to null so the next test starts
 * unpaid. The checks read the orders and requests StubServer recorded, the latest toast and
 * UserUtils' current type.
 */
package com.dorrorio.dorrorio

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.service.UserUtils
import biz.brisarex.config.BizCommonConstants
import com.alipay.sdk.app.PayTask
import com.dorrorio.dorrorio.activity.MainActivity
import com.dorrorio.dorrorio.activity.VipUpgradeActivity
import com.dorrorio.dorrorio.activity.WebActivity
import com.dorrorio.dorrorio.model.UserType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import kotlin.concurrent.thread

/**
 * rows reads only the children a RecyclerView has laid out, so this tall fixed screen lets all
 * three products and both pay types be laid out for the waits and checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VipTest {

    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Back to unpaid, so a status set by one test never answers payments in the next.
        PayTask.setResultStatusForTest(null)
        // Each recorded screen is taken in order through pause and stop to destroy, so none of
        // this test's screens stays live.
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Recorded before setup, so a screen whose setup throws is still torn down.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * MainActivity's start registers the user; the wait makes UserUtils hold its id before the
     * test goes on.
     */
    private fun mainWithUser(): MainActivity {
        val main = open(MainActivity::class.java)
        TestSupport.waitFor("registration") { UserUtils.getUserId().isNotEmpty() }
        return main
    }

    private fun openVip(intent: Intent? = null): VipUpgradeActivity {
        val vip = open(VipUpgradeActivity::class.java, intent)
        // StubServer serves three products and two pay types, so matching sizes means both answers
        // are drawn.
        TestSupport.waitFor("products and pay types") { rows(vip, R.id.rv_products).size == 3 && rows(vip, R.id.rv_pay_types).size == 2 }
        return vip
    }

    private fun rows(a: Activity, list: Int): List<View> =
        a.findViewById<RecyclerView>(list)!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun Activity.v(id: Int): View = findViewById<View>(id)!!

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    private fun waitToast(text: String) = TestSupport.waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Takes the next start-for-result off Robolectric's queue, with its intent and request code.
     */
    private fun nextStarted(a: Activity) = shadowOf(a).nextStartedActivityForResult

    @Test
    fun listsProductsAndPayTypes_protocolLinksOpenWeb() {
        TestSupport.startApp()
        val vip = openVip()
        assertEquals(listOf("月度会员" to "¥12", "年度会员" to "¥98", "终身会员" to "¥198"),
            rows(vip, R.id.rv_products).map { text(it, R.id.tv_product) to text(it, R.id.tv_btn) })
        assertEquals(listOf("支付宝", "微信支付"), rows(vip, R.id.rv_pay_types).map { text(it, R.id.tv_pay_name) })
        for ((link, url) in listOf(R.id.tv_member_protocol to BizCommonConstants.URL_VIP, R.id.tv_private_protocol to BizCommonConstants.URL_PRIVACY)) {
            TestSupport.click(vip.v(link))
            val web = shadowOf(vip).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertEquals(url, web.getStringExtra("H5_URL"))
        }
    }

    @Test
    fun alipay_unpaidStaysTrial_paidReturnsOkAndMainShowsMember() {
        TestSupport.startApp()
        val main = mainWithUser()
        // Switches to the me page, where the VIP panel is.
        main.v(R.id.meBtnPanel).performClick()
        TestSupport.click(main.v(R.id.vipPanel))
        val forResult = nextStarted(main)
        // 10000 is the request code the VIP screen is started with; the same intent opens it next,
        // as the system would.
        assertEquals(10000, forResult.requestCode)
        val vip = openVip(forResult.intent)

        // No status is set, so PayTask answers 6001 and the payment fails, yet the order is
        // already on the server.
        TestSupport.click(vip.v(R.id.commitBtn))
        waitToast("支付失败")
        val unpaid = StubServer.orders().single()
        // Product 1 is the monthly one at 12, paid by Alipay and still waiting.
        assertEquals(listOf(UserUtils.getUserId(), "1", "ALIPAY", "12", "WAITPAY"),
            listOf(unpaid.userId, unpaid.productId, unpaid.paymentWay, unpaid.price, unpaid.orderStatus))
        val sent = StubServer.requests().single { it.path.endsWith("/prodOrder/saveThirdOrder") }.params
        assertEquals(listOf(UserUtils.getUserId(), "1", "ALIPAY", "12"), listOf("userId", "productId", "paymentWay", "price").map { sent[it] })
        // An unpaid answer never leads to a query for the order's result.
        assertEquals(0, StubServer.requestCount("/api/front/prodOrder/getResult"))
        assertEquals(UserType.TRIAL, UserUtils.currentUserType)
        assertEquals("基础版用户", text(main.window.decorView, R.id.userStatusTv))

        // From now on payments answer 9000, paid.
        PayTask.setResultStatusForTest("9000")
        // Marked paid as soon as the server holds the order, before the app asks for its state: the
        // click's own run of the looper can carry the app on to that question.
        val payer = thread {
            val end = System.currentTimeMillis() + 8000
            // Waits for the second order, the one this click saves, polling every millisecond for
            // up to 8 s.
            while (StubServer.orders().size < 2 && System.currentTimeMillis() < end) Thread.sleep(1)
            StubServer.markPaid(StubServer.orders()[1].id)
        }
        TestSupport.click(vip.v(R.id.commitBtn))
        // Joined so the order is marked paid before anything checks the result.
        payer.join()
        TestSupport.waitFor("the screen closing") { vip.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(vip).resultCode)
        // The paid answer leads to exactly one result query, which finds the order paid and closes
        // the screen with RESULT_OK.
        assertEquals(1, StubServer.requestCount("/api/front/prodOrder/getResult"))

        // Hands the result back to the main screen under the request code it used, as the system
        // would.
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        TestSupport.waitFor("the member shown") { text(main.window.decorView, R.id.userStatusTv).startsWith("会员截止至：") }
        // Paying for product 1 makes the user a monthly member, shown with the member header.
        assertEquals(UserType.MONTH, UserUtils.currentUserType)
        assertEquals(View.VISIBLE, main.v(R.id.vip_header).visibility)
    }

    @Test
    fun wechatPay_reportsNotInstalled_noOrderPaid() {
        TestSupport.startApp()
        mainWithUser()
        val vip = openVip()
        // The second pay type row, which is WeChat Pay by the labels checked in the first test.
        TestSupport.click(rows(vip, R.id.rv_pay_types)[1])
        TestSupport.click(vip.v(R.id.commitBtn))
        // WeChat is not installed under Robolectric, so the payment stops at this toast; the order
        // stays saved but waiting.
        waitToast("请先安装并登录微信")
        val order = StubServer.orders().single()
        assertEquals(listOf("WXPAY", "WAITPAY"), listOf(order.paymentWay, order.orderStatus))
        assertEquals(0, StubServer.requestCount("/api/front/prodOrder/getResult"))
        assertFalse(vip.isFinishing)
        assertEquals(UserType.TRIAL, UserUtils.currentUserType)
    }

    @Test
    fun trialUsersOrdersLeadToVipUpgrade() {
        TestSupport.startApp()
        val main = mainWithUser()
        assertEquals(listOf("TRIAL"), StubServer.users().map { it.vipType })
        assertEquals(UserType.TRIAL, UserUtils.currentUserType)
        main.v(R.id.meBtnPanel).performClick()
        // A trial user's orders tap goes to the VIP screen, with the same request code 10000.
        TestSupport.click(main.v(R.id.orderPanel))
        val toOrders = nextStarted(main)
        assertEquals(VipUpgradeActivity::class.java.name to 10000, toOrders.intent.component!!.className to toOrders.requestCode)
    }

    @Test
    fun orderQueryUnpaid_staysOpen_andRefusedOrderSaysSo() {
        TestSupport.startApp()
        // No user is registered yet, so the server refuses the order and none is stored.
        val loggedOut = openVip()
        TestSupport.click(loggedOut.v(R.id.commitBtn))
        waitToast("下单失败，请稍后重试")
        assertTrue(StubServer.orders().isEmpty())

        mainWithUser()
        val vip = openVip()
        // 8000 is neither the paid status nor the default unpaid one; the app still asks for the
        // result once, and the screen stays open.
        PayTask.setResultStatusForTest("8000")
        TestSupport.click(vip.v(R.id.commitBtn))
        waitToast("支付未完成")
        assertEquals(1, StubServer.requestCount("/api/front/prodOrder/getResult"))
        assertFalse(vip.isFinishing)
        assertEquals(UserType.TRIAL, UserUtils.currentUserType)
    }
}
