package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import databinding.WithdrawItemBinding
import loader.AdSlotManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @Test
    fun aWithdrawWhoseAdFailsToShowStillTakesTheTier() {
        FakeAd.prices["withdraw-1030"] = 100
        FakeAd.lastShown = null
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(1030, "withdraw-1030"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // one open tier (its one "" number makes remain 1); the page fetches slot 1030's ad as it opens
        val page = WithdrawFragment2().apply { arguments = bundleOf("" to """{"":[{"":1}]}""") }
        page.show(activity.supportFragmentManager, "page")
        ScreenTestSupport.waitFor { ScreenTestSupport.advance(50); AdSlotManager.instance.isAdReadySized(1030, 0, 0) }
        fun row() = WithdrawItemBinding.bind(page.binding.recyclerView.getChildAt(0))
        assertTrue(row().withdrawButton.isEnabled)

        // the view model's go-ahead shows the ad, which then fails
        page.onWithdrawError(WithdrawErrorCode.START_WITHDRAW, CoinState(1, 1, null))
        ScreenTestSupport.waitFor { ScreenTestSupport.advance(50); FakeAd.lastShown != null }
        FakeAd.lastShown!!.failRenderWithCode(-1, "render")

        ScreenTestSupport.waitFor { ScreenTestSupport.advance(50); !row().withdrawButton.isEnabled }
    }
}
