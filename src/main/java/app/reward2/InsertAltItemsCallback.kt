/*
 * On success, launches insertAltItems on the IO dispatcher in a scope that LifecycleScopeFactory
 * builds from the process lifecycle owner; onFailed does nothing.
 */
package app.reward2

import androidx.lifecycle.ProcessLifecycleOwner
import app.config2.ActivityCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InsertAltItemsCallback : ResultCallback {
    override fun onSuccess() {
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", owner, owner)
            .launch(Dispatchers.IO) {
                insertAltItems()
            }
    }

    override fun onFailed() {
    }
}
