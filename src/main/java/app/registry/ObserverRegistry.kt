/*
 * Forwards process-wide start and stop events to an ObserverCallbacks, giving it notice when the
 * app moves to the foreground or background.
 */
package app.registry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.observer.ObserverCallbacks

/** Registers callbacks on the process lifecycle (ProcessLifecycleOwner). */
object ObserverRegistry {
    fun register(callbacks: ObserverCallbacks) {
        // Each call adds a new observer, so registering the same callbacks twice delivers each
        // event twice.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> callbacks.onStart()
                Lifecycle.Event.ON_STOP -> callbacks.onStop()
                else -> {}
            }
        })
    }
}
