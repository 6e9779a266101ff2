/*
 * Names util.CharAppender NumberAppender for numbers code.
 */
package numbers

typealias NumberAppender = util.CharAppender
