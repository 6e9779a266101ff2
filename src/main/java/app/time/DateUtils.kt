/*
 * Extension functions on epoch-millisecond Long timestamps: they format a duration or a date,
 * truncate to the hour, day or minute, shift by hours or years, and read the week of year. The
 * floor functions take a Calendar from CalendarUtil.calendarOf, then zero each field below the
 * chosen unit before reading timeInMillis. The add and week functions use Calendar.getInstance in
 * the default time zone and locale.
 */
package app.time

import app.text2.StringDecoder
import calendar.CalendarUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Hours are the full count and are not wrapped at 24, while minutes and seconds are taken modulo
 * 60: 90061000 ms gives 25 hours, 1 minute, 1 second.
 */
fun Long.formatDuration(): String {
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    return String.format(StringDecoder.decode("", ""), hours, minutes, seconds)
}

fun Long.floorToHour(): Long {
    val calendar = CalendarUtil.calendarOf(this, Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun Long.addHours(gap: Int): Long {
    val calendar = Calendar.getInstance().also {
        it.timeInMillis = this
    }
    calendar.add(Calendar.HOUR, gap)
    return calendar.timeInMillis
}

fun Long.floorToDay(): Long {
    val calendar = CalendarUtil.calendarOf(this, Calendar.DAY_OF_MONTH, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun Long.floorToMinute(): Long {
    val calendar = CalendarUtil.calendarOf(this, Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun Long.addYears(gap: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    calendar.add(Calendar.YEAR, gap)
    return calendar.timeInMillis
}

/**
 * A new SimpleDateFormat is made on every call, so no formatter is shared between calls; month and
 * weekday names follow Locale.CHINA.
 */
fun Long.formatDate(pattern: String): String {
    val format = SimpleDateFormat(pattern, Locale.CHINA)
    return format.format(Date(this))
}

/**
 * The result depends on the default locale's first day of week and minimal days in the first week.
 */
fun Long.weekOfYear(): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.get(Calendar.WEEK_OF_YEAR)
}

@JvmField
val DURATION_FORMAT = StringDecoder.decode("", "")


@JvmField
val DAY_FORMAT = StringDecoder.decode("", "")

@JvmField
val HOUR_FORMAT = StringDecoder.decode("", "")
