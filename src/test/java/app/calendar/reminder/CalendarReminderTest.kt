/*
 * Checks that CalendarReminder, with both calendar permissions granted and one calendar available,
 * inserts an event into that calendar with its alarm flag set. It also checks that a reminder row
 * using the alert method is inserted. The content resolver shadow records every insert, and the
 * test picks out each one by its URI.
 */
package app.calendar.reminder

import android.Manifest
import android.provider.CalendarContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor

@RunWith(RobolectricTestRunner::class)
class CalendarReminderTest {

    @Test
    fun withThePermissionsGrantedItInsertsTheEventAndItsReminder() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        assertTrue(CalendarReminder.hasCalendarPermissions(app))
        // The phone has one calendar (id 7).
        shadowOf(app.contentResolver).setCursor(
            CalendarContract.Calendars.CONTENT_URI,
            RoboCursor().apply {
                // Any query on Calendars.CONTENT_URI returns this single row with _ID 7.
                setColumnNames(listOf(CalendarContract.Calendars._ID))
                setResults(arrayOf(arrayOf<Any>(7L)))
            })

        // scheduleReminders returns true once both inserts are made.
        assertTrue(CalendarReminder.scheduleReminders(app, true))

        val inserts = shadowOf(app.contentResolver).insertStatements
        // single fails if the events URI was inserted zero times or more than once.
        val event = inserts.single { it.uri == CalendarContract.Events.CONTENT_URI }.contentValues
        assertEquals(7L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals(1, event.getAsInteger(CalendarContract.Events.HAS_ALARM))
        val reminder = inserts.single { it.uri == CalendarContract.Reminders.CONTENT_URI }.contentValues
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, reminder.getAsInteger(CalendarContract.Reminders.METHOD))
        assertTrue(reminder.containsKey(CalendarContract.Reminders.EVENT_ID))
    }
}
