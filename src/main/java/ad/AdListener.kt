/*
 * AdListener names app.ads.api.AdEventListener for code in package ad.
 */
package ad

typealias AdListener = app.ads.api.AdEventListener
