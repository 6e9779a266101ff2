/*
 * Names util.CharAppender ListAppender for the listappend package.
 */
package listappend

typealias ListAppender = util.CharAppender
