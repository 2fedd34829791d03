/*
 * Checks AdSlotManager's slot loading against fake ads, whose prices are set per unit id in
 * FakeAd.prices. Each test sets up the host with AdTestSetup.host and installs a local strategy in
 * StrategyStore. It then calls loadAd and polls with waitFor until the listener reports, or calls
 * fetchParallel and checks the listener at once.
 */
package loader

import ad.cache.AdFailure
import ad.cache.AdTestSetup
import ad.cache.BaseAdWrapper
import ad.cache.FakeAd
import ad.cache.FlyweightAd
import ad.cache.FlyweightLoadListener
import ad.config2.AdData
import ad.gather.config.StrategyStore
import ad.loader.AdLoadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {

    /**
     * Records the outcome of one loadAd; the waitFor conditions check both fields, so a test stops
     * waiting on either callback.
     */
    private class Result : AdLoadListener {
        var loaded: FlyweightAd? = null
        var failed = false
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            loaded = adFlyweight
        }

        override fun onAdFailed() {
            failed = true
        }
    }

    @Test
    fun parallelEntriesAreRequestedTogetherAndTheHighestPriceWins() {
        AdTestSetup.host()
        // Both units sit in slot 1020, priced 100 and 300, so the wrapper that loads must carry
        // slot-high's unit id and price2 300.
        FakeAd.prices["slot-low"] = 100
        FakeAd.prices["slot-high"] = 300
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(1020, "slot-low", "slot-high"))

        val result = Result()
        AdSlotManager.instance.loadAd(1020, adFallOutCallback = result)
        AdTestSetup.waitFor { result.loaded != null || result.failed }

        // If the slot failed instead, loaded is null and this cast throws, which fails the test.
        val ad = result.loaded as BaseAdWrapper
        assertEquals("slot-high", ad.adInfo.adUnitId)
        assertEquals(300, ad.price2)
    }

    @Test
    fun aSlotFailsWhenAdsAreDisabledOrItHasNoEntries() {
        // Without privacy consent, slot 1020 is expected to fail even though its only entry has a
        // price.
        AdTestSetup.host(privacyAgreed = false)
        FakeAd.prices["slot-off"] = 100
        StrategyStore.getInstance().localConfig =
            AdTestSetup.strategy(AdTestSetup.slot(1020, "slot-off"), AdTestSetup.slot(1030))

        val disabled = Result()
        AdSlotManager.instance.loadAd(1020, adFallOutCallback = disabled)
        AdTestSetup.waitFor { disabled.failed || disabled.loaded != null }
        assertTrue(disabled.failed)

        // Consent is restored and the strategy installed again, so the failure of 1030 can only
        // come from that slot having no entries.
        AdTestSetup.host(privacyAgreed = true)
        StrategyStore.getInstance().localConfig =
            AdTestSetup.strategy(AdTestSetup.slot(1020, "slot-off"), AdTestSetup.slot(1030))
        val empty = Result()
        AdSlotManager.instance.loadAd(1030, adFallOutCallback = empty)
        AdTestSetup.waitFor { empty.failed || empty.loaded != null }
        assertTrue(empty.failed)
    }

    @Test
    fun fetchParallelGivesTheFirstSuccessOrAFailureWhenAllFail() {
        AdTestSetup.host()
        FakeAd.prices["slot-p-ok"] = 50
        val got = mutableListOf<FlyweightAd?>()
        val listener = object : FlyweightLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd?) {
                got.add(adFlyweight)
            }
        }
        // Builds one AdData per unit; only the unit id differs between entries.
        fun entry(unit: String) = AdData(9, unit, "600", 0, 1)

        // slot-p-none has no price and slot-p-ok has 50, so exactly one callback with slot-p-ok is
        // expected, and already by the time fetchParallel returns.
        AdSlotManager.instance.fetchParallel(2000, 0, listOf(entry("slot-p-none"), entry("slot-p-ok")), listener, 0, 0)
        assertEquals(1, got.size)
        assertEquals("slot-p-ok", (got[0] as BaseAdWrapper).adInfo.adUnitId)

        got.clear()
        // Neither unit has a price, so a single AdFailure is expected rather than one callback per
        // entry.
        AdSlotManager.instance.fetchParallel(2000, 0, listOf(entry("slot-p-none2"), entry("slot-p-none3")), listener, 0, 0)
        assertEquals(1, got.size)
        assertTrue(got[0] is AdFailure)
    }
}
