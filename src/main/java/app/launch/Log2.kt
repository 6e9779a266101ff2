/*
 * Lets code in app.launch refer to the logger type from app.log by this short local name.
 */
package app.launch

typealias Log2 = app.log.Logger
