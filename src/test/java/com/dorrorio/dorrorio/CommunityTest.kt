/*
 * Tests the community feed end to end against StubServer. Each test seeds topics or comments on
 * the stub. It then builds MainActivity, so the app registers a user, and mounts a
 * MainCommunityView as that activity's content. The tests drive the feed by clicking views and
 * read it back through the list's adapter and its laid-out rows. Screens opened from the feed,
 * such as a topic's detail, the publish page, unread notices and the picture preview, are built by
 * next from the intent the previous activity queued. Results are checked both on screen and in the
 * stub's records, so every action is shown to reach the server.
 */
package com.dorrorio.dorrorio

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.service.UserUtils
import app.view.PageMultitemAdapter
import com.dorrorio.dorrorio.activity.CommunityDetailActivity
import com.dorrorio.dorrorio.activity.CommunityPublishActivity
import com.dorrorio.dorrorio.activity.MainActivity
import com.dorrorio.dorrorio.activity.UnreadMsgListActivity
import com.dorrorio.dorrorio.common.view.DefaultErrorView
import com.dorrorio.dorrorio.model.CommunityListItemModel
import com.dorrorio.dorrorio.view.CommunityDetailView
import com.dorrorio.dorrorio.view.MainCommunityView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    /**
     * A getter, so each use reads the current test's application rather than one captured when the
     * test class was created.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The community page in MainActivity's context, made once the app has registered its user; [before] runs first. */
    private fun openList(before: () -> Unit = {}): MainCommunityView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.waitFor("the user") { UserUtils.getUserId().isNotEmpty() }
        before()
        val page = MainCommunityView(main)
        main.setContentView(page)
        TestSupport.waitFor("the first page") { adapter(page).data.isNotEmpty() }
        return page
    }

    /**
     * isOpening is true while the header or footer is open, that is, while a refresh or load-more
     * is still running.
     */
    private fun refreshing(page: View) = page.findViewById<SmartRefreshLayout>(R.id.pageSmartRefresh)!!.state.isOpening

    /**
     * Takes the next started intent off from's queue and builds and sets up the activity it names.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()

    private fun adapter(page: View) = page.findViewById<RecyclerView>(R.id.pageList)!!.adapter as PageMultitemAdapter

    /**
     * Only the children the RecyclerView has laid out, unlike the adapter's data, so shown can
     * hold fewer topics than topics does.
     */
    private fun rows(page: View): List<View> {
        val list = page.findViewById<RecyclerView>(R.id.pageList)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The topics the list holds, and those it shows. */
    private fun topics(page: View) = adapter(page).data
        .filter { it.type == CommunityListItemModel.TYPE_ITEM }.map { it.communityDetailInfoModel.content }

    private fun shown(page: View) = rows(page).filterIsInstance<CommunityDetailView>().map { text(it, R.id.contentTv) }

    /**
     * first throws if no laid-out row shows that content, so the topic must be on screen, not only
     * in the adapter.
     */
    private fun row(page: View, content: String) = rows(page).filterIsInstance<CommunityDetailView>().first { text(it, R.id.contentTv) == content }

    private fun tap(root: View, id: Int) = TestSupport.click(root.findViewById<View>(id)!!)

    private fun tap(root: Activity, id: Int) = tap(root.window.decorView, id)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /**
     * One entry for each child of the comment panel, read through its contentTv, in panel order.
     */
    private fun comments(detail: Activity): List<String> {
        val panel = detail.findViewById<ViewGroup>(R.id.commentDetailViewPanel)!!
        return (0 until panel.childCount).map { text(panel.getChildAt(it), R.id.contentTv) }
    }

    /**
     * The content of the latest PopupWindow, which is the menu a moreBtn tap opens.
     */
    private fun popup(): View = shadowOf(app).latestPopupWindow.contentView

    /**
     * Clicks bt_right, the confirming button of the latest dialog.
     */
    private fun confirmDialog() = TestSupport.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_right)!!)

    @Test
    fun listShowsServerTopicsAndPullLoadsNextPage() {
        TestSupport.startApp()
        for (i in 1..12) StubServer.addTopicAs("小王", "话题$i")
        val page = openList()
        // Twelve topics are seeded. The first page holds ten, newest first: 12 down to 3.
        assertEquals((12 downTo 3).map { "话题$it" }, topics(page))
        assertTrue(shown(page).contains("话题12"))
        page.findViewById<SmartRefreshLayout>(R.id.pageSmartRefresh)!!.autoLoadMore()
        // The looper is advanced two seconds after autoLoadMore, so the load-more work runs before
        // the wait.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        TestSupport.waitFor("the next page") { topics(page).size == 12 }
        // The second page appends the two oldest topics, 2 then 1, for twelve in total.
        assertEquals(listOf("话题2", "话题1"), topics(page).takeLast(2))
    }

    @Test
    fun topicOpensDetailWhereACommentIsSentAndOwnCommentDeleted() {
        TestSupport.startApp()
        val id = StubServer.addTopicAs("小王", "路由器总掉线")
        StubServer.commentAs("小李", id, "重启试试")
        val page = openList()
        TestSupport.click(row(page, "路由器总掉线"))
        // page.context is the MainActivity that openList built the page with, so its queue holds
        // the detail intent.
        val detail = next(page.context as Activity, CommunityDetailActivity::class.java)
        TestSupport.waitFor("the comments") { comments(detail) == listOf("重启试试") }
        assertEquals("路由器总掉线", text(detail.findViewById<View>(R.id.communityDetailView)!!, R.id.contentTv))

        detail.findViewById<EditText>(R.id.editEt)!!.setText("换个信道")
        tap(detail, R.id.sendBtn)
        TestSupport.waitFor("my comment") { comments(detail) == listOf("重启试试", "换个信道") }

        // Child 1 is the user's own comment, added after the seeded one. Its menu's content view
        // is clicked as a whole, and the dialog that follows is confirmed.
        val mine = detail.findViewById<ViewGroup>(R.id.commentDetailViewPanel)!!.getChildAt(1)
        tap(mine, R.id.moreBtn)
        TestSupport.click(popup())
        confirmDialog()
        TestSupport.waitFor("my comment gone") { comments(detail) == listOf("重启试试") }
        // The stub keeps only the seeded comment, so the delete reached the server and not only
        // the screen.
        assertEquals(listOf("重启试试"), StubServer.comments().map { it.content })
    }

    @Test
    fun reportUnlikeAndDeleteReachServerAndLeaveTheList() {
        TestSupport.startApp()
        // Seeding inside before lets "我发的" be owned by the user id, which exists only after
        // MainActivity is set up.
        val page = openList {
            StubServer.addTopicAs("小王", "举报它")
            StubServer.addTopicAs("小王", "不喜欢")
            StubServer.addTopicOf(UserUtils.getUserId(), "我发的")
        }
        val me = UserUtils.getUserId()
        // Each topic is paired with the menu option to use on it. Only the delete option asks for
        // confirmation.
        for ((content, option) in listOf("举报它" to R.id.reportTv, "不喜欢" to R.id.unlikeTv, "我发的" to R.id.deleteTv)) {
            tap(row(page, content), R.id.moreBtn)
            tap(popup(), option)
            if (option == R.id.deleteTv) confirmDialog()
            // The wait also covers the refresh the removal starts, so the next row lookup does not
            // meet a list being rebuilt.
            TestSupport.waitFor("$content gone") { !topics(page).contains(content) && !refreshing(page) }
        }
        // Reads the stub's records by content: report ids in reportedBy, the "id:UNLIKE" entry in
        // opts, and the deleted flag.
        val server = StubServer.topics().associateBy { it.content }
        assertTrue(server["举报它"]!!.reportedBy.contains(me))
        assertTrue(server["不喜欢"]!!.opts.contains("$me:UNLIKE"))
        assertTrue(server["我发的"]!!.deleted)
    }

    @Test
    fun publishingTextWithTwoPicturesUploadsBothAndListShowsIt() {
        TestSupport.startApp()
        val page = openList()
        tap(page, R.id.publishBtn)
        val publish = next(page.context as Activity, CommunityPublishActivity::class.java)
        publish.findViewById<EditText>(R.id.etContent)!!.setText("新买的摄像头")
        val rvImg = publish.findViewById<RecyclerView>(R.id.rvImg)!!
        // Tapping the first image cell opens the picker. Its result is then handed to
        // PictureSelectionConfig.listener by hand, instead of going through a picker screen.
        tap(rvImg.getChildAt(0), R.id.ivImg)
        val picked = listOf("a.png", "b.png").map { name ->
            LocalMedia().apply { path = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }.absolutePath }
        }
        PictureSelectionConfig.listener.onResult(picked)
        ShadowLooper.idleMainLooper()
        // Three cells: the two picked pictures plus one more cell.
        assertEquals(3, rvImg.adapter!!.itemCount)
        tap(publish, R.id.tvCommit)
        TestSupport.waitFor("the published topic") { topics(page).contains("新买的摄像头") }
        val srcs = StubServer.files().map { it.src }
        // Both files were uploaded under their names, in pick order.
        assertEquals(listOf("a.png", "b.png"), StubServer.files().map { it.name })
        // The topic's imgs equal the src values the stub gave the uploads, in the same order.
        assertEquals(srcs, StubServer.topics().single { it.content == "新买的摄像头" }.imgs)
        assertTrue(publish.isFinishing)
    }

    @Test
    fun unreadRowShowsCountAndOpensNoticesWhichAreMarkedRead() {
        TestSupport.startApp()
        val page = openList {
            // Another user comments on the user's own topic, which gives the stub a notice for the
            // unread page.
            StubServer.commentAs("小李", StubServer.addTopicOf(UserUtils.getUserId(), "我的话题"), "写得好")
        }
        // The count is set directly on the page, and the red dot on row 0 shows it once the looper
        // runs.
        page.setUnreadCount(1)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, rows(page)[0].findViewById<View>(R.id.redDotView)!!.visibility)
        tap(rows(page)[0], R.id.myMsgListPanel)
        val unread = next(page.context as Activity, UnreadMsgListActivity::class.java)
        // Opening the unread list marks every one of the stub's notices as read.
        TestSupport.waitFor("the notices read") { StubServer.notices().all { it.read } }
        val list = unread.findViewById<RecyclerView>(R.id.pageList)!!
        assertEquals(1, list.childCount)
        assertEquals("小李", text(list.getChildAt(0), R.id.userNameTv))
        assertEquals("写得好", text(list.getChildAt(0), R.id.contentTv))
    }

    @Test
    fun topicPictureOpensPreviewAtThatPicture() {
        TestSupport.startApp()
        val base = StubServer.baseUrl()
        // Both picture URLs point at the stub's own base URL.
        StubServer.addTopicAs("小王", "两张图", "$base/files/seed/a.png", "$base/files/seed/b.png")
        val page = openList()
        // img2 is the topic's second picture, so the preview opens at index 1 of 2.
        tap(row(page, "两张图"), R.id.img2)
        val preview = next(page.context as Activity, GPreviewActivity::class.java)
        // The pager is found through the preview's layout nesting: the first child of the content
        // view, then its first child.
        val pager = (preview.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun emptyCommentIsRefused() {
        TestSupport.startApp()
        val id = StubServer.addTopicAs("小王", "话题")
        val page = openList()
        TestSupport.click(row(page, "话题"))
        val detail = next(page.context as Activity, CommunityDetailActivity::class.java)
        // The comment is whitespace only, and it is refused as empty.
        detail.findViewById<EditText>(R.id.editEt)!!.setText("   ")
        tap(detail, R.id.sendBtn)
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        // The looper is idled first, so a request posted by the tap would be counted below; the
        // count stays at 0.
        ShadowLooper.idleMainLooper()
        assertEquals(0, StubServer.requestCount("/api/front/comment"))
        assertTrue(StubServer.comments().none { it.topicId == id })
    }

    @Test
    fun emptyListAndGoneTopicShowTheErrorView() {
        TestSupport.startApp()
        val page = openList()
        // No topics are seeded, so the list shows its error view.
        assertTrue(page.findViewById<DefaultErrorView>(R.id.topicListErrorView)!!.isShowErrorView())
        val detail = Robolectric.buildActivity(CommunityDetailActivity::class.java,
            Intent(app, CommunityDetailActivity::class.java).putExtra("DETAIL_ID", "404")).setup().get()
        TestSupport.waitFor("the error view") { detail.findViewById<DefaultErrorView>(R.id.defaultErrorView)!!.isShowErrorView() }
    }
}
