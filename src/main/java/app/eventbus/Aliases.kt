package app.eventbus

typealias EventBusCore = EventBus
typealias EventBusProvider = ServiceLocator
typealias ServiceRegistry = ServiceLocator
