/*
 * Holds a single process-wide mutable isStart flag that starts as false.
 */
package ads.interstitial

object AppStartState {
    var isStart = false
}
