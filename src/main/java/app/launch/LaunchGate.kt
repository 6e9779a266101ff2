/*
 * Sets a tagged launch flag in the cache store; the readiness check runs the registry callback's
 * prepare step and then asks the session manager.
 */
package app.launch

import app.text2.TextTable
import registry.AppRegistry
import Dddd114Ddd6.SessionManager

object LaunchGate {
    @JvmField
    val ENTRY_TAG = TextTable.lookup("", "")

    fun setLaunchFlag() {
        CacheManager.Store.get().setFlag(ENTRY_TAG, true)
    }

    val isLaunchReady: Boolean
        get() {
            AppRegistry.callback.prepare()
            return SessionManager.isReady()
        }
}
