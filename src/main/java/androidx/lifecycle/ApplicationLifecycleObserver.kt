package androidx.lifecycle

/**
 * Watches the app's process lifecycle (added to ProcessLifecycleOwner as [SINGLETON]): whether the app is in
 * the background, and whether it is still in its cold launch (not yet sent to the background once).
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {
    var canChangeIcon = true

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isInBackground = true
        coldLaunch = false
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        var isInBackground = false
            private set

        private var coldLaunch = true

        @JvmStatic
        fun isColdLaunch() = coldLaunch
    }
}
