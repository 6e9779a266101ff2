/*
 * Lets app.reward2 refer to app.dialog.RewardListener by the simple name RewardListener.
 */
package app.reward2

typealias RewardListener = app.dialog.RewardListener
