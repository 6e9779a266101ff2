/*
 * Gives event bus code seven names, each of them an alias for one of just two types: EventBus and
 * ServiceLocator.
 */
package eventbus

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
typealias EventBusCore = app.eventbus.EventBus
typealias EventBusProvider = app.eventbus.ServiceLocator
typealias EventHub = app.eventbus.EventBus
typealias AppScopeViewModels = app.eventbus.ServiceLocator
typealias AppScopeViewModelProvider = app.eventbus.ServiceLocator
