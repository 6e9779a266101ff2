/*
 * Makes app.settings.AdSettings reachable in this package under the same name.
 */
package app.ads.settings

typealias AdSettings = app.settings.AdSettings
