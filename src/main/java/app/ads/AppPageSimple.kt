/*
 * A second name in this package for the AdSettings alias, and so for app.settings.AdSettings.
 */
package app.ads

typealias AppPageSimple = AdSettings
