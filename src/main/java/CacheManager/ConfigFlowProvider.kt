/*
 * Lets callers refer to cache.CacheManager as ConfigFlowProvider; both names denote one type.
 */
package CacheManager

typealias ConfigFlowProvider = cache.CacheManager
