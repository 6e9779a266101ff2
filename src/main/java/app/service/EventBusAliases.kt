/*
 * Exposes app.eventbus's EventBus and ServiceLocator under names in app.service.
 */
package app.service

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
