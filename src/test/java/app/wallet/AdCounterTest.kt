package app.wallet

import app.time.TimeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Ads are counted per clock hour; the next hour starts at zero and the last hour's count stays its own.
@RunWith(RobolectricTestRunner::class)
class AdCounterTest {

    // TimeHelper's clock is the local one less the server offset; moving the offset moves "now".
    private fun shiftClock(millis: Long) {
        TimeHelper::class.java.getDeclaredField("serverBaseTime").apply { isAccessible = true }.setLong(TimeHelper, -millis)
    }

    @Test
    fun countRollsOverAtTheHour() {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        shiftClock(hour - now % hour - 60_000L) // one minute before the next hour
        AdCounter.setAdCount(0)
        repeat(3) { AdCounter.increaseAdCount() }
        assertEquals(3, AdCounter.getAdCount())

        shiftClock(hour - now % hour + 60_000L) // one minute into the next hour
        assertEquals(0, AdCounter.getAdCount())
        AdCounter.increaseAdCount()
        assertEquals(1, AdCounter.getAdCount())

        shiftClock(hour - now % hour - 60_000L)
        assertEquals(3, AdCounter.getAdCount())
        shiftClock(0)
    }
}
