/*
 * Robolectric test that opens a RewardDialog for 120 coins in a bare FragmentActivity, checks the
 * coin text, then presses the reward button and expects a new toast while the dialog stays open.
 */
package app.reward.dialog

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The coin popup with the withdraw-task progress (waits with RewardDialog.kt on WithdrawDatabaseHolder). */
@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    /**
     * Runs after each test even when it fails, pairing with setUp.
     */
    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun rewardPopupShowsTheCoinsAndTakesTheNoFillPath() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardDialog.newInstance(120, "pos")
        dialog.show(activity.supportFragmentManager, "reward")
        ScreenTestSupport.advance(400)
        assertEquals("120", dialog.binding.coinNum.text.toString())

        // Sampled before the click so the wait below passes only on a toast shown after the click,
        // not on an earlier one.
        val toasts = ShadowToast.shownToastCount()
        dialog.binding.rewardButton.performClick()
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
        // A toast with the dialog still added means this path reports through a toast and leaves
        // the popup open.
        assertTrue(dialog.isAdded)
    }
}
