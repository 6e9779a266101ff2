/*
 * Log2 is app.log.Logger under this package's name; nothing is added.
 */
package DallaRex

typealias Log2 = app.log.Logger
