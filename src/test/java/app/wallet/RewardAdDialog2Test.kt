package app.wallet

import MibeZo.ScreenTestSupport
import ZenvoTro.TaskManager
import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import androidx.fragment.app.FragmentActivity
import app.time.TimeHelper
import app.util.startOfHour
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The daily sign-in dialog of the wallet (RewardDialogFragment2's sign button) marks today signed after its ad. */
@RunWith(RobolectricTestRunner::class)
class RewardAdDialog2Test {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theWatchedAdSignsTodayAndShowsThePromptWhoseCloseShowsTheFollowUpAd() {
        FakeAd.prices["sign-follow-up"] = 100
        FakeAd.lastShown = null
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(1020, "sign-follow-up"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardAdDialog2()
        dialog.show(activity.supportFragmentManager, "sign")
        ScreenTestSupport.advance(0)
        TaskManager.setLastRunTime(0L)

        dialog.onAdResponse("uuid", 2000, 1, "ad", 0L, 0L, "request")
        ScreenTestSupport.advance(0)

        // the sign-in day runs until the start of the next day
        assertEquals(TimeHelper.elapsedMillis().startOfHour() + 86400000, TaskManager.lastRunTime)
        val prompt = activity.supportFragmentManager.fragments.single { it is AnimatedPromptDialog } as AnimatedPromptDialog

        // closing the prompt takes the sign-in dialog down too; the follow-up ad of slot 1020 still loads and shows
        prompt.binding.closeButton.performClick()
        ScreenTestSupport.waitFor { ScreenTestSupport.advance(50); FakeAd.lastShown != null }
        assertEquals("sign-follow-up", FakeAd.lastShown!!.adInfo.adUnitId)
        assertFalse(dialog.isAdded)
    }
}
