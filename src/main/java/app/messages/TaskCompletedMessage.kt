/*
 * Names ElviNex.TaskPositionReward as TaskCompletedMessage inside the app.messages package.
 */
package app.messages

typealias TaskCompletedMessage = ElviNex.TaskPositionReward
