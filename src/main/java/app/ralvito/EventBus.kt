/*
 * Brings app.eventbus.EventBus into app.ralvito under the same simple name, as an alias.
 */
package app.ralvito

typealias EventBus = app.eventbus.EventBus
