/*
 * Drives the drama, video and story services of the content library from a Robolectric-built
 * HostActivity, printing callbacks and on-screen texts instead of asserting anything. Each
 * scenario loads a screen into the host's container or starts one of the library's activities. It
 * then lets main-looper time pass with pass() and prints what JsSide.texts finds. Drama scenarios
 * first fetch a catalog entry through drama(). Reward scenarios set their flags and callbacks
 * before any screen is loaded, then click reward views and step through episodes with time passing
 * between steps.
 */
package com.evlavio.csj.ct.example

import android.os.Looper
import com.evlavio.csj.ct.CtTemp
import com.evlavio.csj.ct.DjxService
import com.evlavio.csj.ct.DspService
import com.evlavio.csj.ct.NovService
import com.evlavio.csj.ct.R
import com.evlavio.csj.ct.bean.TurboDrama
import com.evlavio.csj.ct.bean.TurboNovStory
import com.evlavio.csj.ct.callback.DJXFavorCallback
import com.evlavio.csj.ct.callback.DJXUnlockCallback
import com.evlavio.csj.ct.callback.NovCallback
import com.evlavio.csj.ct.callback.NovFavorCallback
import com.evlavio.csj.ct.ui.TurboDramaDetailActivity2
import com.evlavio.csj.ct.utils.DjxHolder
import com.evlavio.csj.ct.utils.Internals
import com.evlavio.csj.ct.utils.NovHolder
import com.evlavio.csj.ct.TurboCsj
import com.misania.wefczs.pinhaopin.JsSide
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The library calls that the app itself never makes, played by a host app, for a person to try
 * (not a test; surefire runs it only when asked): `mvn -q test -Dtest=LibraryExample` or `-Dtest=LibraryExample#nov`.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryExample {
    /**
     * JUnit makes a new instance for each scenario, so each one gets its own host. setup() takes
     * it through create, start and resume, so the container already has an id when fragments are
     * added to it.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    /**
     * Shared by the drama scenarios; it only prints, so a failed unlock shows up as a printed line
     * and never as a failure.
     */
    private val unlock = object : DJXUnlockCallback {
        override fun unlockSuccess() = println("unlockSuccess")
        override fun unlockError(code: Int, msg: String) = println("unlockError $code $msg")
    }

    /**
     * Moves the main looper's clock forward and runs every post that falls due on the way. Here,
     * library callbacks, ads and countdowns only land inside a call to this.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun show(what: String) = println("$what: ${JsSide.texts(host)}")

    /** A drama of the catalog; each scenario takes its own, since unlocked episodes last as long as the process. */
    private fun drama(position: Int): TurboDrama {
        // Stays null unless success runs during pass(1); otherwise the `!!` below throws. A list
        // shorter than position + 1 throws in list[position] instead.
        var drama: TurboDrama? = null
        // Asks for page 1 with 20 recommended dramas; the answer comes back asynchronously.
        DjxHolder.getDramaByRecommend(1, 20, object : DJXFavorCallback {
            override fun success(list: MutableList<TurboDrama>) { drama = list[position] }
            override fun error(code: Int, message: String) = println("error $message")
        })
        pass(1)
        return drama!!
    }

    @Test
    fun dramaHome2() {
        // The same id and user "u1" go into every drama scenario here.
        DjxService.obtain().loadDramaHomePage2(host, host.supportFragmentManager, host.container.id, "103544044", unlock, "u1")
        pass(1)
        show("loadDramaHomePage2")
    }

    @Test
    fun dramaDetail() {
        val service = DjxService.obtain()
        // Uses index 1, while detail2Countdown uses index 0, so the two scenarios never share
        // unlocked episodes.
        service.loadDJDetail(drama(1), host, host.supportFragmentManager, host.container.id, "103544044", unlock, "u1")
        pass(1)
        show("loadDJDetail")
        // first() throws if the detail screen added no fragment implementing IDJXWidget. Jumping
        // to page 4 is meant to reach a locked episode, so its reward ad plays.
        host.supportFragmentManager.fragments.filterIsInstance<com.bytedance.sdk.djx.IDJXWidget>().first().setCurrentPage(4)
        pass(1)
        show("episode 4, reward ad")
        // Six more seconds let the ad play out before the texts are printed again.
        pass(6)
        show("after the ad")
    }

    @Test
    fun detail2Countdown() {
        // CtTemp is reached through its type name, so these values are process-wide and stay set
        // for any scenario that runs after this one in the same process.
        CtTemp.rewardCallback = object : DjxService.RewardCallback {
            override fun onRewardSuccess() = println("onRewardSuccess")
            override fun onRewardError(message: String) = println("onRewardError $message")
        }
        CtTemp.enabledReward = true
        // The drama home registers the host's unlock listener, which the detail screens use for their reward ads.
        DjxService.obtain().loadDramaHomePage(host, host.supportFragmentManager, host.container.id, "103544044", unlock, "u1")
        // Under Robolectric, starting an activity only records its intent; the next two lines take
        // that intent and build the detail activity by hand.
        Internals.internalStartActivity(host, TurboDramaDetailActivity2::class.java, arrayOf("drama" to drama(0)))
        val intent = shadowOf(host).nextStartedActivity
        val detail = Robolectric.buildActivity(TurboDramaDetailActivity2::class.java, intent).setup().get()
        // The same reward view is clicked once before the episodes are stepped through and once
        // after, so its two results can be compared.
        val reward = detail.findViewById<android.view.View>(R.id.flRewardContainer)
        val widget = detail.supportFragmentManager.fragments.filterIsInstance<com.bytedance.sdk.djx.IDJXWidget>().first()
        // The first click on the reward view comes only after 32 seconds on the detail screen.
        pass(32)
        reward.performClick()
        // Covers five episodes, 2 through 6. Each one takes 7 + 10 = 17 seconds, so the loop adds
        // 85 seconds after the first 32.
        for (episode in 2..6) {
            widget.setCurrentPage(episode)
            pass(7) // a locked episode first plays its reward ad
            pass(10)
            println("episode $episode: ${JsSide.texts(reward)}")
        }
        reward.performClick()
    }

    @Test
    fun videoCountdown() {
        val service = DspService.obtain()
        service.enabledReward(true)
        // The reward view goes into rewardContainer, the 60dp box that HostActivity places at the
        // top end.
        service.loadVideo(host.supportFragmentManager, host.container.id, host.rewardContainer, object : DspService.VideoCallback {
            override fun onPlay(id: String) = println("onPlay $id")
            override fun onPause() = println("onPause")
            override fun loadVideoError(code: Int, message: String?) = println("loadVideoError $message")
            override fun loadVideoSuccess() = println("loadVideoSuccess")
            override fun onRewardError(message: String) = println("onRewardError $message")
            override fun onRewardSuccess() = println("onRewardSuccess")
        })
        pass(32)
        // Called before and after the five clicks, so the two results can be compared.
        service.getReward()
        repeat(5) {
            // getChildAt(0) is null if the video screen added nothing to the container, and the
            // click then throws.
            host.container.getChildAt(0).performClick()
            pass(10)
            println("reward view: ${JsSide.texts(host.rewardContainer)}")
        }
        service.getReward()
        // Torn down last, after the final getReward.
        service.destroy()
    }

    @Test
    fun followPage() {
        DspService.obtain().loadFollowPage(host.supportFragmentManager, host.container.id)
        pass(1)
        show("loadFollowPage")
    }

    @Test
    fun nov() {
        val service = NovService.obtain()
        // Registered before any reader opens, so enter, page-change and exit events from the
        // reader are printed.
        service.setReaderCallback(object : NovService.ReaderCallback {
            override fun onEnter() = println("reader onEnter")
            override fun onPageChange(map: Map<String, Any?>?) = println("reader onPageChange $map")
            override fun exit() = println("reader exit")
        })
        service.loadNovHomePage(host, host.supportFragmentManager, host.container.id, "103781279", "103781278", "u1")
        pass(1)
        show("story home")
        // Replaced by each favourites answer. stories.first() below throws if that list came back
        // empty.
        var stories = listOf<TurboNovStory>()
        val favourites = object : NovFavorCallback {
            override fun success(list: List<TurboNovStory>) {
                stories = list
                println("favourites: ${list.map { "${it.id} ${it.title}" }}")
            }

            override fun error(code: Int, message: String) = println("favourites error $message")
        }
        service.getFavorList(1, 10, favourites)
        pass(1)
        // Each Robolectric test has a new Application while the SDK keeps the first one's: start it on this one.
        NovHolder.init(host.application, TurboCsj.appId)
        pass(1)
        service.loadNovDetail(host, stories.first(), "103781279", "103781278", "u1")
        pass(1)
        // The reader is started on the application and not on the host, so its intent is taken
        // from the application's shadow. The activity is then built by class name; `!!` fails if
        // the intent names no component.
        val reader = Robolectric.buildActivity(Class.forName(shadowOf(host.application).nextStartedActivity.component!!.className)
            .asSubclass(android.app.Activity::class.java)).setup().get()
        pass(1)
        println("reader: ${JsSide.texts(reader)}")
        val printer = object : NovCallback<Boolean> {
            override fun onSuccess(data: Boolean) = println("cancelFavorite: $data")
            override fun onError(code: Int, message: String) = println("cancelFavorite error $code $message")
        }
        service.cancelFavorite(stories.first().id, printer)
        // A second, fixed id goes through the same printer, so both answers can be seen side by
        // side.
        service.cancelFavorite(9999, printer)
        pass(1)
        // Fetches the list again to print it after the cancellations; this also replaces stories.
        service.getFavorList(1, 10, favourites)
        pass(1)
    }
}
