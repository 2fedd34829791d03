package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import ad.gather.config.StrategyStore
import app.prefs.AppPreferences
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The countdown prompt as WalletActivity opens it (closing the watch-5-ads dialog with fewer than 5 ads:
 * `RewardAdFragment.newInstance(2)` with the DialogCallback listener); its skip button finishes the countdown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class RewardAdFragmentTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun closingTheUnlockDialogShowsThePromptWhoseFinishAsksForTheRewardAd() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        ScreenTestSupport.waitFor { activity.itemAdapter.items.isNotEmpty() }
        AppPreferences.putInt(WalletManager.adCountKey, 2)
        activity.showWithdrawDialog()
        ScreenTestSupport.advance(0)
        val unlock = activity.supportFragmentManager.fragments.filterIsInstance<RewardDialogFragment>().single()

        unlock.dismissAllowingStateLoss()
        ScreenTestSupport.advance(0)
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<RewardAdFragment>().single()
        assertEquals(2, prompt.rewardType)
        assertTrue(prompt.countdownListener is DialogCallback)

        // slot 2000 has no entries: the ad layer answers with no fill, as it does on this machine
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(2000))
        val toasts = ShadowToast.shownToastCount()
        prompt.binding.skipButton.performClick()
        ScreenTestSupport.advance(0)
        assertFalse(prompt.isAdded)
        // onFinish asked for the reward ad (showInterstitialAd); with no fill it ends in its hidden-text toast
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
        assertFalse(activity.hintSheet.isAdded)
    }
}
