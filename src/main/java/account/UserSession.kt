/*
 * UserSession in this package is user.UserSession itself, not a copy.
 */
package account

typealias UserSession = user.UserSession
