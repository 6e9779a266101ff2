/*
 * TypeTokens names app.config2.ParserFactory for code in the core package.
 */
package core

typealias TypeTokens = app.config2.ParserFactory
