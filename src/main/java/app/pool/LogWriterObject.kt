package app.pool

/** LogWriter.kt's write() as LogWriter.logWrite(). */
object LogWriter {
    fun logWrite(content: String) = write(content)
}
