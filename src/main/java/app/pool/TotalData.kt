/*
 * Gives Tally a second name, TotalData, in the app.pool package.
 */
package app.pool

typealias TotalData = Tally
