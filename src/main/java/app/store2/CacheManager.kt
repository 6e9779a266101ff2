/*
 * Callers in app.store2 reach cache.CacheManager through this CacheManager alias.
 */
package app.store2

typealias CacheManager = cache.CacheManager
