/*
 * Checks AdDisplayActivity's result: it finishes with result code 1012 when no ad fills or when
 * the filled ad fails to render, and a loaded ad is not shown a second time when the screen pauses
 * and resumes.
 */
package MibeZo

import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import app.base.ConfigHolder
import app.base.ConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdDisplayActivityTest {

    @Test
    fun withNoAdItFinishesWithResult1012() {
        val activity = Robolectric.buildActivity(AdDisplayActivity::class.java).setup().get()
        ScreenTestSupport.waitFor { activity.isFinishing }
        assertEquals(1012, shadowOf(activity).resultCode)
    }

    /** Slot 1012 fills with a fake ad; the screen asks for it where the switch (AdFeatures.isSupported) answers no. */
    private fun withAnAdOf1012(steps: () -> Unit) {
        AdTestSetup.host()
        FakeAd.prices["display-1012"] = 100
        FakeAd.lastShown = null
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(1012, "display-1012"))
        // A cached config built with these arguments puts the screen on the path that requests the
        // ad; the finally block sets it back to null so other tests see no cached config.
        ConfigRepository.setCachedConfig(ConfigHolder(1L, false, false, "", "", 0, null, null, null))
        try {
            steps()
        } finally {
            ConfigRepository.setCachedConfig(null)
        }
    }

    @Test
    fun anAdOfSlot1012ThatFailsToShowAlsoFinishesWithResult1012() = withAnAdOf1012 {
        val activity = Robolectric.buildActivity(AdDisplayActivity::class.java).setup().get()
        ScreenTestSupport.waitFor { FakeAd.lastShown != null }
        // A render failure with code -1 ends in the same result as having no ad at all.
        FakeAd.lastShown!!.failRenderWithCode(-1, "render")
        ScreenTestSupport.waitFor { activity.isFinishing }
        assertEquals(1012, shadowOf(activity).resultCode)
    }

    @Test
    fun theLoadedAdIsShownOnceThoughTheScreenPausesAndResumesBeforeItAnswers() = withAnAdOf1012 {
        val controller = Robolectric.buildActivity(AdDisplayActivity::class.java).setup()
        ScreenTestSupport.waitFor { FakeAd.lastShown != null }
        // Clearing lastShown after the first show lets the assert below catch any second show
        // caused by the pause and resume.
        FakeAd.lastShown = null
        controller.pause().resume()
        ScreenTestSupport.advance(100)
        assertNull(FakeAd.lastShown)
    }
}
