package app.util

/** The TimeUtils.kt extensions in the plain and TimeUtils.x(...) forms the callers use. */
object TimeUtils {
    fun startOfDay(timeMillis: Long): Long = timeMillis.startOfDay()
}

fun startOfHour(timeMillis: Long): Long = timeMillis.startOfHour()

fun addHours(timeMillis: Long, gap: Int): Long = timeMillis.addHours(gap)

fun addYears(timeMillis: Long, gap: Int): Long = timeMillis.addYears(gap)
