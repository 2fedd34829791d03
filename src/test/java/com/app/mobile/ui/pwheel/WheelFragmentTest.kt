package com.app.mobile.ui.pwheel

import CalneVo.AwardState
import CalneVo.RewardViewModel
import MibeZo.ScreenTestSupport
import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import app.reward.dialog.CoinTaskDialog
import app.strings.Strings
import app.util.startOfDay
import com.task.mobile.ui.core.FragmentHostActivity
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The wheel (WheelFragment.2) with its treasure boxes, on CalneVo.RewardViewModel's per-day counters.
 * The reward dialog is CoinTaskUi's createRewardDialog (this build's channel picks CoinTaskDialog, which parses hidden
 * colours the shadow answers).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class WheelFragmentTest {

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
        // the coin task dialog's "n to go" text spans around hidden markers; five ads watched leaves it out
        AppPreferences.putInt("", 5)
    }

    @After
    fun tearDown() {
        AppPreferences.remove("")
        ScreenTestSupport.forgetHiddenInflaterName()
    }

    /** Opens the wheel as the home card does: FragmentHostActivity.launch with the fragment's class. */
    private fun openWheel(): WheelFragment {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.launch(home, WheelFragment::class.java, WheelFragment::class.java.name)
        val intent = shadowOf(home).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        // Robolectric leaves the window hidden (no window manager shows it), and Lottie plays only in a shown window:
        // show it as the window manager does
        ReflectionHelpers.callInstanceMethod<Any>(
            host.window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        ScreenTestSupport.advance(0)
        return host.supportFragmentManager.fragments.single { it is WheelFragment } as WheelFragment
    }

    /** Lets the spin's animations run (the button's 400 ms, then the spin animation loaded on Lottie's thread). */
    private fun runFor(millis: Long, done: () -> Boolean = { false }) {
        repeat((millis / 50).toInt()) {
            ScreenTestSupport.advance(50)
            if (done()) return
            Thread.sleep(5)
        }
    }

    private fun boxStates(wheel: WheelFragment) =
        (wheel.binding.rewardList.adapter as TreasureBoxAdapter).items.map { it.status }

    @Test
    fun aSpinCountsAndShowsTheRewardDialog() {
        val wheel = openWheel()
        assertEquals(List(4) { AwardState.STATE_LOCKED }, boxStates(wheel))

        wheel.binding.spinButton.performClick()
        runFor(5000) { wheel.childFragmentManager.fragments.any { it is CoinTaskDialog } }

        assertTrue(wheel.childFragmentManager.fragments.any { it is CoinTaskDialog })
        assertEquals(View.GONE, wheel.binding.animationView.visibility)
        // one spin done: the first box opens
        assertEquals(
            listOf(AwardState.STATE_AVAILABLE, AwardState.STATE_LOCKED, AwardState.STATE_LOCKED, AwardState.STATE_LOCKED),
            boxStates(wheel)
        )
        // opening set 5 spins (refresh = resetTimes); the spin took one
        assertEquals(4, ViewModelProvider(wheel)[RewardViewModel::class.java].dailyTimesFlow.value)

        // auto spin is on (its default): a dialog that gave its reward spins again when it closes
        val dialog = wheel.childFragmentManager.fragments.single { it is CoinTaskDialog } as CoinTaskDialog
        dialog.rewardListener!!.onReward()
        dialog.dismiss()
        runFor(5000) { wheel.childFragmentManager.fragments.any { it is CoinTaskDialog && it !== dialog } }
        assertEquals(AwardState.STATE_AVAILABLE, boxStates(wheel)[1])
    }

    @Test
    fun noSpinWhenNoneIsLeft() {
        val wheel = openWheel()
        val viewModel = ViewModelProvider(wheel)[RewardViewModel::class.java]
        viewModel.dailyTimesFlow.value = 0

        wheel.binding.spinButton.performClick()
        runFor(3000)

        assertFalse(wheel.childFragmentManager.fragments.any { it is CoinTaskDialog })
        assertEquals(0, viewModel.freeTimesFlow.value)
        assertEquals(View.GONE, wheel.binding.animationView.visibility)
    }

    @Test
    fun boxNOpensAtNSpinsAndIsClaimedAfterItsClaim() {
        val viewModel = RewardViewModel(RuntimeEnvironment.getApplication())
        repeat(2) { viewModel.addFreeTimes() }
        assertEquals(listOf(1, 1, 0, 0), viewModel.awardLevelsFlow.value.map { it.status })
        assertEquals(listOf(1, 2, 3, 4), viewModel.awardLevelsFlow.value.map { it.needTimes })

        viewModel.claimAward(2)
        assertEquals(listOf(1, AwardState.STATE_CLAIMED, 0, 0), viewModel.awardLevelsFlow.value.map { it.status })
    }

    @Test
    fun theSpinsLeftAreKeptUnderTheDaysStart() {
        val app: Application = RuntimeEnvironment.getApplication()
        val today = System.currentTimeMillis().startOfDay()
        val yesterday = (today - 12 * 3600_000L).startOfDay()
        // none left yesterday: today starts with the day's 30
        AppPreferences.putInt(Strings.decrypt("", "") + yesterday, 0)
        assertEquals(30, RewardViewModel(app).dailyTimesFlow.value)
        // none left today: stays none
        AppPreferences.putInt(Strings.decrypt("", "") + today, 0)
        assertEquals(0, RewardViewModel(app).dailyTimesFlow.value)
    }
}
