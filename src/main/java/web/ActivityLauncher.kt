/*
 * ActivityLauncher in this package is WebPageActivity's nested Launcher under another name.
 */
package web

typealias ActivityLauncher = WebPageActivity.Launcher
