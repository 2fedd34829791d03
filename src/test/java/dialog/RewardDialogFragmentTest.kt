/*
 * Drives the novice red packet against two fake slots and checks which bid wins. setUp installs
 * the ad host and a local strategy with slots 2005 and 1026. Each openWith call prices both units,
 * resets the last shown ad and the tracker's pending slot, and opens the packet. It presses
 * confirm after 600 ms and waits until an ad shows in the packet's root layout. The returned slot
 * is the one RevenueTracker recorded as pending.
 */
package dialog

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import revenue.RevenueTracker

/** The novice red packet loads slots 2005 and 1026 side by side and shows the higher bid. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogFragmentTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
        // The unit ids given here are the keys openWith sets FakeAd.prices under.
        StrategyStore.getInstance().localConfig =
            AdTestSetup.strategy(AdTestSetup.slot(2005, "red-packet-2005"), AdTestSetup.slot(1026, "red-packet-1026"))
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        // pendingSlot is shared static state, reset so a later test does not read this test's
        // slot.
        RevenueTracker.pendingSlot = null
    }

    /** Opens the packet with the two bids (both over the 300 x 10000 floor) and returns the slot shown. */
    private fun openWith(price2005: Int, price1026: Int): Int {
        FakeAd.prices["red-packet-2005"] = price2005
        FakeAd.prices["red-packet-1026"] = price1026
        // Both are reset on every open, so the second call in a test cannot return the first
        // call's slot or ad.
        RevenueTracker.pendingSlot = null
        FakeAd.lastShown = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val packet = RewardDialogFragment()
        packet.show(activity.supportFragmentManager, "packet")
        ScreenTestSupport.advance(600)
        packet.binding.confirmButton.performClick()
        ScreenTestSupport.waitFor { FakeAd.lastShown != null }
        assertSame(packet.binding.rootLayout, FakeAd.lastShown!!.shownIn)
        return RevenueTracker.pendingSlot!!
    }

    @Test
    fun theHigherBidOfTheTwoSlotsIsShown() {
        // Swapping the prices between calls shows the choice follows the bid, not a fixed slot: 5
        // 000 000 over 4 000 000 picks 2005, then 1026.
        assertEquals(2005, openWith(5_000_000, 4_000_000))
        assertEquals("red-packet-2005", FakeAd.lastShown!!.adInfo.adUnitId)
        assertEquals(1026, openWith(4_000_000, 5_000_000))
        assertEquals("red-packet-1026", FakeAd.lastShown!!.adInfo.adUnitId)
    }
}
