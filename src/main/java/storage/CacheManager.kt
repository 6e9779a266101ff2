/*
 * CacheManager in this package is cache.CacheManager under the same name.
 */
package storage

typealias CacheManager = cache.CacheManager
