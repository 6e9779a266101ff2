package app.welvevan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The launch screen's part in the reward flow: started with the screen's scope, it lets the launch go on once
 * the task status is handled, and is released with the screen.
 */
class WelveVanReceiver {
    private var job: Job? = null

    fun start(scope: CoroutineScope, onStarted: (() -> Unit)?) {
        job = scope.launch { onStarted?.invoke() }
    }

    fun handle(status: Int?, isMediationAd: Boolean, then: () -> Unit) {
        then()
    }

    fun release() {
        job?.cancel()
        job = null
    }

    companion object {
        val instance: WelveVanReceiver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WelveVanReceiver() }
    }
}
