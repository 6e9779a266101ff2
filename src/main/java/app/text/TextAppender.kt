/*
 * concat hands its four arguments straight to util.TextAppender.buildAction and returns that
 * result.
 */
package app.text

object TextAppender {
    fun concat(builder: StringBuilder, value: String?, text: String, key: String): String =
        util.TextAppender.buildAction(builder, value, text, key)
}
