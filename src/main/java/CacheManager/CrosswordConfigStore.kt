/*
 * CrosswordConfigStore is cache.CacheManager under another name, not a separate type.
 */
package CacheManager

typealias CrosswordConfigStore = cache.CacheManager
