/*
 * Adds one reminder event to the device calendar through the CalendarContract provider.
 * scheduleReminders checks both calendar permissions first, then uses the first calendar the
 * provider lists or creates a local one. It inserts the event and, when asked, a reminder row tied
 * to it. A null result at any of these steps makes it return false. Callers use
 * requestCalendarPermissions while hasCalendarPermissions is false, then call scheduleReminders
 * after the grant.
 */
package app.calendar.reminder

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.strings.Strings
import java.util.TimeZone

/**
 * The cash-out reminder put into the phone's calendar (the cash dialogs' confirm button). Without the calendar
 * permissions the dialogs ask for them with request code 12345; MainActivity schedules once they are granted.
 * The event's title, text and the app's calendar account are hidden strings; the event is set a day ahead.
 */
object CalendarReminder {

    const val REQUEST_CODE = 12345

    /**
     * One day in milliseconds, 86,400,000. The L on the last factor makes the product a Long.
     */
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    /**
     * Event length is 10 minutes (600,000 ms), added to the start to give DTEND.
     */
    private const val EVENT_MILLIS = 10 * 60 * 1000L

    /**
     * Reading is needed for the query in findCalendar; writing is needed for the calendar, event
     * and reminder inserts.
     */
    private val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    fun hasCalendarPermissions(context: Context?): Boolean {
        context ?: return false
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun requestCalendarPermissions(activity: Activity?) {
        activity ?: return
        // The outcome arrives in the activity's permission-result callback under REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    /** Adds the reminder event (with an alarm at its start when [remind]); false when there is no calendar to write. */
    fun scheduleReminders(context: Context?, remind: Boolean): Boolean {
        context ?: return false
        // Checked before any provider call, since those calls throw a SecurityException without
        // the permissions.
        if (!hasCalendarPermissions(context)) return false
        val calendarId = findCalendar(context) ?: createCalendar(context) ?: return false
        // The start is exactly one day from now. Called at 09:00, the event runs from 09:00 to
        // 09:10 the next day, in the device's default time zone.
        val start = System.currentTimeMillis() + DAY_MILLIS
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, Strings.decrypt("", ""))
            put(CalendarContract.Events.DESCRIPTION, Strings.decrypt("", ""))
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, start + EVENT_MILLIS)
            put(CalendarContract.Events.HAS_ALARM, if (remind) 1 else 0)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        if (remind) {
            val reminder = ContentValues().apply {
                // The new event's id is the last path segment of the URI the insert returned. If
                // that segment is not a number, return leaves scheduleReminders with false, and
                // the event already inserted stays in the calendar.
                put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLongOrNull() ?: return false)
                // Zero minutes puts the alert at the event's start.
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) ?: return false
        }
        return true
    }

    private fun findCalendar(context: Context): Long? {
        // There is no selection or sort order, so whichever calendar the provider returns first is
        // used, whatever its account. use closes the cursor even on the early return.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        return null
    }

    private fun createCalendar(context: Context): Long? {
        val account = Strings.decrypt("", "")
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, account)
            put(CalendarContract.Calendars.ACCOUNT_NAME, account)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, account)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // A calendar insert goes through the sync-adapter form of the URI, with the account name
        // and the local account type as query parameters.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return context.contentResolver.insert(uri, values)?.lastPathSegment?.toLongOrNull()
    }
}
