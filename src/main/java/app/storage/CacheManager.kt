/*
 * CacheManager in app.storage is cache.CacheManager, the same type as Store and
 * app.store2.CacheManager.
 */
package app.storage

typealias CacheManager = cache.CacheManager
