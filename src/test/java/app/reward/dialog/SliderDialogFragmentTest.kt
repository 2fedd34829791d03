/*
 * Sets the wallet balance to 1000, shows SliderDialogFragment, and checks the value text and bar
 * position against the balance divided by TaskManager.progress. It then checks that confirm runs
 * onDismissed and removes the dialog. The original balance is restored in finally, because the
 * state is shared with other tests.
 */
package app.reward.dialog

import MibeZo.ScreenTestSupport
import ZenvoTro.TaskManager
import androidx.fragment.app.FragmentActivity
import app.wallet.WalletManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cash slider shows the coin balance in cash units; confirming closes it and hands on to the caller. */
@RunWith(RobolectricTestRunner::class)
class SliderDialogFragmentTest {

    @Test
    fun showsTheBalanceInCashAndConfirmHandsOn() {
        val before = WalletManager.cashAmountState.value
        try {
            WalletManager.cashAmountState.value = 1000
            // Expected cash uses the same division the dialog applies. If progress were 100.0,
            // cash would be 10.0, shown as "10.0".
            val cash = 1000 / TaskManager.progress
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val slider = SliderDialogFragment.newInstance()
            var handedOn = false
            slider.onDismissed = { handedOn = true }
            slider.show(activity.supportFragmentManager, "slider")
            ScreenTestSupport.advance(0)
            assertEquals(cash.toString(), slider.binding.valueText.text.toString())
            // The bar sits at a fifth of the cash, truncated: 10.0 gives 2.
            assertEquals((cash / 5).toInt(), slider.binding.progressBar.progress)

            slider.binding.confirmButton.performClick()
            // advance(0) lets the dismissal transaction finish before isAdded is checked.
            ScreenTestSupport.advance(0)
            assertTrue(handedOn)
            assertFalse(slider.isAdded)
        } finally {
            // Restores the shared balance even if an assertion failed.
            WalletManager.cashAmountState.value = before
        }
    }
}
