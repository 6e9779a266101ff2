/*
 * AdSettings in this package is app.settings.AdSettings under the same name.
 */
package settings

typealias AdSettings = app.settings.AdSettings
