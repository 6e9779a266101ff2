/*
 * Lets app.model code use app.events.AdEvent under the same name.
 */
package app.model

typealias AdEvent = app.events.AdEvent
