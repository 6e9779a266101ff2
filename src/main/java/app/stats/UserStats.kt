/*
 * UserStats is user.UserManager under a name in app.stats.
 */
package app.stats

typealias UserStats = user.UserManager
