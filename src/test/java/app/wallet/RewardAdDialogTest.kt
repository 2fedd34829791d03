/*
 * Opens RewardAdDialog twice and checks both outcomes of its reward button. With 5 ads the click
 * selects one item and the dialog closes; with 3 it requests reward ad 2000, which has no fill, so
 * it shows a toast and stays open without selecting anything. Each open writes the count to
 * AppPreferences before building the activity and showing the dialog.
 */
package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import ad.gather.config.StrategyStore
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The watch-5-ads-this-hour unlock (createController's RewardAdDialog). */
@RunWith(RobolectricTestRunner::class)
class RewardAdDialogTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    /**
     * Returns the dialog together with the list its controller appends to, so each call's
     * selections are counted separately.
     */
    private fun open(adCount: Int): Pair<RewardAdDialog, MutableList<CoinState?>> {
        AppPreferences.putInt(WalletManager.adCountKey, adCount)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val selected = mutableListOf<CoinState?>()
        val dialog = RewardAdDialog()
        // The controller is set before show, so it is already in place when the reward button is
        // pressed.
        dialog.controller = object : WalletItemCallback {
            override fun onWalletItemSelected(walletItemData: CoinState?) {
                selected.add(walletItemData)
            }
        }
        dialog.show(activity.supportFragmentManager, "unlock")
        ScreenTestSupport.advance(0)
        return dialog to selected
    }

    @Test
    fun fiveAdsSelectTheTierAndFewerAskForTheRewardAd() {
        // At 5 the unlock goes through on the click alone: exactly one selection is recorded, and
        // the dialog dismisses itself.
        val (unlocked, selected) = open(5)
        unlocked.binding.rewardButton.performClick()
        ScreenTestSupport.advance(0)
        assertEquals(1, selected.size)
        assertFalse(unlocked.isAdded)

        // slot 2000 is configured without entries: the ad layer answers with no fill, as it does on this machine
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(2000))
        val (locked, none) = open(3)
        // The current-count text shows the stored count as it is: a stored 3 reads "3".
        assertEquals("3", locked.binding.currentText.text.toString())
        // The toast count is captured before the click, so the wait below reacts only to a toast
        // raised by this click.
        val toasts = ShadowToast.shownToastCount()
        locked.binding.rewardButton.performClick()
        // the dialog asks for ad 2000 and, with no fill, takes its failure path (a hidden-text toast), selecting nothing
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
        assertTrue(none.isEmpty())
        assertTrue(locked.isAdded)
    }
}
