package hook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs work off the main thread, then its follow-up on the main thread. */
object HookTools {
    val instance get() = this

    fun runAsync(task: () -> Unit, onDone: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            task()
            withContext(Dispatchers.Main) { onDone() }
        }
    }
}
