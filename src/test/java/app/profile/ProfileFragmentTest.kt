package app.profile

import android.content.Intent
import android.os.Looper
import app.strings.Strings
import app.wallet.WalletManager
import com.task.mobile.ui.core.FragmentHostActivity
import org.junit.Assert.assertEquals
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
}
