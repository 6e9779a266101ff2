package calendar

import java.util.Calendar

object CalendarUtil {
    /** A calendar at [time] with [field] set to [value]. */
    fun calendarOf(time: Long, field: Int, value: Int): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = time
            set(field, value)
        }

    fun getCalendar(time: Long, field: Int, value: Int): Calendar = calendarOf(time, field, value)
}
