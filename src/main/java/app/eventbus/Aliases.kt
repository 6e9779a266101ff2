package app.eventbus

typealias EventBusCore = EventBus
typealias EventBusProvider = ServiceLocator
typealias ServiceRegistry = ServiceLocator
typealias AccountHost = EventBus

typealias BusProvider = ServiceLocator
typealias ScopeViewModelProvider = ServiceLocator
