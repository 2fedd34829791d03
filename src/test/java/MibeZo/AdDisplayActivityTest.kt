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

    @Test
    fun anAdOfSlot1012ThatFailsToShowAlsoFinishesWithResult1012() {
        AdTestSetup.host()
        FakeAd.prices["display-1012"] = 100
        FakeAd.lastShown = null
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(1012, "display-1012"))
        // the screen asks for its ad where the switch (AdFeatures.isSupported) answers no
        ConfigRepository.setCachedConfig(ConfigHolder(1L, false, false, "", "", 0, null, null, null))
        try {
            val activity = Robolectric.buildActivity(AdDisplayActivity::class.java).setup().get()
            ScreenTestSupport.waitFor { FakeAd.lastShown != null }
            FakeAd.lastShown!!.failRenderWithCode(-1, "render")
            ScreenTestSupport.waitFor { activity.isFinishing }
            assertEquals(1012, shadowOf(activity).resultCode)
        } finally {
            ConfigRepository.setCachedConfig(null)
        }
    }

    @Test
    fun theLoadedAdIsShownOnceThoughTheScreenPausesAndResumesBeforeItAnswers() {
        AdTestSetup.host()
        FakeAd.prices["display-1012"] = 100
        FakeAd.lastShown = null
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(1012, "display-1012"))
        ConfigRepository.setCachedConfig(ConfigHolder(1L, false, false, "", "", 0, null, null, null))
        try {
            val controller = Robolectric.buildActivity(AdDisplayActivity::class.java).setup()
            ScreenTestSupport.waitFor { FakeAd.lastShown != null }
            FakeAd.lastShown = null
            controller.pause().resume()
            ScreenTestSupport.advance(100)
            assertNull(FakeAd.lastShown)
        } finally {
            ConfigRepository.setCachedConfig(null)
        }
    }
}
