/*
 * Contract for a launch progress driver: start, stop, teardown, maximum, duration.
 */
package app.launch

interface ProgressTimer {
    fun stopProgress()
    fun startProgress(needProgress: Boolean)
    val maxProgress: Int
    fun onDestroy()
    fun totalDuration(): Long
}
