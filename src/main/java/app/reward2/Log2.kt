/*
 * Makes Log2 in app.reward2 an alias of app.log.Logger.
 */
package app.reward2

typealias Log2 = app.log.Logger
