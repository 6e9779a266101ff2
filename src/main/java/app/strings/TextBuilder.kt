/*
 * create returns a new StringBuilder seeded with text, made by app.text.builder.TextBuilder.start.
 */
package app.strings

object TextBuilder {
    fun create(text: String): StringBuilder = app.text.builder.TextBuilder.start(text)
}
