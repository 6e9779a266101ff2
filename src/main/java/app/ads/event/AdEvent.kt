/*
 * Lets code in this package name app.events.AdEvent simply as AdEvent.
 */
package app.ads.event

typealias AdEvent = app.events.AdEvent
