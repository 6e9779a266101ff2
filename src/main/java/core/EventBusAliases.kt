/*
 * Makes app.eventbus's EventBus and ServiceLocator reachable from the core package.
 */
package core

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
