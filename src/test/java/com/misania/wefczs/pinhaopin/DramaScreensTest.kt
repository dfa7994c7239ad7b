/*
 * Drives the drama screens that TurboModule.loadDJ and loadDJJC open: the home screen with its
 * menu, the episode feed with reward-ad unlocks, and the favourites and history lists. tap()
 * clicks the nearest clickable view holding a text and settles. mine() opens the home screen's
 * toolbar popup and picks one of its items. Checks read visible texts, intent extras and toasts.
 * whileEmpty clears a static map on DJXServiceImpl to reach the empty states and restores it
 * afterwards.
 */
package com.misania.wefczs.pinhaopin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.core.DJXServiceImpl
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.fragment.DJXHomeFragment
import com.misania.wefczs.pinhaopin.turboSdk.DramaActivity
import com.misania.wefczs.pinhaopin.turboSdk.DramaHomeActivity
import com.misania.wefczs.pinhaopin.turboSdk.FavorActivity
import com.misania.wefczs.pinhaopin.turboSdk.HistoryActivity
import com.misania.wefczs.pinhaopin.turboSdk.adapter.BaseRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DramaScreensTest {
    private val js = JsSide()

    /**
     * Depth-first: returns the first TextView whose whole text equals t, or null if there is none.
     */
    private fun View.withText(t: String): View? = if (this is TextView && text.toString() == t) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }

    /** Taps the shown text, or the list row holding it. */
    private fun tap(a: Activity, text: String) {
        var v = a.window.decorView.withText(text)!!
        // The text must sit under a view with a click listener. Climbing stops there; the decor
        // view's parent is not a View, so the cast fails if no such view exists.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        js.settle()
    }

    /**
     * The failure message lists every shown text, so a missing one can be spotted.
     */
    private fun shows(a: Activity, vararg texts: String) =
        assertTrue(JsSide.texts(a).toString(), JsSide.texts(a).containsAll(texts.toList()))

    /** 我的 on the drama home, then an item of its menu: the screen it opened. */
    private fun mine(item: Int): Activity {
        // Takes the first home screen started, not the front one, so this still works after other
        // screens have opened on top of it.
        js.started.first { it is DramaHomeActivity }.findViewById<View>(R.id.toolbar_r_title).performClick()
        // Runs the handler of the chosen item in the popup that the click just showed.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        // Settling builds the screen the item started; `!!` fails if nothing came to the front.
        return js.settle().front()!!
    }

    /** The screen `open` gives while the stand-in holds no favourites/history (`field`), restored after. */
    @Suppress("UNCHECKED_CAST")
    private fun whileEmpty(field: String, open: () -> Activity): Activity {
        // get(null) reads a static field. The copy below keeps its entries and their order.
        val map = DJXServiceImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null) as MutableMap<Any, Any>
        val kept = LinkedHashMap(map)
        map.clear()
        // finally puts the entries back even if open throws.
        try { return open() } finally { map.putAll(kept) }
    }

    private fun opensDrama(a: Activity, id: Long) {
        assertEquals(DramaActivity::class.java, a.javaClass)
        // A single drama opened by id is expected to carry type 2.
        assertEquals(2, a.intent.getIntExtra("type", 0))
        assertEquals(id, a.intent.getLongExtra("id", 0))
        assertEquals("u1", a.intent.getStringExtra("userId"))
    }

    @Test
    fun dramaHomeShowsTheTheatreAndItsMenuOpensFavouritesAndHistoryForTheUser() {
        js.call("TurboModule.loadDJJC(\"u1\")")
        val home = js.front() as DramaHomeActivity
        shows(home, "短剧剧场", "我的", "推荐", "都市", "搜索短剧")
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_container) is DJXHomeFragment)
        for ((item, screen) in listOf(R.id.menu_favorites to FavorActivity::class.java, R.id.menu_history to HistoryActivity::class.java)) {
            val opened = mine(item)
            assertEquals(screen, opened.javaClass)
            assertEquals("u1", opened.intent.getStringExtra("userId"))
            // userdata must carry 103544044, the id that LibraryExample also passes to the drama
            // home.
            assertTrue(opened.intent.getStringExtra("userdata")!!.contains("103544044"))
        }
    }

    @Test
    fun feedUnlocksAnEpisodeByRewardAdAndGoesBackTwoWhenTheAdIsSkipped() {
        js.call("TurboModule.loadDJ()")
        val feed = js.front() as DramaActivity
        shows(feed, "逆袭人生", "第1集", "播放中", "下一部")
        // Three taps move from episode 1 to episode 4, which is locked. Its reward ad then needs 6
        // seconds to grant the unlock.
        repeat(3) { tap(feed, "下一集") }
        shows(feed, "第4集", "未解锁", "激励视频广告")
        js.advance(6)
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast())
        shows(feed, "第4集", "播放中")

        // The next drama starts again at episode 1; skipping the ad on episode 4 leaves the feed
        // at episode 4 - 2 = 2.
        tap(feed, "下一部")
        repeat(3) { tap(feed, "下一集") }
        tap(feed, "跳过")
        assertEquals("解锁失败：解锁失败，奖励未领取成功", ShadowToast.getTextOfLatestToast())
        shows(feed, "凤临天下", "第2集", "播放中")

        TTAdSdk.setRewardValid(false) // played to its end, but the network judges the reward invalid
        try {
            // From episode 2, two taps reach locked episode 4 again; 6 seconds let its ad play to
            // the end.
            repeat(2) { tap(feed, "下一集") }
            js.advance(6)
        } finally {
            // Restored in finally so the invalid-reward switch cannot leak if the steps above
            // throw.
            TTAdSdk.setRewardValid(true)
        }
        assertEquals("解锁失败：解锁失败，奖励未领取成功", ShadowToast.getTextOfLatestToast())
        shows(feed, "凤临天下", "第2集", "播放中")
    }

    @Test
    fun favouritesListTheFavouredDramasARowOpensItByIdAndNoneShowsTheEmptyMessage() {
        js.call("TurboModule.loadDJJC(\"u1\")")
        val favor = mine(R.id.menu_favorites)
        shows(favor, "我的收藏", "凤临天下", "共16集")
        // A row put in or taken out: the list keeps its order and each row opens the drama it shows.
        val rows = favor.findViewById<RecyclerView>(R.id.rcvList)
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as BaseRecyclerAdapter<*, TurboDrama>
        val shown = adapter.dataList!!.toList()
        // Puts a copy of the last row at the top. The second of time lets the adapter's posted
        // update run.
        adapter.insertedItem(0, shown.last())
        js.advance(1)
        assertEquals(listOf(shown.last()) + shown, adapter.dataList)
        // Removing row 0 brings back the original order, so row 2 shows shown[2].
        adapter.removedItem(0)
        js.advance(1)
        rows.getChildAt(2).performClick()
        opensDrama(js.settle().front()!!, shown[2].id)
        tap(favor, "凤临天下")
        // 1002 is the id the row showing 凤临天下 must open.
        opensDrama(js.front()!!, 1002)
        shows(js.front()!!, "凤临天下", "第1集", "已收藏")

        // With the map cleared, the message shows and the list is hidden.
        val empty = whileEmpty("FAVORS") { mine(R.id.menu_favorites) }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty_message).visibility)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.rcvList).visibility)
    }

    @Test
    fun historyListsTheDramaJustWatchedFirstARowOpensItAndNoneShowsTheEmptyMessage() {
        // loadDJ runs first, so history already holds the feed's first drama when the list opens.
        js.call("TurboModule.loadDJ()").call("TurboModule.loadDJJC(\"u1\")")
        val history = mine(R.id.menu_history)
        shows(history, "观看记录")
        val first = history.findViewById<RecyclerView>(R.id.rcvList).getChildAt(0)
        assertEquals(listOf("逆袭人生", "共12集"), JsSide.texts(first))
        first.performClick()
        // Opening the first history row must start the drama with id 1001.
        opensDrama(js.settle().front()!!, 1001)

        val empty = whileEmpty("HISTORY") { mine(R.id.menu_history) }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty_message).visibility)
    }
}
