/*
 * Drives AdDialogFragment on a Robolectric activity with virtual time: the countdown, the request
 * for slot 2001 after seven seconds, the button unlocking when nothing fills, and the follow-up ad
 * of slot 1022 when the first ad closes early. Each test installs the hidden inflater name before
 * it runs and removes it after, so later test classes start without it.
 */
package MibeZo

import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdDialogFragmentTest {

    @Before
    fun setUp() {
        ScreenTestSupport.answerHiddenInflaterName()
        // as in RewardDialogFragmentTest: no finished load of the hidden animation name left in Lottie's task cache
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    private fun showDialog(): AdDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdDialogFragment()
        dialog.show(activity.supportFragmentManager, "ad")
        // Runs the show transaction at once so the binding exists before the failure listener is
        // set on it.
        activity.supportFragmentManager.executePendingTransactions()
        // The animation's asset name is hidden ("" here): no such asset, and Lottie's default answer is to throw
        dialog.binding.progressBar.setFailureListener { }
        return dialog
    }

    @Test
    fun afterSevenSecondsItAsksForSlot2001AndWithNoFillUnlocksTheButton() {
        val dialog = showDialog()
        ScreenTestSupport.advance(3000)
        assertEquals(View.VISIBLE, dialog.binding.countdownText.visibility)
        assertEquals(View.VISIBLE, dialog.binding.contentLayout.visibility)

        // 3000 + 4100 = 7100 ms, just past the seven seconds; after that the countdown is gone and
        // the content is hidden but keeps its place in the layout (INVISIBLE).
        ScreenTestSupport.advance(4100)
        assertEquals(View.GONE, dialog.binding.countdownText.visibility)
        assertEquals(View.INVISIBLE, dialog.binding.contentLayout.visibility)

        // The toast marks the no-fill answer, and the button is checked only after it.
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > 0 }
        assertTrue(dialog.binding.skipButton.isClickable)
    }

    @Test
    fun whenTheFirstAdClosesWithinFiveSecondsTheFollowUpAdOfSlot1022StillShows() {
        // Both slots get a fill at the same price, and the strategy lists 2001 before 1022;
        // lastShown is cleared so the waits below see only this test's ads.
        AdTestSetup.host()
        FakeAd.prices["dialog-2001"] = 100
        FakeAd.prices["dialog-1022"] = 100
        FakeAd.lastShown = null
        StrategyStore.getInstance().localConfig =
            AdTestSetup.strategy(AdTestSetup.slot(2001, "dialog-2001"), AdTestSetup.slot(1022, "dialog-1022"))
        val dialog = showDialog()
        ScreenTestSupport.advance(7100)
        // the loaded ad is shown a second later
        ScreenTestSupport.waitFor { ScreenTestSupport.advance(50); FakeAd.lastShown != null }
        val first = FakeAd.lastShown!!
        // The first ad is reported as shown before the dialog is dismissed.
        first.reportShow(9, "dialog-2001", "100")
        // the ad's close dismisses the dialog (initViews), here within the five seconds
        dialog.dismissAllowingStateLoss()
        ScreenTestSupport.advance(500)
        assertFalse(dialog.isAdded)

        // Each 50 ms step lets the delayed follow-up run, until an ad other than the first one is
        // shown.
        ScreenTestSupport.waitFor { ScreenTestSupport.advance(50); FakeAd.lastShown !== first }
        assertEquals("dialog-1022", FakeAd.lastShown!!.adInfo.adUnitId)
    }
}
