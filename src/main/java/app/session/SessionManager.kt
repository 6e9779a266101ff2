/*
 * Exposes Dddd114Ddd6.SessionManager as SessionManager inside app.session.
 */
package app.session

typealias SessionManager = Dddd114Ddd6.SessionManager
