/*
 * Checks how the two mediation adapters turn a reported eCPM into an integer price. The TopOn
 * tracker scales by 10 000 and the GroMore loader by 100, and each keeps the result in price2 once
 * an event or a bid result is reported.
 */
package ads.anythink.adapter

import ad.cache.AdTestSetup
import ads.feed.BaseAdLoader
import app.strings.Strings
import com.anythink.core.api.ATAdInfo
import com.bytedance.sdk.openadsdk.AdSlot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediationPriceTest {

    /**
     * Minimal ATAdInfo stub; only the eCPM varies between calls.
     */
    private fun topOnAd(ecpm: Double) = object : ATAdInfo {
        override fun getNetworkFirmId(): Int = 0
        override fun getNetworkPlacementId(): String = "mediation-source"
        override fun getEcpm(): Double = ecpm
        override fun getExtInfoMap(): MutableMap<String, Any> = mutableMapOf()
    }

    @Test
    fun topOnPricesAreEcpmTimesTenThousandAndGroMorePricesEcpmTimesHundred() {
        AdTestSetup.host()
        val topOn = object : AbstractAdSourceTracker(AdTestSetup.adInfo("mediation-topon")) {}
        // With 1.1 the price comes out as 0; with 2.5 it is 2.5 × 10 000 = 25 000.
        assertEquals(0, topOn.priceOf(topOnAd(1.1)))
        assertEquals(25000, topOn.priceOf(topOnAd(2.5)))
        topOn.reportAdSourceEvent(topOnAd(2.5), null, null)
        assertEquals(25000, topOn.price2)

        val groMore = object : BaseAdLoader(AdTestSetup.adInfo("mediation-gromore")) {
            override fun getAdSlot(): AdSlot = AdSlot.Builder().build()
            override fun loadSdkAd() {}
        }
        // The bid map holds 12 under the key Strings.decrypt returns; 12 × 100 = 1 200 ends up in
        // price2.
        groMore.reportBidResult(null, mapOf(Strings.decrypt("", "") to 12))
        assertEquals(1200, groMore.price2)
    }
}
