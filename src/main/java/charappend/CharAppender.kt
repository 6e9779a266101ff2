/*
 * Exposes util.CharAppender in the charappend package under the same name.
 */
package charappend

typealias CharAppender = util.CharAppender
