package core

import app.time.AppContextHolder

/** The app's resources, reached without a context at hand. */
object ResourceProvider {
    fun getString(resId: Int): String = AppContextHolder.getAppContext().getString(resId)
}
