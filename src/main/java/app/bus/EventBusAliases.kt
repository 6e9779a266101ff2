/*
 * Gives app.bus code the app.eventbus bus and service locator names.
 */
package app.bus

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
