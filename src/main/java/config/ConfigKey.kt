/*
 * ConfigKey is app.urls.NamedBaseUrl under another name, for config code.
 */
package config

typealias ConfigKey = app.urls.NamedBaseUrl
