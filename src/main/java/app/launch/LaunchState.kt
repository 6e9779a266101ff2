/*
 * Sealed set of singleton launch states, allowing exhaustive when checks.
 */
package app.launch

sealed class LaunchState {
    object Idle : LaunchState()
    object Loading : LaunchState()
    object Ready : LaunchState()
    object Done : LaunchState()
    object Failed : LaunchState()
}
