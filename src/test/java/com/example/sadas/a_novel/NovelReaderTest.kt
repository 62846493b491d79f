/*
 * Exercises the novel reader end to end under Robolectric against StubServer. It covers opening a
 * novel, turning pages by tap and by drag, relayout after a text-size change, the bookshelf
 * toggle, a locked member chapter, paging the chapter list and picking a chapter from it, and line
 * breaking of Chinese text. The server starts once for the class, and the manifest providers start
 * before each test. Reader state is read from the ReadNovel singleton and from PageView's
 * pageFactory. Loads finish on other threads, so await alternates looper idling with real sleeps,
 * while page animations are stepped by calling computeScroll each frame.
 */
package com.example.sadas.a_novel

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.example.sadas.ManifestProviders
import com.example.sadas.R
import com.example.sadas.a_audio_book.dialog.BuyVipAudioBookDialog
import com.example.sadas.a_novel.read.ReadNovel
import com.example.sadas.a_novel.read.ReadStyleDialog
import com.example.sadas.SadaApplication
import com.example.sadas.a_novel.dao.ChapterInfoEntity
import com.example.sadas.a_novel.dialog.NovelChapterListDialogFragment
import com.example.sadas.a_novel.entity.NovelTextByIdEntity
import com.example.sadas.a_novel.read.help.ChapterProvider
import com.example.sadas.a_novel.read.page.PageView
import com.example.sadas.a_novel.ui.NewReadActivity
import com.example.sadas.a_novel.viewmodel.NovelChapterListDialogViewModel
import com.example.sadas.api.RetrofitClient
import com.example.sadas.room.SadaDatabase
import com.example.sadas.store.getReportId
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

