/*
 * Checks that SlotManager makes one load for a slot and hands the same config to every waiter, and
 * that its expiry task drops the cached loader after twelve hours. Slot 1040 is put into
 * StrategyStore's localConfig first so that the load finds it. The private suspend slotExpiryTask
 * is reached by reflection and started on Dispatchers.Main so that the main looper's test clock
 * drives its delays.
 */
package app.ad.preload

import ad.cache.AdTestSetup
import ad.config2.AdConfig
import ad.gather.config.StrategyStore
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class SlotManagerTest {

    @Test
    fun oneLoadServesAllWaitersAndIsDroppedAfterTwelveHours() {
        AdTestSetup.host()
        val strategy = AdTestSetup.strategy(AdTestSetup.slot(1040, "preload-unit"))
        StrategyStore.getInstance().localConfig = strategy
        val slots = SlotManager()

        val got = mutableListOf<AdConfig?>()
        val waiter = object : AdLoadCallback {
            override fun onLoaded(adReq: AdConfig?) {
                got.add(adReq)
            }
        }
        slots.requestSlot(waiter)
        slots.requestSlot(waiter)
        // The first two requests finish asynchronously; the third, made once cache is set, is
        // answered from it without a new loader, which assertSame confirms.
        AdTestSetup.waitFor { got.size == 2 }
        val loader = slots.cache
        slots.requestSlot(waiter)
        assertEquals(listOf(strategy, strategy, strategy), got)
        assertSame(loader, slots.cache)
        assertEquals(1040, slots.findSlot(1040)?.slotId)

        // the expiry check, run on the main looper so that its half-hourly delays follow the test clock
        val expiry = SlotManager::class.java.getDeclaredMethod("slotExpiryTask", Continuation::class.java)
        expiry.isAccessible = true
        GlobalScope.launch(Dispatchers.Main) {
            // On the JVM a suspend function takes a trailing Continuation, so it is invoked with
            // this coroutine's continuation.
            suspendCoroutineUninterceptedOrReturn<Unit> { expiry.invoke(slots, it) }
        }
        // At 11 h 30 min the cache is still held; 31 more minutes pass the 12 h mark, and the
        // check that follows clears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(11).plusMinutes(30))
        assertNotNull(slots.cache)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        assertNull(slots.cache)
    }
}
