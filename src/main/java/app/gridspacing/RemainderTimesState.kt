/*
 * Value bundle of remaining, increase and remaining-awarded counts.
 */
package app.gridspacing

data class RemainderTimesState(
    val remainderTimes: Int,
    val increaseTimes: Int,
    val remainderAwardedTimes: Int
)
