package registry

import android.app.Application
import android.util.Log
import app.text2.RegistryListener
import Dddd114Ddd6.SessionManager
import app.store2.ServerClock

/**
 * The app's run state as the code steps through it: set up (init), started and ended, and a count of the
 * places the code marks on its way.
 */
object AppRegistry {
    var initialized = false
        private set
    var started = false
        private set

    fun getInstance(): AppRegistry = this
    fun instance(): AppRegistry = this
    @get:JvmName("instanceValue")
    val instance: AppRegistry get() = this
    fun current(): AppRegistry = this

    fun init() {
        initialized = true
    }

    var config: RegistryConfig? = null
        private set

    /** Registers the app with its config; the registry is set up at once, so the callback hears it now. */
    fun register(application: Application, config: RegistryConfig, listener: RegistryListener, callback: RegistryCallback) {
        this.config = config
        init()
        callback.onInit()
    }

    fun initialize() = init()
    fun refresh() = init()

    fun start() {
        started = true
    }

    fun begin() = start()

    fun end() {
        started = false
    }

    fun isAppInUse(): Boolean = started

    fun getClock(): ServerClock = ServerClock

    fun getSession(): Session = Session
    fun sessionManager(): SessionManager = SessionManager
    fun getTracker(): Tracker = Tracker
    val callback: Callback get() = Callback

    fun log() {
        Log.d("AppRegistry", "initialized=$initialized started=$started marks=${Tracker.marks}")
    }

    object Session {
        fun start() = AppRegistry.start()
    }

    object Tracker {
        var marks = 0
            private set

        fun mark() {
            marks++
        }

        fun track() = mark()
    }

    object Callback {
        fun prepare() = AppRegistry.init()
    }
}
