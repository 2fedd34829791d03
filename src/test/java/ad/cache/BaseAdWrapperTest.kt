/*
 * Loads a FakeAd priced at 250 on slot 1022 and shows it into a plain container. It then plays the
 * SDK's part by calling reportShow and reportDisplayEnd. The listener must hear the impression as
 * a single click. The close must deliver a response with the slot, platform 9, the unit id and the
 * price, and must run the completion lambda.
 */
package ad.cache

import ad.error.AdError2
import android.app.Activity
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseAdWrapperTest {

    @Test
    fun showReportsTheImpressionAsClickedAndCloseReportsTheResponse() {
        AdTestSetup.host()
        FakeAd.prices["wrapper-unit"] = 250
        // Slot 1022 is passed so the response can be told apart from adInfo's default slot of
        // 1020.
        val ad = FakeAd(AdTestSetup.adInfo("wrapper-unit", slotId = 1022))
        ad.load2()

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val events = mutableListOf<String>()
        var response: List<Any>? = null
        var done = false
        ad.show(activity, container, object : AdEventListener {
            override fun onAdShown() {
                events.add("shown")
            }

            override fun onAdClicked() {
                events.add("clicked")
            }

            override fun onAdFailed(adError: AdError2) {
                events.add("failed")
            }

            override fun onAdResponse(
                uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
                adActivityTime: Long, requestId: String,
            ) {
                response = listOf(slotId, platformId, adId, price)
            }
        }) { done = true }
        // FakeAd.show only records its container and calls no listener, so events stay empty until
        // reportShow.
        assertSame(container, ad.shownIn)

        // the SDK's impression, then its close
        ad.reportShow("250")
        assertEquals(listOf("clicked"), events)
        ad.reportDisplayEnd()
        // 1022 comes from adInfo and 9 is FakeWorkshop.PLATFORM. The price appears as 250L, a
        // Long, so the list must match that type.
        assertEquals(listOf(1022, 9, "wrapper-unit", 250L), response)
        // done is set by the trailing lambda passed to show, and the close runs it.
        assertEquals(true, done)
    }
}
