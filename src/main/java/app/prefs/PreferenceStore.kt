/*
 * Lets code in app.prefs name cache.CacheManager as PreferenceStore; both names mean the same
 * type.
 */
package app.prefs

typealias PreferenceStore = cache.CacheManager
