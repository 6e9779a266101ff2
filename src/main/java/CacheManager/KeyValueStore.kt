/*
 * KeyValueStore is cache.CacheManager; any call through it reaches that class.
 */
package CacheManager

typealias KeyValueStore = cache.CacheManager
