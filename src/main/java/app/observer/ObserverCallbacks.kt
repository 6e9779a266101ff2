package app.observer

/** Hears the app as a whole come to the foreground (onStart) and go to the background (onStop). */
interface ObserverCallbacks {
    fun onStart()
    fun onStop()
}
