/*
 * Exercises the app's standalone UI and utility helpers as a caller would. Each test is
 * independent once TestSupport.startApp has run. The tests measure spacing decorations on real
 * RecyclerViews, drive BottomPanel's states with looper time, check DebouncedClickListener against
 * the wall clock, test the permission dialog's callbacks and two Glide transformations with their
 * cache keys, and check a few pure functions and the WeChat manager with WeChat absent. Most UI
 * runs in a bare AppCompatActivity from activity(). idle advances the main looper so that posted
 * layout and animations run.
 */
package com.dorrorio.dorrorio

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.CircleCropTransformation
import app.image.DateUtils
import app.image.GeometryUtils
import app.image.GrayscaleTransformation
import app.image.WxManager
import app.ui.dialog.SuperLoadingDialog
import app.ui.decoration.SpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import common.permission.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.popup.BottomPanel
import ui.popup.DebouncedClickListener
import java.security.MessageDigest
import java.time.Duration

/** The helpers the app holds for callers to come, used as a caller would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // native graphics has no Linux Arm runtime
class HelpersTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.startApp()

    /**
     * A plain AppCompatActivity with no app layout, as a neutral host for views and dialogs.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Advances the main looper's clock by ms, running everything posted within that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun decorationsSpaceFirstMiddleAndLastItemsAndColumns() {
        val activity = activity()
        // Builds a list of 40 by 40 items under the given layout manager and lets it lay out. It
        // then asks the manager for each item's decoration offsets. findViewByPosition must find
        // every item, so count must fit on screen.
        fun offsets(lm: RecyclerView.LayoutManager, count: Int, spans: Int): List<Rect> {
            val list = RecyclerView(activity).apply {
                layoutManager = lm
                addItemDecoration(SpacingItemDecoration(spans, 30))
                adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount() = count
                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                        object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(40, 40) }) {}
                }
            }
            activity.setContentView(list)
            idle(10)
            return (0 until count).map { Rect().also { r -> lm.calculateItemDecorationsForChild(lm.findViewByPosition(it)!!, r) } }
        }
        // 3 columns, 7 items: inner gaps of 30 split over the columns, rows after the first spaced above.
        val grid = offsets(GridLayoutManager(activity, 3), 7, 3)
        // Spacing 30 over 3 columns gives each item 30 × 2 / 3 = 20 of horizontal inset. That is 0
        // and 20 in the first column, 10 and 10 in the middle one, and 20 and 0 in the last.
        assertEquals(Rect(0, 0, 20, 0), grid[0])
        assertEquals(Rect(10, 0, 10, 0), grid[1])
        assertEquals(Rect(20, 0, 0, 0), grid[2])
        // Item 3 starts the second row and gets 30 above. Item 6 starts the third row and gets the
        // same offsets as item 3.
        assertEquals(Rect(0, 30, 20, 0), grid[3])
        assertEquals(Rect(0, 30, 20, 0), grid[6])
        // A horizontal list: each item after the first spaced on its left.
        val row = offsets(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false), 3, 1)
        // With one span in a horizontal list, only the left side of items 1 and 2 is spaced.
        assertEquals(listOf(Rect(0, 0, 0, 0), Rect(30, 0, 0, 0), Rect(30, 0, 0, 0)), row)
    }

    @Test
    fun bottomPanelShowsHidesAndKeepsItsState() {
        val activity = activity()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        val panel = BottomPanel(activity, TextView(activity).apply { text = "panel" })
        val seen = mutableListOf<String>()
        panel.setVisibilityListener(object : BottomPanel.VisibilityListener {
            override fun onShow() { seen += "show" }
            override fun onHide() { seen += "hide" }
        })
        // Before show, the overlay is already attached to the content root but invisible.
        assertEquals(BottomPanel.STATE_HIDDEN, panel.state)
        assertEquals(View.INVISIBLE, panel.overlayLayout.visibility)
        assertSame(root, panel.overlayLayout.parent)

        panel.show()
        panel.show() // ignored while showing
        assertEquals(BottomPanel.STATE_SHOWING, panel.state)
        // 400 ms covers the show animation. At STATE_SHOWN the content's translationY has reached
        // 0.
        idle(400)
        assertEquals(BottomPanel.STATE_SHOWN, panel.state)
        assertEquals(View.VISIBLE, panel.overlayLayout.visibility)
        assertEquals(0f, panel.content.translationY)

        // A tap on the overlay outside the content starts hiding.
        panel.overlayLayout.performClick() // a tap outside the content
        assertEquals(BottomPanel.STATE_HIDING, panel.state)
        idle(400)
        assertEquals(BottomPanel.STATE_HIDDEN, panel.state)
        assertNull(panel.overlayLayout.parent) // shown once: its views are gone
        // The listener fired once for each transition, even though show was called twice.
        assertEquals(listOf("show", "hide"), seen)

        // Back, once a panel is fully shown, hides it.
        val again = BottomPanel(activity, TextView(activity).apply { text = "again" })
        again.show()
        idle(400)
        // Both the down and the up event are sent. Back hides a panel only once it is fully shown.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(BottomPanel.STATE_HIDING, again.state)
    }

    @Test
    fun debouncedClickDropsASecondClickInsideItsWindow() {
        var clicks = 0
        val view = View(app).apply {
            setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) { clicks++ }
            })
        }
        view.performClick()
        view.performClick()
        // Two clicks in a row: the second falls inside the window and is dropped.
        assertEquals(1, clicks)
        Thread.sleep(600) // it reads the wall clock, not the looper's
        view.performClick()
        // After 600 ms of wall time, a third click passes, so the window is no longer than that.
        assertEquals(2, clicks)
    }

    @Test
    fun permissionDialogCallsBackOnCancelAndConfirm() {
        val activity = activity()
        val calls = mutableListOf<String>()
        val callback = object : PermissionHelper.PermissionCallback {
            override fun onConfirm() { calls += "onConfirm" }
            override fun onCancel() { calls += "onCancel" }
        }
        fun button(id: Int): View {
            // Each call opens a fresh dialog, so the second use gets a new dialog after the first
            // was dismissed.
            PermissionHelper.showPermissionDialog(activity, "相机", callback)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("请到应用管理中打开相机权限", dialog.findViewById<TextView>(R.id.content)!!.text.toString())
            return dialog.findViewById<View>(id)!!
        }
        // "取消" cancels; "去设置" confirms and leaves for the settings.
        TestSupport.click(button(R.id.bt_left))
        assertEquals(listOf("onCancel"), calls)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Cancel only calls onCancel; it starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        TestSupport.click(button(R.id.bt_right))
        assertEquals(listOf("onCancel", "onConfirm"), calls)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun glideTransformationsCropASquareAndGreyTheColours() {
        val pool = Glide.get(app).bitmapPool
        val source = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The 20 by 10 source, cropped to a circle, comes out 10 by 10, the shorter side.
        val round = CircleCropTransformation(2f, Color.WHITE).transform(app, BitmapResource.obtain(source, pool)!!, 20, 10).get()
        assertEquals(listOf(10, 10), listOf(round.width, round.height))
        // The grey version keeps the full 20 by 10 size.
        val grey = GrayscaleTransformation().transform(app, BitmapResource.obtain(source, pool)!!, 20, 10).get()
        assertEquals(listOf(20, 10), listOf(grey.width, grey.height))
        assertEquals(Color.rgb(76, 76, 76), grey.getPixel(5, 5)) // 0.3 of red's 255
        // Each border width and colour is a transformation of its own, in memory and on disk.
        fun key(t: CircleCropTransformation) = MessageDigest.getInstance("SHA-256").also { t.updateDiskCacheKey(it) }.digest().toList()
        val white2 = CircleCropTransformation(2f, Color.WHITE)
        assertEquals(white2, CircleCropTransformation(2f, Color.WHITE))
        // Equal width and colour give equal objects and equal disk keys.
        assertEquals(key(white2), key(CircleCropTransformation(2f, Color.WHITE)))
        for (other in listOf(CircleCropTransformation(4f, Color.WHITE), CircleCropTransformation(2f, Color.RED))) {
            assertNotEquals(white2, other)
            // A different border width or colour changes both equality and the disk key.
            assertNotEquals(key(white2), key(other))
        }
    }

    @Test
    fun angleOfALineOnHorizontalAndVerticalLines() {
        // From the second point to the first, y growing down the screen: left is π, up π/2, down 3π/2.
        assertEquals(Math.PI.toFloat(), GeometryUtils.angleBetween(0f, 5.0, 10.0, 5.0), 1e-6f)
        // A point below the second point gives π/2; a point above it gives 3π/2.
        assertEquals((Math.PI / 2).toFloat(), GeometryUtils.angleBetween(5f, 0.0, 5.0, 10.0), 1e-6f)
        assertEquals((Math.PI * 3 / 2).toFloat(), GeometryUtils.angleBetween(5f, 10.0, 5.0, 0.0), 1e-6f)
    }

    @Test
    fun chineseDateTimeOfADateWithoutItsTimeIsEmpty() {
        assertEquals("2026年12月15日", DateUtils.toChineseDateTime("2026-12-15 08:30:00"))
        // A date with no time part gives the empty string, not a date with the time left out.
        assertEquals("", DateUtils.toChineseDateTime("2026-12-15"))
    }

    @Test
    fun loadingDialogBackgroundColoursTheDialogNotItsText() {
        val dialog = SuperLoadingDialog(activity())
        val text = dialog.findViewById<TextView>(R.id.progress_txt)!!
        val textColour = text.currentTextColor
        dialog.setBackgroundColor(Color.BLUE)
        // setBackgroundColor leaves the progress text's colour as it was.
        assertEquals(textColour, text.currentTextColor)
        // The colour goes to parent_layout's background.
        assertEquals(Color.BLUE, (dialog.findViewById<View>(R.id.parent_layout)!!.background as ColorDrawable).color)
    }

    @Test
    fun wxManagerSaysWeChatIsMissing() {
        // init comes first; every call below relies on it.
        WxManager.instance.init(app)
        assertFalse(WxManager.instance.goToWxLogin("login"))
        assertEquals("请先安装并登录微信", ShadowToast.getTextOfLatestToast())
        // Clearing the toasts makes sure the next assertion reads the toast from the share call,
        // not the one left over from login.
        ShadowToast.reset()
        WxManager.instance.shareWxFriend(app, "title", "text", "http://127.0.0.1/")
        assertEquals("请先安装并登录微信", ShadowToast.getTextOfLatestToast())
        WxManager.instance.goToMiniApp("pages/index")
        // Mini-program links get their own "not supported" toast instead of the install prompt.
        assertEquals("暂不支持小程序跳转", ShadowToast.getTextOfLatestToast())
    }
}
