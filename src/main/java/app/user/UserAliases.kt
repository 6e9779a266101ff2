/*
 * Three names in app.user that all stand for user.UserManager.
 */
package app.user

typealias UserManager = user.UserManager
typealias UserInfoManager = user.UserManager
typealias UserState = user.UserManager
