/*
 * In app.task, ServiceRegistry means app.eventbus.ServiceLocator, not
 * app.services.ServiceRegistry.
 */
package app.task

typealias ServiceRegistry = app.eventbus.ServiceLocator
