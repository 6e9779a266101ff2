package app.di

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
