/*
 * Names the app's FlyweightAd as AdFlyweight within this package.
 */
package adsdk

typealias AdFlyweight = app.ads.api.FlyweightAd
