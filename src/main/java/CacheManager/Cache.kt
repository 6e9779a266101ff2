/*
 * Lets code in this package name cache.CacheManager as Cache.
 */
package CacheManager

typealias Cache = cache.CacheManager
