/*
 * Names the app's FlyweightAd as AdFlyweight within this package.
 */
package adunit

typealias AdFlyweight = app.ads.api.FlyweightAd
