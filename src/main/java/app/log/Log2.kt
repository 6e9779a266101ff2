/*
 * Gives Logger three more names in app.log, each fully interchangeable with it.
 */
package app.log

typealias Log2 = Logger

typealias AppLog = Logger

typealias LogUtil = Logger
