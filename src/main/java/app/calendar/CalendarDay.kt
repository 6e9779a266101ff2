/*
 * One calendar entry: its 1-based index, display text and a mutable state.
 */
package app.calendar

data class CalendarDay(val dayIndex: Int, var day: String, var state: Int) {
}
