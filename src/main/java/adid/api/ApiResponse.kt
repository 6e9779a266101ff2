package adid.api

import app.log.Logger

/** The advertising-id providers' log: the app's Logger, callable from Java. */
object ApiResponse {
    @JvmStatic
    fun log(msg: String) = Logger.log(msg)

    @JvmStatic
    fun logError(e: Throwable) = Logger.logException(e)

    @JvmStatic
    fun logException(e: Throwable) = Logger.logException(e)
}
