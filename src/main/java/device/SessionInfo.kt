/*
 * Lets device code name the session manager SessionInfo.
 */
package device

typealias SessionInfo = Dddd114Ddd6.SessionManager
