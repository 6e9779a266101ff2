/*
 * Lets loader code refer to app.ads.api.AdEventListener by the name AdFlyweightCallback.
 */
package app.ads.loader

typealias AdFlyweightCallback = app.ads.api.AdEventListener
