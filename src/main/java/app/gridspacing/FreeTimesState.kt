/*
 * Value bundle of free, increase and awarded counts.
 */
package app.gridspacing

data class FreeTimesState(
    val freeTimes: Int,
    val increaseTimes: Int,
    val awardedTimes: Int
)
