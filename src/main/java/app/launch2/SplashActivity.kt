/*
 * Declares a launch activity that adds nothing to LaunchActivity's behavior.
 */
package app.launch2

@Suppress("unused")
class SplashActivity : LaunchActivity()
