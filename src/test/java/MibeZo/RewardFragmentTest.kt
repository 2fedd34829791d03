/*
 * Shows RewardFragment and checks that its watch button is gated by timing alone. At 2.1 s the
 * button is not clickable. About 300 ms later, with looper and real time interleaved, the ad is
 * still not completed. Three seconds after that, the ad is completed, the button is clickable, the
 * loading dialog is no longer added and the banner container is gone.
 */
package MibeZo

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardFragmentTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun afterTwoSecondsItAsksForSlot1020AndWithNoFillUnlocksWatchAfterThreeSeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RewardFragment()
        fragment.show(activity.supportFragmentManager, "reward")
        ScreenTestSupport.advance(2100)
        assertFalse(fragment.binding.watchAdButton.isClickable)
        // Thirty 10 ms steps advance the looper clock and let real time pass together. This gives
        // answers from other threads time to post back before the assertion reads adCompleted.
        repeat(30) { ScreenTestSupport.advance(10); Thread.sleep(10) }
        assertFalse(fragment.adCompleted)

        // three seconds after the request the button is unlocked; the banner (1040) does not fill either
        ScreenTestSupport.advance(3000)
        assertTrue(fragment.adCompleted)
        assertTrue(fragment.binding.watchAdButton.isClickable)
        assertFalse(fragment.loadingDialog.isAdded)
        assertEquals(View.GONE, fragment.binding.bannerContainer.visibility)
    }
}
