/*
 * Groups four integer counts: free, awarded, increase and pass times.
 */
package app.crossword

data class TimesQuota(
    val freeTimes: Int,
    val awardedTimes: Int,
    val increaseTimes: Int,
    val passTimes: Int
)
