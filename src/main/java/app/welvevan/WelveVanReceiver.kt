/*
 * Turns broadcasts into event-bus posts and sets up the bus subscribers that act on them. start
 * has to run first, because it registers the receiver. onReceive then maps each matching action to
 * an event and posts it under its class name, which is the same key each subscription in start
 * listens on. The registered flag stops a second start from registering again, and release cancels
 * the start coroutine.
 */
package app.welvevan

import Dooo9ooD388.ContextHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.event.PowerState
import app.event.RetryMarker
import app.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import welvevan.RecallMonitor

/**
 * The device's screen broadcasts (the system's, and ScreenStateMonitor's as the app's own actions), posted on the
 * event bus as the monitors' events: the screen turning on or off as [PowerState], which RecallMonitor answers, the
 * user unlocking as [RetryMarker], which WelveVanController answers. Registered once for the process when the launch
 * screen starts it.
 */
class WelveVanReceiver : BroadcastReceiver() {
    private var job: Job? = null
    /**
     * Set before registering, so any later start goes straight to onStarted. release does not
     * clear it.
     */
    private var registered = false

    fun start(scope: CoroutineScope, onStarted: (() -> Unit)?) {
        job = scope.launch {
            if (!registered) {
                registered = true
                val context = ContextHolder.getInstance().getAppContext()
                val filter = IntentFilter()
                listOf(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT).forEach(filter::addAction)
                // The app's own actions are the package name with the action's name appended, so
                // they sit in the filter beside the system actions.
                listOf(DeviceAction.ACTION_SCREEN_ON, DeviceAction.ACTION_SCREEN_OFF, DeviceAction.ACTION_USER_PRESENT)
                    .forEach { filter.addAction(it.getRealAction(context)) }
                // Not exported, so other apps cannot send to this receiver. System broadcasts such
                // as screen on and screen off still arrive.
                ContextCompat.registerReceiver(context, this@WelveVanReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                val bus = EventBus.getInstance(EventBus::class.java)
                val owner = ProcessLifecycleOwner.get()
                // Each subscription key is an event class name, the same key onReceive posts
                // under. Delivery is on the main thread, tied to the process lifecycle from
                // CREATED.
                bus.subscribe(owner, RetryMarker::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main, false) { event: RetryMarker ->
                    WelveVanController.onErrorEvent(event)
                }
                bus.subscribe(owner, PowerState::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main, false) { event: PowerState ->
                    RecallMonitor.onSyncEvent(event)
                }
            }
            onStarted?.invoke()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Each branch takes either the system action or the app's own form of it; a null or
        // unlisted action returns without posting.
        val event: Any = when (intent.action) {
            Intent.ACTION_SCREEN_ON, DeviceAction.ACTION_SCREEN_ON.getRealAction(context) -> PowerState(true)
            Intent.ACTION_SCREEN_OFF, DeviceAction.ACTION_SCREEN_OFF.getRealAction(context) -> PowerState(false)
            Intent.ACTION_USER_PRESENT, DeviceAction.ACTION_USER_PRESENT.getRealAction(context) -> RetryMarker()
            else -> return
        }
        EventBus.getInstance(EventBus::class.java).post(event.javaClass.name, event, 0)
    }

    fun handle(status: Int?, isMediationAd: Boolean, then: () -> Unit) {
        then()
    }

    fun release() {
        // Cancelling stops only a start whose coroutine has not yet run; the receiver registration
        // and bus subscriptions already made stay in place.
        job?.cancel()
        job = null
    }

    companion object {
        val instance: WelveVanReceiver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WelveVanReceiver() }
    }
}
