/*
 * Lets format code call the ad feed Appenders ClosingAppender.
 */
package format

typealias ClosingAppender = ad.feed.Appenders
