package app.message

import app.logging.AnalyticsLogger

/** Hands a hidden string (text, key) to the object named last: a toast channel shows it. */
object MessageCenter {
    fun post(text: String, key: String, target: Any?) = AnalyticsLogger.log(text, key, target)
}
