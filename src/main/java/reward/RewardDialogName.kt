/*
 * Lets this package name app.reward.RewardDialog without importing its full path.
 */
package reward

typealias RewardDialog = app.reward.RewardDialog
