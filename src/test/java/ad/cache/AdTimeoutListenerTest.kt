/*
 * Creates timeout listeners and moves the main looper's clock around their deadlines. A show
 * listener that hears a click reports ok. One that hears nothing fails with code 408 somewhere
 * between 4.9 s and 5.1 s. An AdLoadTimeout that never gets an ad reports a failed load between
 * 6.9 s and 7.1 s. Each timer runs from the moment its object is constructed.
 */
package ad.cache

import ad.error.AdError2
import ad.loader.AdLoadTimeout
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdTimeoutListenerTest {

    @Test
    fun aShowWithoutImpressionFailsWith408AfterFiveSecondsAndALoadAfterSeven() {
        val shows = mutableListOf<String>()
        fun showListener() = object : AdTimeoutListener() {
            override fun onSuccess() {
                shows.add("ok")
            }

            override fun onFailure(adError: AdError2) {
                shows.add("failed " + adError.errorCode)
            }

            override fun onAdResponse(
                uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
                adActivityTime: Long, requestId: String,
            ) {}
        }
        val answered = showListener()
        // Created and never kept or told anything, so its timer alone produces the 408.
        showListener()
        // The click counts as this listener's answer, so it reports ok and does not time out.
        answered.onAdClicked()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertEquals(listOf("ok"), shows)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("ok", "failed 408"), shows)

        val loads = mutableListOf<String>()
        // Constructed only so its timer runs; no ad is ever handed to it.
        object : AdLoadTimeout() {
            override fun onAdReady(adFlyweight: FlyweightAd) {
                loads.add("ready")
            }

            override fun onLoadFailed() {
                loads.add("timed out")
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900))
        assertEquals(emptyList<String>(), loads)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("timed out"), loads)
    }
}
