/*
 * Names TaskManagerImpl as CoinTasks in app.ralvito; it adds no new type or behavior.
 */
package app.ralvito

typealias CoinTasks = TaskManagerImpl
