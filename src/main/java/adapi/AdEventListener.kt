/*
 * Makes app.ads.api.AdEventListener reachable in this package under the same name.
 */
package adapi

typealias AdEventListener = app.ads.api.AdEventListener
