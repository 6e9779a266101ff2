/*
 * Store is another name for cache.CacheManager.
 */
package app.store

typealias Store = cache.CacheManager
