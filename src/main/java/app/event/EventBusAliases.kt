package app.event

typealias EventBus = app.eventbus.EventBus
typealias EventDispatcher = app.eventbus.EventBus
typealias AppViewModelProvider = app.eventbus.ServiceLocator
typealias NotificationService = ForegroundService
