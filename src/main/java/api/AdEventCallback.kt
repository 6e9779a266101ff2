/*
 * Gives app.ads.api.AdEventListener two names in this package, AdEventCallback and
 * AdEventListener.
 */
package api

typealias AdEventCallback = app.ads.api.AdEventListener

typealias AdEventListener = app.ads.api.AdEventListener
