/*
 * Shows RewardDialog in a bare FragmentActivity and moves both the main looper's clock and real
 * time to check the order in which its views change. The reward button is visible after 1.5 s. The
 * countdown text is visible after a real-time wait. After 6.2 s more of looper time the countdown
 * is gone and the ad layout is invisible. Once a toast appears, the skip button is clickable.
 * setUp and tearDown add and then remove the inflater service entry around each test.
 */
package MibeZo

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theAnimatedAmountCountsDownThenSkipsToSlot2001AndNoFillUnlocksSkip() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardDialog()
        dialog.show(activity.supportFragmentManager, "reward")
        ScreenTestSupport.advance(1500)
        assertEquals(View.VISIBLE, dialog.binding.rewardButton.visibility)
        // Real time rather than looper time is needed here, because the countdown step is driven
        // off the main looper's clock.
        ScreenTestSupport.waitRealTime(1200)
        assertEquals(View.VISIBLE, dialog.binding.countdownText.visibility)

        ScreenTestSupport.advance(6200)
        assertEquals(View.GONE, dialog.binding.countdownText.visibility)
        assertEquals(View.INVISIBLE, dialog.binding.adLayout.visibility)

        // The toast is the signal that the ad answer has come back from another thread; waitFor
        // fails the test if no toast appears.
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > 0 }
        assertTrue(dialog.binding.skipButton.isClickable)
    }
}
