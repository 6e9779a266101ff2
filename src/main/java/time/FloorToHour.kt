/*
 * Extension form of app.time.floorToHour, called on a Long time value.
 */
package time

fun Long.floorToHour(): Long = app.time.floorToHour(this)
