package app.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App-wide event bus: events are posted under a name (the event class's name) and delivered to the observers
 * of that name while their lifecycle is at least the given state. A sticky observer also gets the last event
 * posted before it subscribed.
 */
class EventBus {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val stickyFlows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    private fun flowOf(eventName: String, sticky: Boolean): MutableSharedFlow<Any> =
        (if (sticky) stickyFlows else flows).computeIfAbsent(eventName) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = owner.lifecycleScope.launch {
        owner.lifecycle.whenStateAtLeast(minState) {
            flowOf(eventName, isSticky).collect { value ->
                withContext(dispatcher) { onReceived(value as T) }
            }
        }
    }

    fun <T : Any> subscribe(
        owner: LifecycleOwner, eventName: String, state: Lifecycle.State, dispatcher: CoroutineDispatcher,
        sticky: Boolean, subscriber: (T) -> Unit
    ): Job = observeEvent(owner, eventName, state, dispatcher, sticky, subscriber)

    fun <T : Any> observe(
        owner: LifecycleOwner, dataType: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
        removeWhenMatched: Boolean, handle: (T) -> Unit
    ): Job = observeEvent(owner, dataType, minState, dispatcher, removeWhenMatched, handle)

    fun <T : Any> register(
        owner: LifecycleOwner, eventName: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
        isSticky: Boolean, onReceived: (T) -> Unit
    ): Job = observeEvent(owner, eventName, minState, dispatcher, isSticky, onReceived)

    /** Delivers [value] to the observers of [eventName] after [timeMillis]; sticky observers keep it. */
    fun postEvent(eventName: String, value: Any, timeMillis: Long) {
        val targets = listOf(flowOf(eventName, false), flowOf(eventName, true))
        if (timeMillis <= 0) {
            targets.forEach { it.tryEmit(value) }
        } else {
            scope.launch {
                delay(timeMillis)
                targets.forEach { it.emit(value) }
            }
        }
    }

    fun post(eventName: String, value: Any, timeMillis: Long) = postEvent(eventName, value, timeMillis)
    fun postDelayed(eventName: String, value: Any, timeMillis: Long) = postEvent(eventName, value, timeMillis)
    fun postSticky(eventName: String, value: Any, timeMillis: Long) = postEvent(eventName, value, timeMillis)
    fun schedule(eventName: String, value: Any, timeMillis: Long) = postEvent(eventName, value, timeMillis)
    fun send(eventName: String, value: Any, timeMillis: Long) = postEvent(eventName, value, timeMillis)
    fun sendPriorityEvent(eventName: String, value: Any, timeMillis: Long) = postEvent(eventName, value, timeMillis)
    fun unregister(eventName: String, value: Any, timeMillis: Long) = postEvent(eventName, value, timeMillis)

    companion object {
        @JvmStatic
        fun <T : Any> getInstance(type: Class<T>): T = ServiceLocator.get(type)
    }
}
