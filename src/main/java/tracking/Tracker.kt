package tracking

import android.app.Application

/** The app's event tracker: registered for the application once the registry is up (AppInitializer). */
object Tracker {
    var application: Application? = null
        private set

    fun register(application: Application) {
        this.application = application
    }
}

/** The coin reward screen's event sender: the app's event reporter. */
typealias EventSender = app.analytics.EventReporter
