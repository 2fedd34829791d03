package app.profile

import android.content.Intent
import PrideLin.UserRepository
import android.os.Looper
import app.reward.dialog.SliderDialogFragment
import app.strings.Strings
import app.wallet.WalletManager
import com.task.mobile.ui.core.FragmentHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The profile tab, opened in the fragment host, shows the stored coins in cash units (100 coins each), as its
// coin collector does.
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @Test
    fun showsTheStoredCoins() {
        val before = WalletManager.cashAmountState.value
        WalletManager.cashAmountState.value = 12345
        // The host's two extras have one hidden key (""), so the last one, the fragment's name, must be the class name
        val intent = Intent().putExtra(Strings.decrypt("", ""), ProfileFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val profile = host.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        assertEquals("123.45", profile.binding.coinCountText.text.toString())
        WalletManager.cashAmountState.value = before
    }

    @Test
    fun belowTheMoneyOrTheLevelTheInputOpensNoSlider() {
        val before = WalletManager.cashAmountState.value
        UserRepository.loggedIn.value = true
        val intent = Intent().putExtra(Strings.decrypt("", ""), ProfileFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = host.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        profile.binding.feedbackInput.setText("1")
        // too little money; then enough money at level 1 (no task done), under the 17 the input needs
        for (cash in listOf(0, 60000)) {
            WalletManager.cashAmountState.value = cash
            profile.binding.loginButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(profile.childFragmentManager.fragments.none { it is SliderDialogFragment })
        }
        UserRepository.loggedIn.value = false
        WalletManager.cashAmountState.value = before
    }
}
