/*
 * Names app.ralvito.TaskManager as CoinTasks for code in app.coins.
 */
package app.coins

typealias CoinTasks = app.ralvito.TaskManager
