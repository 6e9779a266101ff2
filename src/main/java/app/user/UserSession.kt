/*
 * Makes user.UserSession reachable from app.user under the same name.
 */
package app.user

typealias UserSession = user.UserSession
