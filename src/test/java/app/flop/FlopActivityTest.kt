package app.flop

import MibeZo.ScreenTestSupport
import android.content.Intent
import android.view.View
import app.prefs.AppPreferences
import app.reward.dialog.CoinRewardDialog
import app.reward.dialog.CoinTaskDialog
import app.time.TimeHelper
import app.ui.binding.IconBinding
import app.util.startOfHour
import com.dravorio.mobile.ui.flop.FlopActivity
import com.dravorio.mobile.ui.flop.FlopAdapter
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * The flip cards. The plays of a day are kept under a hidden prefix + the day's start (the prefix decodes to "" here).
 * The reward dialog (createRewardDialog, CoinTaskDialog on this build's channel) parses hidden colours: HiddenColorShadow answers them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class FlopActivityTest {

    private val today get() = TimeHelper.instance.elapsedMillis().startOfHour()

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
        // the idle pulse hops from card to card without end: frames come as the clock is advanced, not on their own
        ShadowChoreographer.setPaused(true)
        // five ads watched (the wallet's ad count, under its hidden key ""): the reward dialog's "n to go" text,
        // which spans around hidden markers, is not built
        AppPreferences.putInt("", 5)
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        ScreenTestSupport.forgetHiddenInflaterName()
    }

    private fun open(): FlopFragment {
        val app = RuntimeEnvironment.getApplication()
        app.startActivity(Intent(app, FlopActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val activity = Robolectric.buildActivity(FlopActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runUntil { activity.supportFragmentManager.fragments.any { it is FlopFragment } }
        val fragment = activity.supportFragmentManager.fragments.first { it is FlopFragment } as FlopFragment
        // the first frames lay the cards out; after 100 ms the idle pulse starts on the first card
        ScreenTestSupport.advance(200)
        assertEquals(9, fragment.binding.recyclerView.childCount)
        return fragment
    }

    private fun card(fragment: FlopFragment, index: Int) =
        IconBinding.bind(fragment.binding.recyclerView.getChildAt(index))

    private fun adapter(fragment: FlopFragment) = fragment.binding.recyclerView.adapter as FlopAdapter

    /** Taps the card and lets its flip (about 2.7 s of animation) run to the end. */
    private fun flip(fragment: FlopFragment, index: Int) {
        card(fragment, index).iconImage.performClick()
        ScreenTestSupport.advance(3000)
    }

    /** Lets the clock run in frames until [done] (about 6 s at most). */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            ScreenTestSupport.advance(20)
        }
        fail("timed out")
    }

    private fun rewardDialogs(fragment: FlopFragment) = fragment.childFragmentManager.fragments.filterIsInstance<CoinTaskDialog>()

    @Test
    fun opensNineCardsAndAFlipTakesOnePlayAndOpensTheRewardDialog() {
        val fragment = open()
        assertEquals(9, adapter(fragment).itemCount)
        assertEquals("30", fragment.binding.customView.text.toString())
        assertTrue(fragment.binding.checkBox.isChecked)

        flip(fragment, 4)
        runUntil { rewardDialogs(fragment).any { it.isResumed } }
        assertTrue(adapter(fragment).items[4].flopped)
        assertEquals("29", fragment.binding.customView.text.toString())
        assertEquals(29, AppPreferences.getInt("" + today, 30))
    }

    @Test
    fun thePlaysAreCountedPerDayAndNoneLeftOnlyToasts() {
        // yesterday's plays are spent; today one is left
        AppPreferences.putInt("" + (today - 86_400_000L), 0)
        AppPreferences.putInt("" + today, 1)
        val fragment = open()
        assertEquals("1", fragment.binding.customView.text.toString())

        flip(fragment, 0)
        runUntil { rewardDialogs(fragment).isNotEmpty() }
        assertEquals(0, AppPreferences.getInt("" + today, 30))

        val toasts = ShadowToast.shownToastCount()
        flip(fragment, 1)
        runUntil { ShadowToast.shownToastCount() > toasts }
        assertTrue(adapter(fragment).items[1].flopped)
        assertEquals(1, rewardDialogs(fragment).size)
        assertEquals("0", fragment.binding.customView.text.toString())
    }

    @Test
    fun aGrantedRewardFlipsTheNextCardAfter700ms() {
        val fragment = open()
        flip(fragment, 8)
        runUntil { rewardDialogs(fragment).any { it.isResumed } }
        val activity = fragment.requireActivity()

        // the task dialog's reward step: the coin popup takes over the flop's listeners; closing it grants the reward
        rewardDialogs(fragment).first().showCoinReward(120)
        runUntil { activity.supportFragmentManager.fragments.any { it is CoinRewardDialog } }
        val popup = activity.supportFragmentManager.fragments.first { it is CoinRewardDialog } as CoinRewardDialog
        runUntil { popup.binding.closeButton.visibility == View.VISIBLE }
        popup.binding.closeButton.performClick()
        runUntil { !popup.isAdded }
        assertTrue(adapter(fragment).items[0].flopAnimStatus != FlopStatus.FLOP)

        // 700 ms later the next card (index 8 wraps to 0) flips by itself and takes the next play
        ScreenTestSupport.waitRealTime(800)
        runUntil { adapter(fragment).items[0].flopAnimStatus == FlopStatus.RUNNING }
        // (the closed task dialog's 4 s countdown still ticks on and fails on its detached fragment:
        // a frame that meets it is cut short, so the flip is waited for frame by frame)
        runUntil { adapter(fragment).items[0].flopped }
        runUntil { rewardDialogs(fragment).any { it.isResumed } }
        assertEquals("28", fragment.binding.customView.text.toString())
    }
}
