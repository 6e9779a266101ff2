/*
 * Names the app's FlyweightAd as AdFlyweight within this package.
 */
package adcore

typealias AdFlyweight = app.ads.api.FlyweightAd
