/*
 * Checks the Long time extensions on one local instant, 14:37:21.456 on 5 March 2024, against
 * instants built with Calendar in the same default time zone.
 */
package app.util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeUtilsTest {

    private fun millis(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Long =
        Calendar.getInstance().apply {
            // clear() zeroes every field, milliseconds included, so built instants differ only in
            // the fields set.
            clear()
            set(year, month, day, hour, minute, second)
        }.timeInMillis

    @Test
    fun timestampsAreCutToTheirHourDayAndMinuteAndMoved() {
        val t = millis(2024, Calendar.MARCH, 5, 14, 37, 21) + 456

        assertEquals(millis(2024, Calendar.MARCH, 5, 14, 0, 0), t.startOfHour())
        assertEquals(millis(2024, Calendar.MARCH, 5, 0, 0, 0), t.startOfDay())
        assertEquals(millis(2024, Calendar.MARCH, 5, 14, 37, 0), t.startOfMinute())
        // Twelve hours from 14:37 crosses midnight to 02:37 the next day, keeping seconds and
        // milliseconds.
        assertEquals(millis(2024, Calendar.MARCH, 6, 2, 37, 21) + 456, t.addHours(12))
        assertEquals(millis(2025, Calendar.MARCH, 5, 14, 37, 21) + 456, t.addYears(1))
        assertEquals("2024-03-05 14:37", t.formatDate("yyyy-MM-dd HH:mm"))
    }
}
