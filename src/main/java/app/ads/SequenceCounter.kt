/*
 * Keeps an in-memory count that is loaded once from the key-value store and written back on each
 * increment.
 */
package app.ads

import CacheManager.KeyValueStore
import text.StringLookup

// Counter persisted in the key-value store.
object SequenceCounter {

    val counterKey = StringLookup.string("", "")

    var count = 0
        private set

    init {
        // The count starts at 0 when nothing is stored.
        count = KeyValueStore.crosswordConfigFlow.getInt(StringLookup.string("", ""), 0)
    }

    fun increment() {
        count++
        KeyValueStore.crosswordConfigFlow.putInt(counterKey, count)
    }
}