/**
 * The reader as NewReadActivity.startActivity opens it, against the stand-in server (novel n2:
 * three free chapters; n1: its 4th chapter is for members). Text is measured for real (NATIVE
 * graphics), so the layout into pages follows the text size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NovelReaderTest {
    companion object {
        /**
         * Set by startServer. logIn appends paths such as user/login straight onto it.
         */
        private lateinit var baseUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            baseUrl = StubServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ManifestProviders.startAll(app)
    }

    /** singleClick drops a click that comes within 500 ms of the last one on the same view. */
    private fun click(view: View) {
        // 600 ms clears the 500 ms window with a margin, at the cost of real waiting time in each
        // test that clicks.
        Thread.sleep(600)
        view.performClick()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Runs up to 200 rounds of 50 ms looper time and 20 ms real sleep. The condition is checked
     * after each idle, so work posted by the last round is already run, and the label names what
     * timed out.
     */
    private fun await(what: String, condition: () -> Boolean) {
        repeat(200) {
            idle(50)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    private fun open(novelId: String): NewReadActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Going through startActivity means the reader gets the intent that the real helper
        // builds.
        NewReadActivity.startActivity(host, novelId)
        val intent = shadowOf(host).nextStartedActivity
        // ReadNovel is shared across tests, so the previous novel object is kept in order to wait
        // for a new load by identity rather than accept a leftover one.
        val before = ReadNovel.novel
        val activity = Robolectric.buildActivity(NewReadActivity::class.java, intent).setup().get()
        await("first chapter") { ReadNovel.novel !== before && pageText(activity).isNotEmpty() }
        return activity
    }

    private fun pageView(activity: NewReadActivity) = activity.binding.pageView

    /**
     * This stays empty until the current chapter has been laid out into pages.
     */
    private fun pageText(activity: NewReadActivity) =
        pageView(activity).pageFactory.curPage.textLines.joinToString("") { it.text }

    /** Signs in through the server's SMS login, as the login screens store it. */
    private fun logIn(phone: String): String {
        val http = OkHttpClient()
        // The verifyCode call makes the server record a code, and lastSmsCode reads it back; the
        // !! fails if none was recorded. close() releases that first response.
        http.newCall(Request.Builder().url(baseUrl + "user/verifyCode")
            .post("{\"mobile\":\"$phone\"}".toRequestBody()).header("Content-Type", "application/json").build()).execute().close()
        val form = FormBody.Builder().add("mobile", phone).add("code", StubServer.lastSmsCode(phone)!!).build()
        val reply = http.newCall(Request.Builder().url(baseUrl + "user/login").post(form).build()).execute().body!!.string()
        val data = JSONObject(reply).getJSONObject("data")
        putSpValue("user_token_key", data.getString("token"))
        putSpValue("user_id_key", data.getString("sadaUserId"))
        return data.getString("sadaUserId")
    }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // Down and up at one point, 50 ms apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A tap on the left third turns to the next page (the text runs right to left). */
    private fun turnNext(pageView: PageView) {
        // width / 6 is the middle of the left third. The 100 frames of 16 ms with computeScroll
        // run the turn animation to its end.
        tap(pageView, pageView.width / 6f, pageView.height / 2f)
        repeat(100) {
            idle(16)
            pageView.computeScroll()
        }
    }

    private fun styleDialog(activity: NewReadActivity): ReadStyleDialog {
        val pageView = pageView(activity)
        // A tap in the middle opens the style dialog, and 500 ms of idling lets its fragment
        // transaction finish.
        tap(pageView, pageView.width / 2f, pageView.height / 2f)
        idle(500)
        return activity.supportFragmentManager.findFragmentByTag("ReadStyleDialog") as ReadStyleDialog
    }

    @Test
    fun openingANovelShowsTheFirstPageOfItsFirstChapter() {
        val activity = open("n2")

        assertEquals(0, ReadNovel.durChapterIndex)
        assertEquals(0, ReadNovel.durPageIndex)
        assertTrue(pageText(activity), pageText(activity).contains("驼铃响起的时候"))
    }

    @Test
    fun turningPastTheLastPageOfAChapterShowsTheNextChapter() {
        val activity = open("n2")
        val pageView = pageView(activity)
        // More than one page is required so that turns inside the chapter are tested. With 3
        // pages, two turns reach page index 2 and the third moves to chapter index 1, page 0.
        val pages = ReadNovel.curTextChapter!!.getPageSize()
        assertTrue(pages > 1)

        repeat(pages - 1) { turnNext(pageView) }
        assertEquals(0, ReadNovel.durChapterIndex)
        assertEquals(pages - 1, ReadNovel.durPageIndex)
        turnNext(pageView)
        await("chapter 2") { pageText(activity).contains("第三天下午") }

        assertEquals(1, ReadNovel.durChapterIndex)
        assertEquals(0, ReadNovel.durPageIndex)
        // The last page asked for an ad page; none fills
        assertTrue(ReadNovel.curTextChapter!!.pages.none { it.contentType == 2 })
        // Signed out, the place read goes to the device's history (it reaches the server
        // asynchronously): opened again, the novel goes on there
        await("the place on the server") {
            // The server reports sortNum 2 once the place read is chapter index 1.
            runBlocking { RetrofitClient.API_SERVICE.novelDetail("n2", getReportId()).apiData().sortNum } == 2
        }
        // Opening again goes on from the stored place, not from chapter 0.
        open("n2")
        assertEquals(1, ReadNovel.durChapterIndex)
    }

    @Test
    fun aDragTurnsOnePageWhenTheFingerLifts() {
        val activity = open("n2")
        val pageView = pageView(activity)
        // Going back to chapter 0 and waiting for n2c1 makes the drag start from its first page.
        ReadNovel.skipToChapter(0)
        await("chapter 1") { ReadNovel.curTextChapter?.chapterId == "n2c1" && pageText(activity).isNotEmpty() }
        val time = SystemClock.uptimeMillis()
        val y = pageView.height / 2f
        pageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (i in 1..10) {
            // Ten moves 20 px apart and 10 ms apart carry the finger from x 10 to x 210, with
            // computeScroll after each move.
            pageView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 10f + i * 20, y, 0))
            pageView.computeScroll()
        }
        // Without the mend the pages turn under the finger, one on each frame of the drag
        assertEquals(0, ReadNovel.durChapterIndex)
        assertEquals(0, ReadNovel.durPageIndex)
        // Only after the up event and the animation frames does the page index advance, and it
        // advances by one.
        pageView.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 210f, y, 0))
        repeat(100) {
            idle(16)
            pageView.computeScroll()
        }
        assertEquals(1, ReadNovel.durPageIndex)
    }

    @Test
    fun aLargerTextSizeLaysTheChapterOutOnMorePages() {
        val activity = open("n2")
        val dialog = styleDialog(activity)
        val add = dialog.binding.ivAdd
        val chapter = ReadNovel.curTextChapter
        // The first click forces a relayout, so the baseline page count is taken at the new size,
        // after a new chapter object appears.
        click(add)
        await("relayout") { ReadNovel.curTextChapter !== chapter }
        val before = ReadNovel.curTextChapter!!.getPageSize()

        repeat(10) {
            // Each click waits 600 ms in click() and then idles 200 ms. The size label after these
            // ten clicks is checked below.
            click(add)
            idle(200)
        }
        await("relayout") { pageText(activity).isNotEmpty() }

        assertEquals("27", dialog.binding.tvContentTextSizeNum.text.toString())
        assertTrue(ReadNovel.curTextChapter!!.getPageSize() > before)
    }

    @Test
    fun theBookshelfButtonAddsAndRemovesTheNovelOnTheServerAndInRoom() = runBlocking {
        val userId = logIn("13800000001")
        val activity = open("n2")
        val dialog = styleDialog(activity)
        assertFalse(ReadNovel.isInBookshelf)
        // Reads Room on the IO dispatcher, blocking the caller. It gives null when the novel has
        // no row for the user.
        val inRoom = { runBlocking(Dispatchers.IO) { SadaDatabase.getInstance().novelDao().getNovelById("n2", userId)?.isInBookshelf } }

        // One click has to update ReadNovel, Room, the server and the button's selected state; a
        // second click reverses all four.
        click(dialog.binding.llAddBookShelf)
        await("added") { ReadNovel.isInBookshelf && inRoom() == true }
        assertTrue(RetrofitClient.API_SERVICE.novelDetail("n2", userId).apiData().isInBookshelf!!)
        assertTrue(dialog.binding.llAddBookShelf.isSelected)

        click(dialog.binding.llAddBookShelf)
        await("removed") { !ReadNovel.isInBookshelf && inRoom() == false }
        assertFalse(RetrofitClient.API_SERVICE.novelDetail("n2", userId).apiData().isInBookshelf!!)
    }

    @Test
    fun aVipChapterStaysLockedAndOffersVipToANonMember() {
        logIn("13800000002")
        val activity = open("n1")
        // Chapter indexes count from 0, so index 3 is the fourth chapter, n1c4.
        ReadNovel.skipToChapter(3)
        await("chapter 4") { ReadNovel.curTextChapter?.chapterId == "n1c4" }

        val page = pageView(activity).pageFactory.curPage
        // A locked chapter has no text lines on its page and shows the buy-VIP container instead.
        assertTrue(page.textLines.isEmpty())
        val curPage = pageView(activity).curPage
        assertEquals(View.VISIBLE, curPage.findViewById<View>(R.id.llNovelReadBuyVipContainer).visibility)
        click(curPage.findViewById(R.id.tvSubVipFreeAdvReadAllNovel))
        idle(500)

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("BuyVipAudioBookDialog") as? BuyVipAudioBookDialog)
        // Reading it for an ad: the server switches the ad off here, so no ad and no chapter
        LiveEventBus.get("open_free_read_model", Boolean::class.javaObjectType).post(true)
        await("toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.free_times_already_use_finish_text) }
        assertTrue(pageView(activity).pageFactory.curPage.textLines.isEmpty())
    }

    @Test
    fun theChapterListOpensOnThePageOfTheCurrentChapterAndPagesBothWays() {
        // With pageSize 1, each loaded page holds one chapter, so each list below has a single
        // index.
        val viewModel = NovelChapterListDialogViewModel().apply { pageSize = 1; init("n1", 1) }
        // Maps the list stored under the key next in pageDataWithType to its chapter indexes.
        val loaded = { next: Int -> viewModel.pageDataWithType.value?.get(next)?.map { it.index } }

        // Loading 0 gives chapter 2. Then -1 gives 1, and pull-to-refresh turns off because
        // nothing comes before it. Then 1 gives 3 and then 4, after which load-more reports End
        // and the total is 4.
        viewModel.loadData(0)
        await("page 2") { loaded(0) == listOf(2) }
        assertEquals(true, viewModel.refreshEnable.value)
        viewModel.loadData(-1)
        await("page 1") { loaded(-1) == listOf(1) }
        assertEquals(false, viewModel.refreshEnable.value)
        viewModel.loadData(1)
        await("page 3") { loaded(1) == listOf(3) }
        assertEquals(LoadMoreStatus.Complete, viewModel.loadMoreStatus.value)
        viewModel.loadData(1)
        await("page 4") { loaded(1) == listOf(4) }
        assertEquals(LoadMoreStatus.End, viewModel.loadMoreStatus.value)
        assertEquals(4, viewModel.dataTotal)
    }

    @Test
    fun aChapterPickedInTheListIsOpened() {
        val activity = open("n2")
        LiveEventBus.get("show_novel_chapter_list_dialog", Boolean::class.javaObjectType).post(true)
        idle(500)
        val dialog = activity.supportFragmentManager.findFragmentByTag("NovelChapterListDialogFragment") as NovelChapterListDialogFragment
        val list = dialog.binding.rvChapterList
        // The list is measured and laid out at 320 by 480 because RecyclerView creates view
        // holders only during layout.
        await("chapters") { list.adapter?.itemCount ?: 0 >= 3 }
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 480)

        // Adapter position 2 is the third chapter, so durChapterIndex becomes 2.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        await("chapter 3") { pageText(activity).contains("夜里") }

        assertEquals(2, ReadNovel.durChapterIndex)
    }

    @Test
    fun chineseTextBreaksIntoLinesThatFitTheWidthKeepingEveryCharacterOnce() {
        // Three repeats make the text long enough to need several lines.
        val text = "驼铃响起的时候，天还没有亮。古丽站在队伍最后，仰头认出了北边那颗不动的星。".repeat(3)
        val chapter = ChapterProvider.getTextChapter(
            ChapterInfoEntity("u", "n", "c", novelSubsetName = "T", index = 1, contentData = NovelTextByIdEntity(text)), 2
        )

        val lines = chapter.pages.flatMap { it.textLines }.filter { !it.isTitle }.map { it.text }
        // The non-title lines joined back together must equal the input, so no character is
        // dropped or doubled at line breaks.
        assertEquals(text, lines.joinToString(""))
        assertTrue(lines.size > 1)
        // Each line, measured with the reader's text paint, must fit within mVisibleWidth.
        lines.forEach { assertTrue(it, SadaApplication.mNovelTextPaint.measureText(it) <= ChapterProvider.mVisibleWidth) }
    }
}
