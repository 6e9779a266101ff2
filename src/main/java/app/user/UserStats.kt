/*
 * UserStats and UserStore both name user.UserStatus from within app.user.
 */
package app.user

typealias UserStats = user.UserStatus
typealias UserStore = user.UserStatus
