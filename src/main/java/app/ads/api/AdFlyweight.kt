/*
 * Gives FlyweightAd a second name, AdFlyweight, for code in this package.
 */
package app.ads.api

typealias AdFlyweight = FlyweightAd
