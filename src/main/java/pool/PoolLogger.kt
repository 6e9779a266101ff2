package pool

import app.log.Logger

// Log lines of the login requests
object PoolLogger {
    fun write(message: String) = Logger.log(message)
}
