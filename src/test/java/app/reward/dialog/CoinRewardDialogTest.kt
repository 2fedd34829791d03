/*
 * Shows CoinRewardDialog with 120 coins and taps the coin icon, which starts the double-by-ad
 * flow. It checks that this ends in a toast while the popup stays open.
 */
package app.reward.dialog

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The coin popup CoinTaskUi.createCoinTask returns on the first channel. */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun coinPopupDoubleByAdTakesTheNoFillPath() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CoinRewardDialog.newInstance(120, "pos")
        dialog.show(activity.supportFragmentManager, "coin")
        // 1600 ms covers the popup's entry, after which it is still added.
        ScreenTestSupport.advance(1600)
        assertTrue(dialog.isAdded)

        // The count is taken just before the click, so only toasts caused by it are counted.
        val toasts = ShadowToast.shownToastCount()
        dialog.binding.coinIcon.performClick()
        // A new toast marks the no-fill outcome; the popup must survive it.
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
        assertTrue(dialog.isAdded)
    }
}
