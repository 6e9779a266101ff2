/*
 * ConfigManager names app.config2.ConfigStore for core; both names refer to one type.
 */
package core

typealias ConfigManager = app.config2.ConfigStore
