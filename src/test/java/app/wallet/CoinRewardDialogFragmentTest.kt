/*
 * Shows CoinRewardDialogFragment in a bare FragmentActivity and feeds it options directly through
 * onWithdrawItemSelected. It checks that the withdraw view's visibility follows whether a 300-coin
 * balance covers the option's cash.
 */
package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The coin wallet dialog (CoinRewardDialogFragment, CoinTaskUi's CoinRewardDialog) hints "watch more" only while the balance can't cover the option. */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialogFragmentTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    /**
     * Builds a plain option whose only varying input is cash, with cashVisible mirroring it, so
     * affordability is the only thing that changes between calls.
     */
    private fun item(cash: Int) = WithdrawItem(
        id = 1, cash = cash, cashVisible = cash, flag = "tier", weight = 1, needViewCount = 0,
        isNovice = false, isHuge = false, isMirage = false, isFakeNovice = false
    )

    @Test
    fun pickingAnAffordableOptionHidesTheHint() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CoinRewardDialogFragment.newInstance(false)
        fragment.show(activity.supportFragmentManager, "coin")
        ScreenTestSupport.advance(0)
        // Set after the dialog is shown; each selection below is judged against this value.
        WalletManager.cashAmountState.value = 300

        fragment.onWithdrawItemSelected(item(200))
        assertEquals(View.GONE, fragment.binding.withdrawView.visibility)
        // 800 exceeds 300, so the hint returns: the same fragment toggles the view in both
        // directions.
        fragment.onWithdrawItemSelected(item(800))
        assertEquals(View.VISIBLE, fragment.binding.withdrawView.visibility)
    }
}
