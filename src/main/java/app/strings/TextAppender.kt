/*
 * Passes build's arguments unchanged to util.TextAppender.buildAction, as
 * app.text.TextAppender.concat also does.
 */
package app.strings

object TextAppender {
    fun build(builder: StringBuilder, value: String?, text: String, key: String): String =
        util.TextAppender.buildAction(builder, value, text, key)
}
