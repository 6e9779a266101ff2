/*
 * Lets this package name app.dialog.RewardListener without importing its full path.
 */
package reward

typealias RewardListener = app.dialog.RewardListener
