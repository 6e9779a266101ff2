/*
 * Reaches app.time.ErrorReporter from this package, as a type and as a report call.
 */
package reporting

typealias ErrorReporter = app.time.ErrorReporter

fun report(msg: String?) = app.time.ErrorReporter.report(msg)
