/*
 * Four app.services names for app.eventbus types: Services duplicates ServiceLocator and EventNode
 * duplicates EventBus.
 */
package app.services

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator

typealias Services = app.eventbus.ServiceLocator
typealias EventNode = app.eventbus.EventBus
