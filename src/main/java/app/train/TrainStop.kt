/*
 * Holds one stop's station name and timing values as plain strings.
 */
package app.train

data class TrainStop(
    val stationName: String,
    val startTime: String,
    val arriveTime: String,
    val runningTime: String
)
