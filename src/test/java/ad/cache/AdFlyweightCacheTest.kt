/*
 * Requests flyweight ads from the shared AdFlyweightCache for one fake unit on platform 9 and
 * compares their identities. The same size returns the same ad, a different size gets a different
 * ad, and after the main looper moves 51 minutes the next request loads a fresh ad that is then
 * reused.
 */
package ad.cache

import android.os.Looper
import cache.AdRequest
import app.platform.PlatformRegistry
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdFlyweightCacheTest {

    /**
     * got is read as soon as request returns, so it stays null unless the listener is called
     * before then.
     */
    private fun request(unitId: String, width: Int, height: Int): FlyweightAd? {
        var got: FlyweightAd? = null
        AdFlyweightCache.instance.request(
            AdRequest(1020, PlatformRegistry.findPlatform(FakeWorkshop.PLATFORM), unitId, "600"),
            object : FlyweightLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd?) {
                    got = adFlyweight
                }
            },
            width,
            height
        )
        return got
    }

    @Test
    fun aLoadedAdIsReusedBySizeUntilItsTimeToLiveEnds() {
        AdTestSetup.host()
        // A price of 120 makes FakeAd.load report a bid rather than fail with no fill.
        FakeAd.prices["cache-unit"] = 120

        val first = request("cache-unit", 0, 0)
        assertSame(first, request("cache-unit", 0, 0))
        assertNotSame(first, request("cache-unit", 320, 50))

        // Moves the main looper's clock past the cached entry's lifetime, so the next request
        // cannot reuse the first ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(51))
        val afterTtl = request("cache-unit", 0, 0)
        assertNotSame(first, afterTtl)
        assertSame(afterTtl, request("cache-unit", 0, 0))
    }
}
