/*
 * Robolectric tests for the short-video feed and its reward countdown, the second drama detail
 * screen, and the novel home, reader and favourites, all inside HostActivity. Video tests load the
 * feed through DspService into the host's container and read the countdown text from
 * rewardContainer; advancing the main looper with pass drives each tick. Detail tests first set
 * the shared CtTemp values and register an unlock listener through the drama home page. They then
 * start TurboDramaDetailActivity2 with the first recommended drama. Novel tests go through
 * NovService and open NovReaderActivity from the intent the application context started.
 */
package com.evlavio.csj.ct

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.nov.api.NovReaderActivity
import com.evlavio.csj.ct.bean.Location
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.bean.TurboNovStory
import com.evlavio.csj.ct.callback.DJXFavorCallback
import com.evlavio.csj.ct.callback.DJXUnlockCallback
import com.evlavio.csj.ct.callback.NovCallback
import com.evlavio.csj.ct.callback.NovFavorCallback
import com.evlavio.csj.ct.constants.TurboCsjConfig
import com.evlavio.csj.ct.example.HostActivity
import com.evlavio.csj.ct.ui.TurboDramaDetailActivity2
import com.evlavio.csj.ct.utils.DjxHolder
import com.evlavio.csj.ct.utils.Internals
import com.evlavio.csj.ct.utils.NovHolder
import com.misania.wefczs.pinhaopin.JsSide.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** TurboDramaDetailActivity2, DspService and NovService, played by a host app. */
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {
    /**
     * Each test instance sets up its own host activity.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val nov = NovService.obtain()
    /**
     * Records play ids, load results and reward outcomes; pauses are not recorded.
     */
    private val video = object : DspService.VideoCallback {
        override fun onPlay(id: String) { events += "play $id" }
        override fun onPause() {}
        override fun loadVideoError(code: Int, message: String?) { events += "error" }
        override fun loadVideoSuccess() { events += "loaded" }
        override fun onRewardError(message: String) { events += "rewardError $message" }
        override fun onRewardSuccess() { events += "reward" }
    }

    /**
     * Runs every main-looper task that falls due within the given seconds of clock time.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    /**
     * The texts in rewardContainer, which show the countdown, the 领取 label, or nothing.
     */
    private fun countdown() = texts(host.rewardContainer)
    private fun next() = host.container.getChildAt(0).performClick() // the DP feed plays its next video
    /**
     * For n = 1 the id ends in 101.
     */
    private fun groupId(n: Int) = "7351000000000000${100 + n}" // the DP catalog's n-th video (of 8)

    /**
     * Searches the tree depth-first for TextViews whose text equals text exactly. It stops at the
     * first whose performClick returns true, and returns false if there is none.
     */
    private fun click(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text) view.performClick()
        else view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }

    /**
     * Rewards are turned on before loading so that the countdown appears. The one-second wait lets
     * the first video load and play.
     */
    private fun loadVideo() = DspService.obtain().apply {
        enabledReward(true)
        loadVideo(host.supportFragmentManager, host.container.id, host.rewardContainer, video)
        pass(1)
    }

    @Test
    fun videoFeedPlaysWithItsCountdownAndDestroyStopsIt() {
        val service = loadVideo()
        // The load report comes before the first play, which is of the catalog's first video.
        assertEquals(listOf("loaded", "play ${groupId(1)}"), events)
        assertEquals(listOf("推荐", "清晨的海边慢跑"), texts(host.container).take(2))
        pass(1)
        // Two seconds after the load started, the first tick shows 59s.
        assertEquals(listOf("59s"), countdown())
        // After destroy, neither a new video nor five seconds changes the countdown or adds
        // events.
        service.destroy()
        next()
        pass(5)
        assertEquals(listOf("59s"), countdown())
        assertEquals(2, events.size)
    }

    @Test
    fun countdownGivesTenSecondsAVideoStopsWhilePausedAndPaysOnlyAtZero() {
        val service = loadVideo()
        assertEquals(listOf<String>(), countdown()) // the first tick comes 2 s after the first play
        // Each video counts for ten seconds. 60 less the first video's ten leaves 50, and the
        // countdown then waits for a new video.
        pass(11)
        assertEquals(listOf("50s"), countdown())
        // Claiming at 50s fails as too early.
        service.getReward()
        next()
        service.pause()
        pass(5)
        assertEquals(listOf("50s"), countdown())
        service.resume()
        // The paused five seconds counted for nothing, and the resumed five bring 45s. Five more
        // use up the video's ten and reach 40s.
        pass(5)
        assertEquals(listOf("45s"), countdown())
        pass(5)
        // Four more videos of ten seconds each take 40 down to zero, which shows as 领取.
        repeat(4) { next(); pass(10) }
        assertEquals(listOf("领取"), countdown())
        service.getReward()
        // The first claim at zero pays. The second fails with the too-early message again, and the
        // countdown text is gone.
        service.getReward()
        val early = "rewardError 当前还未到领取时间"
        assertEquals(listOf(early, "reward", early), events.filter { it.startsWith("reward") })
        assertEquals(listOf<String>(), countdown())
    }

    @Test
    fun aVideoAlreadyPlayedGivesNoNewTime() {
        loadVideo()
        // Seven nexts with no time between them reach the eighth and last video, so only that
        // video's ten seconds count.
        repeat(7) { next() }
        pass(11)
        assertEquals(listOf("50s"), countdown())
        next() // back to the first video
        pass(5)
        // Five seconds on the first video again change nothing, because it has already given its
        // time.
        assertEquals(listOf("50s"), countdown())
    }

    @Test
    fun hiddenFollowHidesTheChannelNameAndTheFollowPageServesFollowedVideosOnly() {
        // A global switch. finally turns it back off, so later tests see the channel name.
        TurboCsjConfig.hideVideoFollow = true
        try {
            DspService.obtain().loadVideo(host.supportFragmentManager, host.container.id)
            pass(1)
            // With follow hidden, the first text is the video title instead of the 推荐 label.
            assertEquals("清晨的海边慢跑", texts(host.container).first())
        } finally {
            TurboCsjConfig.hideVideoFollow = false
        }
        // The follow page plays only followed videos: the first, third and sixth of the catalog.
        DspService.obtain().loadFollowPage(host.supportFragmentManager, host.container.id, video)
        pass(1)
        next()
        next()
        assertEquals(listOf("loaded", "play ${groupId(1)}", "play ${groupId(3)}", "play ${groupId(6)}"), events)
    }

    private fun openDetail2(): TurboDramaDetailActivity2 {
        // The detail screen reports rewards through this shared callback rather than through one
        // passed in.
        CtTemp.rewardCallback = object : DjxService.RewardCallback {
            override fun onRewardSuccess() { events += "reward" }
            override fun onRewardError(message: String) { events += "rewardError $message" }
        }
        val unlock = object : DJXUnlockCallback {
            override fun unlockSuccess() { events += "unlocked" }
            override fun unlockError(code: Int, msg: String) { events += "unlockError $code $msg" }
        }
        // registers the host's unlock listener, whose code id the detail screens' ads use
        DjxService.obtain().loadDramaHomePage(host, host.supportFragmentManager, host.container.id, "103544044", unlock, "u1")
        var drama: TurboDrama? = null
        // Takes the single drama on page 1, with page size 1, of the recommend list.
        DjxHolder.getDramaByRecommend(1, 1, object : DJXFavorCallback {
            override fun success(list: MutableList<TurboDrama>) { drama = list.first() }
            override fun error(code: Int, message: String) { events += "error $message" }
        })
        pass(1)
        // Starts through the library's helper so that the intent carries the drama as the app
        // would. The activity is then built from that recorded intent.
        Internals.internalStartActivity(host, TurboDramaDetailActivity2::class.java, arrayOf("drama" to drama!!))
        return Robolectric.buildActivity(TurboDramaDetailActivity2::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun detail2ShowsTheDramaWithTheCountdownWhereTheHostPutIt() {
        // Only gravity and top are given; the reward container's layout params must carry both.
        CtTemp.djxRewardLocation = Location(Gravity.BOTTOM or Gravity.START, top = 7)
        CtTemp.enabledReward = true
        val detail = openDetail2()
        val reward = detail.findViewById<View>(R.id.flRewardContainer)
        val place = reward.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(Gravity.BOTTOM or Gravity.START, 7), listOf(place.gravity, place.topMargin))
        assertEquals(listOf("逆袭人生", "第1集", "播放中"), texts(detail).take(3))
        // Two seconds after start, the countdown shows 59s.
        pass(2)
        assertEquals(listOf("59s"), texts(reward))
        // Tapping the countdown before zero is a failed claim.
        reward.performClick()
        assertEquals(listOf("rewardError 当前还未到领取时间"), events)
        // Turning enabledReward off hides the countdown at once, with no looper turn.
        CtTemp.enabledReward = false
        assertEquals(View.GONE, reward.visibility)
    }

    @Test
    fun detail2SkipBeforeTheRewardIsAFailedUnlock() {
        val detail = openDetail2()
        // Episode 4 is locked, and jumping to it brings up a reward ad.
        detail.supportFragmentManager.fragments.filterIsInstance<IDJXWidget>().first().setCurrentPage(4)
        pass(1)
        assertTrue(click(detail.window.decorView, "跳过"))
        pass(1)
        // Skipping before the reward reports code 0 with the failure message, and the episode
        // stays locked.
        assertEquals(listOf("unlockError 0 解锁失败，奖励未领取成功"), events)
        assertTrue("未解锁" in texts(detail))
    }

    /**
     * Asks for page 1 with 20 stories and returns whatever the callback delivered within a second.
     * The result is empty on error or with no reply.
     */
    private fun stories(load: (Int, Int, NovFavorCallback) -> Unit): List<TurboNovStory> {
        var found = listOf<TurboNovStory>()
        load(1, 20, object : NovFavorCallback {
            override fun success(list: List<TurboNovStory>) { found = list }
            override fun error(code: Int, message: String) { events += "error $message" }
        })
        pass(1)
        return found
    }

    private fun openReader(story: TurboNovStory): NovReaderActivity {
        NovHolder.init(host.application, TurboCsj.appId) // the SDK keeps the Application it started with
        pass(1)
        // Two code ids and a user id, the same ones the novel home page takes.
        nov.loadNovDetail(host, story, "103781279", "103781278", "u1")
        pass(1)
        val intent = shadowOf(host.application).nextStartedActivity
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) // started from the application context
        return Robolectric.buildActivity(NovReaderActivity::class.java, intent).setup().get()
    }

    @Test
    fun novHomeListsTheStoriesAndTheReaderOpensOneWithItsLineAd() {
        nov.setReaderCallback(object : NovService.ReaderCallback {
            override fun onEnter() { events += "enter" }
            override fun onPageChange(map: Map<String, Any?>?) { events += "page ${map?.get("page")}" }
            override fun exit() {}
        })
        nov.loadNovHomePage(host, host.supportFragmentManager, host.container.id, "103781279", "103781278", "u1")
        pass(1)
        assertTrue(texts(host.container).containsAll(listOf("雨夜来客", "星际快递")))
        val story = stories(nov::getFavorList).first()
        val shown = texts(openReader(story))
        // The first four lines of the story text, which the reader's first page is compared
        // against.
        val lines = story.content!!.lines().take(4)
        // Expected order: title, 第1页, the first three lines, the 广告 line ad, then the fourth line.
        assertEquals(listOf(story.title, "第1页") + lines.take(3) + "广告" + lines[3], shown.take(7))
        // Opening the reader reports enter and page 1, and nothing more.
        assertEquals(listOf("enter", "page 1"), events)
        // Opening the story puts it at the top of the history.
        assertEquals(story.id, stories(nov::getHistoryList).first().id)
    }

    @Test
    fun cancelFavouriteTakesTheStoryOutAndRefusesOneThatIsNotAFavourite() {
        val id = stories(nov::getFavorList).first().id
        val answer = object : NovCallback<Boolean> {
            override fun onSuccess(data: Boolean) { events += "$data" }
            override fun onError(code: Int, message: String) { events += "error" }
        }
        nov.cancelFavorite(id, answer)
        pass(1)
        // The second cancel of the same id errors, because the story is no longer a favourite.
        nov.cancelFavorite(id, answer)
        pass(1)
        assertEquals(listOf("true", "error"), events)
        assertFalse(stories(nov::getFavorList).any { it.id == id })
    }

    @Test
    fun novSkipBeforeTheRewardKeepsThePageLockedAndTheRewardUnlocksIt() {
        val reader = openReader(stories(nov::getFavorList).first())
        val tap = { label: String -> click(reader.window.decorView, label) }
        tap("下一页")
        tap("下一页") // page 3, past the 2 free pages: a reward ad
        pass(1)
        tap("上一页")
        tap("下一页") // asks again while the ad shows
        pass(1)
        assertEquals(listOf("跳过"), texts(host).filter { it == "跳过" }) // one ad at a time
        // Skipping before the reward leaves page 3 locked.
        click(host.window.decorView, "跳过")
        pass(1)
        assertTrue("未解锁" in texts(reader))
        tap("上一页")
        // Going back and forward asks for the ad again. Six seconds let it play out and pay, so
        // page 3 shows unlocked.
        tap("下一页")
        pass(6)
        assertEquals(listOf("第3页", false), listOf(texts(reader)[1], "未解锁" in texts(reader)))
    }
}
