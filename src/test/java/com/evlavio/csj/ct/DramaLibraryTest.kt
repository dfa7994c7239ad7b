/*
 * Robolectric tests that drive the drama library through a host activity. They cover
 * initialisation, the home screen's category tabs and paged lists, search and its record list, the
 * detail screen, locked episodes unlocked by reward ads, and the history and favourite lists. Each
 * test gets a newly set-up HostActivity and the service from DjxService.obtain(). Callbacks are
 * recorded as strings in events. The tests advance the paused main looper with pass, so posted
 * work and delays run. drama(id) loads the home page and picks a drama from its first list, and
 * detail builds the detail activity around it, so most tests depend on the home page loading
 * first.
 */
package com.evlavio.csj.ct

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.evlavio.csj.ct.adapter.BaseRecyclerAdapter
import com.evlavio.csj.ct.bean.Location
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.callback.DJXDramaListener
import com.evlavio.csj.ct.callback.DJXUnlockCallback
import com.evlavio.csj.ct.example.HostActivity
import com.evlavio.csj.ct.fragment.DJXHomeFragment
import com.evlavio.csj.ct.fragment.FragmentDramaList
import com.evlavio.csj.ct.ui.SearchDramaActivity
import com.evlavio.csj.ct.ui.TurboDramaDetailActivity
import com.google.android.material.tabs.TabLayout
import com.misania.wefczs.pinhaopin.JsSide.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DramaLibraryTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own host, taken through
     * setup() to the resumed state.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val service = DjxService.obtain()
    private val events = mutableListOf<String>()
    /**
     * Passed to the home page, so unlock outcomes from the detail screens end up in events.
     */
    private val unlock = object : DJXUnlockCallback {
        override fun unlockSuccess() { events += "unlockSuccess" }
        override fun unlockError(code: Int, msg: String) { events += "unlockError $msg" }
    }

    /**
     * Moves the paused main looper on by the given seconds of clock time and runs every task that
     * falls due. The default is one second.
     */
    private fun pass(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Fails unless every given string is among the activity's texts, and uses the whole text list
     * as the failure message.
     */
    private fun shows(a: Activity, vararg t: String) = assertTrue(texts(a).toString(), texts(a).containsAll(t.toList()))

    /**
     * findViewsWithText matches views whose text contains t, so the first exact match is chosen.
     * If there is none, first throws NoSuchElementException. After the click, one second is let
     * pass.
     */
    private fun tap(a: Activity, t: String) = a.window.decorView.let { v ->
        ArrayList<View>().also { v.findViewsWithText(it, t, View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == t }.performClick()
    }.also { pass() }

    /** The dramas a list holds. */
    private fun rows(v: View) = (v.findViewById<RecyclerView>(R.id.rcvList).adapter as BaseRecyclerAdapter<*, *>).getDataList()!!.map { it as TurboDrama }

    /**
     * Reads RecyclerView's private listener list, to count the listeners a screen added or to call
     * them directly.
     */
    @Suppress("UNCHECKED_CAST")
    private fun scrollListeners(r: RecyclerView) =
        RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }.get(r) as List<RecyclerView.OnScrollListener>

    /**
     * Gives load a callback that appends to a new list, lets one second pass, and returns whatever
     * arrived by then. The list is empty if nothing arrived.
     */
    private fun list(load: ((MutableList<TurboDrama>) -> Unit) -> Unit) = mutableListOf<TurboDrama>().also { got -> load { got += it }; pass() }

    /**
     * Sets up the detail activity with the drama in its "drama" extra and returns the controller,
     * so tests can drive the lifecycle.
     */
    private fun detail(id: Long) = Robolectric.buildActivity(TurboDramaDetailActivity::class.java, Intent(host, TurboDramaDetailActivity::class.java)
        .putExtra("drama", drama(id))).setup()

    /** A drama from the home's 推荐 list (the home also registers the host's unlock callback). */
    private fun drama(id: Long): TurboDrama {
        // Each call loads the home again into the host's container, with the same code id, unlock
        // callback and user id.
        service.loadDramaHomePage(host, host.supportFragmentManager, host.container.id, "103544044", unlock, "u1")
        pass()
        // The home is the host's only fragment, and its first child is the first tab's list.
        // single fails if the id is missing or appears more than once.
        return rows(host.supportFragmentManager.fragments.single().childFragmentManager.fragments.first().requireView()).single { it.id == id }
    }

    @Test
    fun initStartsTheLibraryAndAnswersItsCallback() {
        // The reply should arrive within one second, and its code and message are recorded.
        TurboCsj.init(host.application, TurboCsj.appId) { code, msg -> events += "$code $msg" }
        pass()
        assertEquals(listOf("0 媒体SDK初始化成功"), events)
    }

    @Test
    fun homeHasATabACategoryEachListsPageAndOpenSearchAndDetail() {
        // Called only to load the home into the host; the drama it returns is not needed.
        drama(1001)
        val home = host.supportFragmentManager.fragments.single() as DJXHomeFragment
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("推荐", "都市", "古装", "甜宠", "悬疑"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text })
        val pager = home.requireView().findViewById<ViewPager>(R.id.vp)
        // The list on screen is the single resumed FragmentDramaList. Its category argument must
        // equal the text of the tab at the pager's current item.
        fun list() = home.childFragmentManager.fragments.filterIsInstance<FragmentDramaList>().single { it.isResumed }
            .also { assertEquals(tabs.getTabAt(pager.currentItem)!!.text, it.requireArguments().getString("category")) }
        val all = list().requireView().findViewById<RecyclerView>(R.id.rcvList)
        assertEquals(3, (all.layoutManager as GridLayoutManager).spanCount)
        // page is private and is read through reflection.
        val page = FragmentDramaList::class.java.getDeclaredField("page").apply { isAccessible = true }
        all.scrollBy(0, 10_000) // at the end: asks for page 2, which is empty (8 dramas): adds nothing, asked for again next time
        pass()
        assertEquals(listOf(8, 1), listOf(all.adapter!!.itemCount, page.get(list())))
        val refresh = list().requireView() as SwipeRefreshLayout
        all.scrollBy(0, -10_000)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        all.scrollBy(0, 10_000) // while page 1 is out, the end asks for no other page
        pass()
        // After the refresh, the same 8 rows remain, page is back at 1 and the spinner is off.
        assertEquals(listOf(8, 1, false), listOf(all.adapter!!.itemCount, page.get(list()), refresh.isRefreshing))
        // Taken before a row is removed: removing index 0 moves the old index 2 to position 1, so
        // shown[2] is what child 1 shows next.
        val shown = rows(list().requireView())
        all.scrollBy(0, -10_000)
        (all.adapter as BaseRecyclerAdapter<*, *>).removedItem(0) // the rows below move up and open what they show
        pass()
        // The drama opened must be the former third row, so a click resolves its row from the
        // current position, not from the position it had when bound.
        all.getChildAt(1).performClick()
        assertEquals(shown[2].id, (shadowOf(host).nextStartedActivity.getSerializableExtra("drama") as TurboDrama).id)

        // Index 2 is the third tab, 古装, whose list holds two dramas.
        pager.currentItem = 2
        pass()
        assertEquals(listOf("凤临天下", "长安少年行"), rows(list().requireView()).map { it.title })
        list().requireView().findViewById<RecyclerView>(R.id.rcvList).getChildAt(0).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(TurboDramaDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(1002L, (opened.getSerializableExtra("drama") as TurboDrama).id)
        // The search card on the home opens the search screen.
        home.requireView().findViewById<View>(R.id.cvSearch).performClick()
        assertEquals(SearchDramaActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Back from the back stack, a list's reused view keeps its one scroll listener.
        val shownList = list()
        // Puts an empty fragment over the home on the back stack, then pops it, so the lists run
        // their view lifecycle again.
        host.supportFragmentManager.beginTransaction().replace(host.container.id, Fragment()).addToBackStack(null).commit()
        pass()
        host.supportFragmentManager.popBackStack()
        pass()
        // After the round trip there is exactly one listener. A count of 2 would mean a listener
        // had been added again on return.
        assertEquals(1, scrollListeners(shownList.requireView().findViewById(R.id.rcvList)).size)
    }

    @Test
    fun searchPagesShowsNoDataAndKeepsTenRecordsNewestFirstWithoutRepeats() {
        // The search screen starts on its own, without the host.
        val s = Robolectric.buildActivity(SearchDramaActivity::class.java).setup().get()
        val keyword = s.findViewById<EditText>(R.id.etKeyword)
        val found = s.findViewById<RecyclerView>(R.id.rcvList)
        // The number of result rows, paired with the visibility of the no-data view.
        fun state() = listOf(found.adapter!!.itemCount, s.findViewById<View>(R.id.tvNoData).visibility)
        fun records() = texts(s.findViewById<View>(R.id.llRecord))
        // Fires the IME search action as the keyboard's search key would, then waits a second for
        // the results.
        fun search(k: String) { keyword.setText(k); keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH); pass() }

        search("的")
        // All five titles that contain 的, in the order the search returns them.
        assertEquals(listOf("甜蜜契约", "总裁的秘书", "长安少年行", "恋爱进行时", "午夜来电"), rows(s.window.decorView).map { it.title })
        found.scrollBy(0, 10_000) // the next page is empty: nothing changes
        pass()
        assertEquals(listOf(5, View.GONE), state())
        val page = SearchDramaActivity::class.java.getDeclaredField("page").apply { isAccessible = true }
        // onScrolled is called twice with no looper turn between the calls. page reaching only 2
        // shows that a second request is not sent while the first one is pending.
        repeat(2) { scrollListeners(found).single().onScrolled(found, 0, 0) } // at the end twice before an answer
        assertEquals(2, page.get(s))
        pass()
        search("k1")
        // A keyword with no match empties the list and shows the no-data view.
        assertEquals(listOf(0, View.VISIBLE), state())
        // k2 to k9, added to 的 and k1, make ten records with the newest first.
        for (i in 2..9) search("k$i")
        assertEquals(listOf("k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2", "k1", "的"), records())
        // A repeated keyword is not stored again and keeps its place. k10 is then an eleventh
        // record, so the oldest one, 的, drops out.
        search("k5")
        search("k10")
        assertEquals(listOf("k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2", "k1"), records())

        search("人生")
        // Tapping a record fills the box with it and searches it. k10 matches nothing, so the
        // no-data view shows.
        tap(s, "k10")
        assertEquals(listOf("k10", 0, View.VISIBLE), listOf(keyword.text.toString()) + state())
        // ivDelete clears the stored records and then hides itself.
        s.findViewById<View>(R.id.ivDelete).performClick()
        assertEquals(View.GONE, s.findViewById<View>(R.id.ivDelete).visibility)
        search("k2") // a record again only if the stored ones were cleared
        assertEquals(listOf("k2"), records())
    }

    @Test
    fun detailShowsTheDramaPlacesTheHostViewKeepsTheScreenOnAndReportsPlayAndPause() {
        val custom = TextView(host).apply { text = "自定义" }
        // Location takes gravity and then the left, top, right and bottom margins, which are read
        // back from flUserContent's layout params.
        service.addCustomView(custom, Location(Gravity.BOTTOM or Gravity.START, 1, 2, 3, 4))
        service.setDramaListener(object : DJXDramaListener {
            override fun onVideoPause(dramaInfo: MutableMap<String, Any>?) { events += "pause ${dramaInfo?.get("drama_id")}" }
            override fun onVideoPlay(dramaInfo: MutableMap<String, Any>?) { events += "play ${dramaInfo?.get("drama_id")}" }
            override fun onVideoClose() { events += "close" }
        })
        val c = detail(1003)
        val a = c.get()
        shows(a, "甜蜜契约", "第1集", "播放中", "自定义")
        val at = a.findViewById<FrameLayout>(R.id.flUserContent).also { assertSame(it, custom.parent) }.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(Gravity.BOTTOM or Gravity.START, 1, 2, 3, 4), listOf(at.gravity, at.leftMargin, at.topMargin, at.rightMargin, at.bottomMargin))
        // FLAG_KEEP_SCREEN_ON is set while the screen is resumed and cleared by pause.
        assertTrue(a.window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0)
        c.pause()
        assertTrue(a.window.attributes.flags and FLAG_KEEP_SCREEN_ON == 0)
        // Resuming and pausing again adds a second play and pause, and destroy reports close.
        c.resume().pause().destroy()
        // The widget's own pause and the screen's onHiddenChanged both report: repeats collapsed.
        assertEquals(listOf("play 1003", "pause 1003", "play 1003", "pause 1003", "close"), events.filterIndexed { i, e -> i == 0 || events[i - 1] != e })
    }

    @Test
    fun lockedEpisodeShowsOneRewardAdAtATimeARewardUnlocksTheLockSetAndASkipOrNoFillGoesBack() {
        val a = detail(1004).get()
        // The widget the detail screen hosts, used here to jump straight to an episode.
        val w = a.djxWidget!!
        w.setCurrentPage(4)
        pass()
        // The same locked episode is asked for again while its ad is still up.
        w.setCurrentPage(4)
        pass()
        // Only one reward ad is on screen after the two requests.
        assertEquals(1, texts(a).count { it == "激励视频广告" })
        // Five more seconds let the reward ad run out and pay.
        pass(5)
        assertEquals(listOf("unlockSuccess"), events)
        shows(a, "第4集", "播放中")
        w.setCurrentPage(5) // DJX_LOCK_SET: two episodes an ad
        pass()
        shows(a, "第5集", "播放中")

        // Episode 6 needs a new ad. Skipping it fails the unlock and goes back to the last played
        // episode, 4.
        w.setCurrentPage(6)
        pass()
        tap(a, "跳过")
        assertEquals("unlockError 解锁失败，奖励未领取成功", events.last())
        shows(a, "第4集", "播放中")
        // With fill off, the ad request fails at once. finally turns fill back on, so later tests
        // still get ads from this shared switch.
        TTAdSdk.setFill(false)
        try {
            w.setCurrentPage(6)
            pass()
        } finally {
            TTAdSdk.setFill(true)
        }
        assertEquals("unlockError 无广告填充", events.last())
        // Unlike a skip, a no-fill leaves the page on episode 6, shown as locked.
        shows(a, "第6集", "未解锁")
        // With rewards marked invalid, the ad plays out over six seconds and the unlock still
        // fails.
        TTAdSdk.setRewardValid(false)
        try {
            w.setCurrentPage(6)
            pass(6)
        } finally {
            TTAdSdk.setRewardValid(true)
        }
        assertEquals("unlockError 解锁失败，奖励未领取成功", events.last())
    }

    @Test
    fun historyHasTheEpisodeJustShownFirstAndFavouritesFollowTheFavourButton() {
        val a = detail(1008).get()
        // Showing episode 2 makes drama 1008 the newest history entry, with index 2.
        a.djxWidget!!.setCurrentPage(2)
        assertEquals(1008L to 2, list { service.getDJHistoryList(0, 100, it) }.first().let { it.id to it.index })
        // 收藏 adds the drama to the favourites. The button then reads 已收藏, and tapping it removes
        // the drama again.
        tap(a, "收藏")
        assertEquals(1008L, list { service.getDJFavorList(0, 100, it) }.first().id)
        tap(a, "已收藏")
        assertTrue(list { service.getDJFavorList(0, 100, it) }.none { it.id == 1008L })
    }
}
