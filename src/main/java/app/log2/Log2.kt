/*
 * Makes app.log.Logger reachable as Log2 from the app.log2 package.
 */
package app.log2

typealias Log2 = app.log.Logger
