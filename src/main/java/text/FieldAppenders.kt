/*
 * Two names, for string and int fields, that both mean ad.feed.Appenders.
 */
package text

typealias StringFieldAppender = ad.feed.Appenders

typealias IntFieldAppender = ad.feed.Appenders
