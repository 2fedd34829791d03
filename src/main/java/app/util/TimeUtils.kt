/*
 * Extension helpers on epoch-millisecond Long values: each builds its own Calendar or
 * SimpleDateFormat per call, so no state is shared between calls. Shifting, truncating and week
 * lookups use the default time zone, and date text uses a Chinese locale. The three text constants
 * come from the same decoder used for the duration format.
 */
package app.util

import app.strings.Strings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Splits the duration into whole hours, minutes within the hour and seconds within the minute,
 * then passes those three numbers to the decoded format string; for example, 3,725,000 ms gives 1,
 * 2 and 5. Hours are not wrapped at 24.
 */
fun Long.formatDuration(): String =
    String.format(Strings.decoder.decrypt("",""), TimeUnit.MILLISECONDS.toHours(this), ((TimeUnit.MILLISECONDS.toMinutes(this) % 60)), (TimeUnit.MILLISECONDS.toSeconds(this)%60))

/**
 * Calendar.add rolls higher fields over, so a negative gap moves backwards and crossing midnight
 * changes the date.
 */
fun Long.addHours(gap: Int): Long {

    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    calendar.add(Calendar.HOUR, gap)
    return calendar.timeInMillis
}

@JvmField
val firstTimeText = Strings.decoder.decrypt("", "")


@JvmField
val secondTimeText = Strings.decoder.decrypt("","")


@JvmField
val thirdTimeText = Strings.decoder.decrypt("","")

/**
 * The Calendar returned by calendarAt is then cleared of minutes, seconds and milliseconds, so the
 * result depends on what calendarAt leaves in the hour and date fields.
 */
fun Long.startOfHour(): Long {

    val calendar = CalendarHelper.CalendarUtils.calendarAt(this, Calendar.HOUR_OF_DAY, 0)
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

/**
 * Seconds and milliseconds are zeroed on top of whatever calendarAt returns for the MINUTE field.
 */
fun Long.startOfMinute(): Long {

    val calendar = CalendarHelper.CalendarUtils.calendarAt(this, Calendar.MINUTE, 0)
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

fun Long.startOfDay(): Long {

    val calendar = CalendarHelper.CalendarUtils.calendarAt(this, Calendar.DATE, 0)
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

/**
 * The week number follows the default locale's first-day-of-week and minimal-days rules, so it can
 * differ between devices for the same instant.
 */
fun Long.weekOfYear(): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar[Calendar.WEEK_OF_YEAR]
}

/**
 * Adding from Feb 29 into a non-leap year makes Calendar clamp the day to Feb 28.
 */
fun Long.addYears(gap: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    calendar.add(Calendar.YEAR, gap)

    return calendar.timeInMillis
}

/**
 * Month and day names follow Locale.CHINA, while the clock fields use the default time zone.
 */
fun Long.formatDate(pattern: String): String
            = SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))
