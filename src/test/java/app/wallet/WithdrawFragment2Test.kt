package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import databinding.WithdrawItemBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tier withdraw page (WithdrawFragment2) lists the tiers of its WalletBalance argument by coins. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFragment2Test {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun showsTheTiersOfItsArgumentByCoins() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The argument's name and the WalletBalance JSON keys are hidden (all ""): each entry's one "" number is its coins
        val page = WithdrawFragment2().apply { arguments = bundleOf("" to """{"":[{"":60000},{"":30000}]}""") }
        page.show(activity.supportFragmentManager, "page")
        ScreenTestSupport.advance(0)

        val list = page.binding.recyclerView
        ScreenTestSupport.waitFor { list.childCount == 2 }
        assertEquals("3.0", WithdrawItemBinding.bind(list.getChildAt(0)).coinText.text.toString())
        assertEquals("6.0", WithdrawItemBinding.bind(list.getChildAt(1)).coinText.text.toString())
    }
}
