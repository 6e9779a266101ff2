package app.log

import android.util.Log
import app.text2.StringLookup

/**
 * Writes messages to android.util.Log under its tag. The companion is the app-wide logger: it logs under the
 * default tag and hands out tagged loggers under every name the code asks for one by.
 */
open class Logger(private val logTag: String = "Logger") {

    fun log(msg: Any?) = writeLog(Log.DEBUG, msg)
    fun d(msg: Any?) = writeLog(Log.DEBUG, msg)
    fun debug(msg: Any?) = writeLog(Log.DEBUG, msg)
    fun debug(msg: Any?, value: Any?) = writeLog(Log.DEBUG, "$msg$value")
    fun write(msg: Any?) = writeLog(Log.DEBUG, msg)
    fun message(msg: Any?) = writeLog(Log.DEBUG, msg)
    fun record(msg: Any?) = writeLog(Log.DEBUG, msg)
    fun log_debug(msg: Any?) = writeLog(Log.DEBUG, msg)
    fun i(msg: Any?) = writeLog(Log.INFO, msg)
    fun info(msg: Any?) = writeLog(Log.INFO, msg)
    fun warn(msg: Any?) = writeLog(Log.WARN, msg)
    fun w(msg: Any?) = writeLog(Log.WARN, msg)
    fun e(msg: Any?) = writeLog(Log.ERROR, msg)
    fun error(msg: Any?) = writeLog(Log.ERROR, msg)
    fun logError(msg: Any?) = writeLog(Log.ERROR, msg)
    fun logException(e: Throwable) = writeLog(Log.ERROR, e)
    fun logError(tag: String, msg: String, e: Throwable) { Log.e(tag, msg, e) }

    /** Logs a hidden string (text, key), read through the string facade; [owner] is the object the call was made for. */
    fun logError(text: String, key: String, owner: Any?) = writeLog(Log.ERROR, StringLookup.decode(text, key))

    private fun writeLog(priority: Int, msg: Any?) {
        Log.println(priority, logTag, if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString())
    }

    companion object : Logger() {
        fun withTag(tag: String) = Logger(tag)
        fun forTag(tag: String) = Logger(tag)
        fun tag(tag: String) = Logger(tag)
        fun tagged(tag: String) = Logger(tag)
        fun of(tag: String) = Logger(tag)
        fun get(tag: String) = Logger(tag)
        fun getLogger(tag: String) = Logger(tag)
        fun instanceForGroup(tag: String) = Logger(tag)
        fun channel(tag: String) = Logger(tag)
        fun trace(tag: String) = Logger(tag)
        fun section(tag: String) = Logger(tag)

        val instance get() = this
        val shared get() = this
        val writer get() = this
        val logger get() = this

        /** As `Log2.Logger`: Log2 names this class. */
        @get:JvmName("getLog2Logger")
        val Logger get() = this
    }
}
