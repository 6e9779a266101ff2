/*
 * Holder names cache.CacheManager; the alias adds no members or behaviour.
 */
package CacheManager

typealias Holder = cache.CacheManager
