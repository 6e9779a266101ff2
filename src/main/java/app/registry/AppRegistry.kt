/*
 * Exposes registry.AppRegistry as app.registry.AppRegistry, an alias rather than a separate class.
 */
package app.registry

typealias AppRegistry = registry.AppRegistry
