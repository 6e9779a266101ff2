/*
 * CharAppender in app.text refers to util.CharAppender.
 */
package app.text

typealias CharAppender = util.CharAppender
