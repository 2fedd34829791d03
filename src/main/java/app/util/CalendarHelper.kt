package app.util

import java.util.Calendar

object CalendarHelper {

    /** Also imported as util.CalendarUtils. */
    object CalendarUtils {

        /** A calendar at [timeMillis] moved by [amount] units of [field]. */
        fun calendarAt(timeMillis: Long, field: Int, amount: Int): Calendar {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis
            calendar.add(field, amount)
            return calendar
        }

        fun getCalendarAt(timeMillis: Long, field: Int, amount: Int): Calendar = calendarAt(timeMillis, field, amount)
    }
}
