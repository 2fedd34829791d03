/*
 * Checks that the ad counters are bucketed by hour. AdTestSetup.host prepares the environment,
 * then the overall and per-slot counts are raised and read back. A value written under the
 * previous hour's key is then shown to leave the current count unchanged.
 */
package ad.gather.config

import ad.cache.AdTestSetup
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdCounterTest {

    @Test
    fun countsAreKeptPerHour() {
        AdTestSetup.host()
        val hour = AppHolder.getHourBucketMillis(System.currentTimeMillis())
        // The bucket start is a whole number of minutes, so its remainder modulo 60 000 ms is
        // zero.
        assertEquals(0L, hour % (60 * 1000L))

        AdCounter.incrementDailyCount()
        AdCounter.incrementDailyCount()
        AdCounter.incrementSlotDailyCount(1020)
        assertEquals(2, AdCounter.getDailyCount())
        assertEquals(1, AdCounter.getSlotDailyCount(1020))
        assertEquals(0, AdCounter.getSlotDailyCount(1030))

        // what the counters hold for the hour before does not count in this hour
        val lastHour = AppHolder.getHourBucketMillis(System.currentTimeMillis() - 60 * 60 * 1000L)
        // Writes 7 under the previous bucket joined with dayKeySuffix; the count staying at 2
        // shows that only the current bucket's key is read.
        AppPreferences.putInt(lastHour.toString() + AdCounter.dayKeySuffix, 7)
        assertEquals(2, AdCounter.getDailyCount())
        // Consecutive buckets are exactly 3 600 000 ms apart.
        assertEquals(60 * 60 * 1000L, hour - lastHour)
    }
}
