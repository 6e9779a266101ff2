/*
 * CrosswordConfig names cache.CacheManager in the config package; it is the same type, with no
 * wrapper.
 */
package config

typealias CrosswordConfig = cache.CacheManager
