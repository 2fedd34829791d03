package reward

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The invisible coin dialog loads the reward ad (slot 2000) at once and shows it in its own container. */
@RunWith(RobolectricTestRunner::class)
class RewardCoinDialogTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theRewardAdIsShownInTheDialog() {
        FakeAd.prices["coin-dialog-2000"] = 100
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(2000, "coin-dialog-2000"))
        FakeAd.lastShown = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardCoinDialog.newInstance("task")
        dialog.show(activity.supportFragmentManager, "coins")
        ScreenTestSupport.waitFor { FakeAd.lastShown != null }
        assertSame(dialog.binding.adContainer, FakeAd.lastShown!!.shownIn)

        // the ad fails while shown: the invisible dialog closes, with no reward
        FakeAd.lastShown!!.failRenderWithCode(-1, "render")
        ScreenTestSupport.advance(0)
        assertFalse(dialog.isAdded)
    }
}
