/*
 * Names the event bus and the service locator for locator code.
 */
package locator

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
