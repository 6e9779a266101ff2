package app.text.builder

/** Starts a text to append to. */
object TextBuilder {
    fun start(text: String): StringBuilder = StringBuilder(text)
}
