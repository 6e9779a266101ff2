/*
 * Makes cache.CacheManager reachable in this package under the same name.
 */
package ads.interstitial

typealias CacheManager = cache.CacheManager
