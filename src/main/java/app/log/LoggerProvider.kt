/*
 * LoggerProvider is one more app.log name for the Logger class itself.
 */
package app.log

typealias LoggerProvider = Logger
