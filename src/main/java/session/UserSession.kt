/*
 * UserSession in this package is user.UserManager under another name.
 */
package session

typealias UserSession = user.UserManager
