/*
 * Names util.CharAppender ListAppender for the lists package.
 */
package lists

typealias ListAppender = util.CharAppender
