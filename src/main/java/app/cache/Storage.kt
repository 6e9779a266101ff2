/*
 * Names cache.CacheManager as Storage, the same type CacheManager aliases.
 */
package app.cache

typealias Storage = cache.CacheManager
