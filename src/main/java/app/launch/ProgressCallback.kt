/*
 * Single-method callback taking a progress value and a repeat count.
 */
package app.launch

fun interface ProgressCallback {
    fun onProgress(progress: Int, repeatTimes: Int)
}
