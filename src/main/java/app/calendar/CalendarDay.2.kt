/*
 * Holds one day cell's position, its display text and a numeric state.
 */
package app.calendar

data class CalendarDay(
    var index: Int,
    var day: String,
    var state: Int
)
