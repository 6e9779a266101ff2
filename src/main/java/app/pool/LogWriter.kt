/*
 * Sends each message to a logger looked up by tag on every call.
 */
package app.pool

import Log2.Logger
import app.text2.StringLookup

fun write(content: String) {
    val logger = Logger.forTag(StringLookup.resolve("", ""))
    logger.log(content)
}
