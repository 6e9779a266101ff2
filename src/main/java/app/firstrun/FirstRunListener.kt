/*
 * Callback interface that receives one Boolean saying whether this is the first run.
 */
package app.firstrun

fun interface FirstRunListener {
    fun onFirstRun(isFirst: Boolean)
}
