/*
 * Shows the dialog built by CashOutDialog.newInstance("0.3") in a bare Robolectric
 * FragmentActivity and checks that its amount text reads back that same string.
 */
package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cash-out dialog createCashTask returns shows the cash it is made with. */
@RunWith(RobolectricTestRunner::class)
class CashOutDialogTest {

    @Before
    fun setUp() {
        // Runs before the dialog exists in every test; tearDown undoes only the inflater-name
        // answer and leaves this setup in place.
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theDialogShowsTheCashAmountItWasMadeWith() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CashOutDialog.newInstance("0.3")
        dialog.show(activity.supportFragmentManager, "cash")
        ScreenTestSupport.advance(0)
        // The amount passes through unchanged: the string "0.3" goes in and the string "0.3" is
        // shown, with no reformatting of the number.
        assertEquals("0.3", dialog.binding.amountText.text.toString())
    }
}
