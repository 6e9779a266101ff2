/*
 * Lets app.cache code name cache.CacheManager by its own name.
 */
package app.cache

typealias CacheManager = cache.CacheManager
