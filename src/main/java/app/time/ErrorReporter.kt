package app.time

import app.log.Logger
import app.text2.StringLookup

/** Reports errors to the error log. */
object ErrorReporter {

    private val logger = Logger.withTag("ErrorReporter")

    fun report(msg: String?) = logger.error(msg)

    /** Reports a hidden string (text, key), read through the string facade; [owner] is the object the call was made for. */
    fun report(text: String, key: String, owner: Any?) = logger.error(StringLookup.decode(text, key))
}
