/*
 * Names app.ads.api.AdEventListener as AdListener within this package.
 */
package app.ad

typealias AdListener = app.ads.api.AdEventListener
