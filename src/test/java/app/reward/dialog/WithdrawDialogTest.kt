package app.reward.dialog

import MibeZo.ScreenTestSupport
import PrideLin.UserRepository
import ZenvoTro.TaskManager
import ad.cache.AdTestSetup
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import app.wallet.WalletManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * Withdraw all: the dialog picks the tier whose show-count range holds the user's shows and offers the balance's
 * cash times the tier's rate, floored to cents. (The tier JSON keys are hidden, so each tier reads all fields from "".)
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawDialogTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun offersTheCashOfTheTierTheShowCountReached() {
        AppPreferences.putInt(UserRepository.SHOW_COUNT_KEY, 60)
        WalletManager.cashAmountState.value = 12345
        // after the repositories started: their own hidden keys read "" too
        AppPreferences.putString("", """[{"": 0}, {"": 50}]""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "all")
        ScreenTestSupport.advance(0)

        val expected = BigDecimal(12345 / TaskManager.progress * 50.0 / 100).setScale(2, BigDecimal.ROUND_DOWN)
        assertEquals(expected, dialog.amount)
        assertEquals("$expected", dialog.binding.amountValue.text.toString())
        assertTrue(dialog.binding.tierPercent.text.toString().endsWith("50%"))
    }
}
