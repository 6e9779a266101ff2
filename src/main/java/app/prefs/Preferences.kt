/*
 * Makes Preferences another name for cache.CacheManager, the same type that PreferenceStore also
 * names.
 */
package app.prefs

typealias Preferences = cache.CacheManager
