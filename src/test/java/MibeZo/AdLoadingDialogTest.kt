/*
 * Exercises AdLoadingDialog's skip button: with no fill, the skip falls through slots 1023 and
 * 2002 and then starts AdDisplayActivity for a result; when a follow-up ad fails to render, the
 * button can be tapped again. The fake ad host and the hidden inflater name are set before each
 * test, and the name is removed after it.
 */
package MibeZo

import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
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
import org.robolectric.Shadows.shadowOf
import neo.android.ctscroge.tjb.AppStart
import neo.android.ctscroge.tjb.R as AppR

@RunWith(RobolectricTestRunner::class)
class AdLoadingDialogTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun skipWithNoFillGoesOnToTheAdDisplayScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdLoadingDialog()
        dialog.show(activity.supportFragmentManager, "ad")
        ScreenTestSupport.advance(700)
        assertEquals(View.VISIBLE, dialog.binding.adView.visibility)

        // skip -> slot 1023 fails -> slot 2002 fails -> the ad display screen is started for its result
        dialog.binding.skipButton.performClick()
        // Waits until an activity has been started for a result, instead of advancing a fixed
        // amount of time.
        ScreenTestSupport.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AdDisplayActivity::class.java.name, started.component!!.className)
        // The skip stays clickable once the display screen has been started.
        assertTrue(dialog.binding.skipButton.isClickable)
    }

    @Test
    fun anAdThatFailsToShowAfterTheSkipLetsTheSkipBeTappedAgain() {
        FakeAd.prices["skip-1023"] = 100
        FakeAd.prices["skip-2002"] = 100
        FakeAd.lastShown = null
        StrategyStore.getInstance().localConfig =
            AdTestSetup.strategy(AdTestSetup.slot(1023, "skip-1023"), AdTestSetup.slot(2002, "skip-2002"))
        // from the start: the home grid's card opens the dialog over the home screen
        val home = AppStart.toHome()
        AppStart.tapCard(home, AppStart.homeTab(home).cards.indexOfFirst { it.titleRes == AppR.string.home_func_ad_loading_title })
        ScreenTestSupport.advance(700)
        val dialog = AppStart.dialogs(home).filterIsInstance<AdLoadingDialog>().single()

        // skip -> slot 1023's ad is shown and closes -> slot 2002's ad is shown a second later, and fails
        dialog.binding.skipButton.performClick()
        ScreenTestSupport.waitFor { FakeAd.lastShown != null }
        val first = FakeAd.lastShown!!
        first.reportDisplayEnd()
        ScreenTestSupport.waitFor { ScreenTestSupport.advance(50); FakeAd.lastShown !== first }
        // While the second ad is on screen the skip stays locked; the render failure with code -1
        // unlocks it once advance(0) has run, with no time passing.
        assertFalse(dialog.binding.skipButton.isClickable)
        FakeAd.lastShown!!.failRenderWithCode(-1, "render")
        ScreenTestSupport.advance(0)
        assertTrue(dialog.binding.skipButton.isClickable)
    }
}
