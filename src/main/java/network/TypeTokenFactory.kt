/*
 * Names app.config2's ParserFactory TypeTokens for network code.
 */
package network

typealias TypeTokens = app.config2.ParserFactory
