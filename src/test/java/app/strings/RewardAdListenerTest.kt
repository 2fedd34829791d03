package app.strings

import PrideLin.UserRepository
import ad.gather.config.AdGather
import ad.gather.config.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import revenue.RevenueTracker

// The Application installs the ad event sender as the ad layer's track listener; an impression of a
// full-screen ad stores the first ECPM in prefs (later ones leave it), a bid ad's load records its revenue, and the
// server report of each action goes through the request layer to its (ignored) failure with no server.
@RunWith(RobolectricTestRunner::class)
class RewardAdListenerTest {

    @Test
    fun adEventsAreCountedRecordedAndSent() {
        // Other tests set their own host config in this sandbox: boot the Application's ad layer afresh
        AdGather.initialized = false
        RuntimeEnvironment.getApplication().onCreate()
        // trackListener is internal to the main code; its JVM field is public
        val config = AppHolder.instance.getConfigOrDefault()
        assertTrue(config.javaClass.getField("trackListener").get(config) is RewardAdListener)
        val listener = RewardAdListener()

        listener.onAdShowResult("u1", 1020, 400, 1001, "ad1", 1001, "wf1", 4321, 1, 15_000L, 15_000L, null, "r1")
        listener.onAdLoadedWithContent("u2", 1010, 100, 2, "ad2", 2, "wf2", 555, 1, 0L, mapOf("k" to 1), "r2")
        ShadowLooper.idleMainLooper()

        assertEquals(4321, UserRepository.getEcpmValue())
        val bid = RevenueTracker.currentBid!!
        assertEquals("u2", bid.uuid)
        assertEquals(1010, bid.slotId)
        assertEquals(555L, bid.price)
    }
}
