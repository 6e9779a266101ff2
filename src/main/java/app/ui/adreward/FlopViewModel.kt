/*
 * Keeps a counter and a boolean flag as state flows. Each is loaded from CacheManager when the
 * view model is built and written back whenever a method changes it, so the cached values outlive
 * the instance.
 */
package app.ui.adreward

import android.app.Application
import app.cache.CacheManager
import app.config2.AppViewModel
import app.store2.TimeSource
import app.text.builder.TextBuilder
import app.text2.StringLookup
import app.time.floorToHour
import kotlinx.coroutines.flow.MutableStateFlow

class FlopViewModel(application: Application) : AppViewModel(application) {

    val maxCount = 5

    val counterKey = StringLookup.decode("", "")
    val flagKey = StringLookup.decode("", "")

    // The stored count is keyed by counterKey plus the clock value floored to the hour.
    val countState = MutableStateFlow(
        CacheManager.getInstance().getInt(
            TextBuilder
                .start(counterKey)
                .append(
                    TimeSource.ServerClock.elapsedSinceSync().floorToHour()
                ).toString(), 30
        )
    )

    /**
     * If no flag has been stored yet, the state starts as true.
     */
    val floppedState = MutableStateFlow(
        CacheManager.getInstance().getBoolean(flagKey, true)
    )

    /**
     * Lowers the count by one and stores it under the hour key computed at call time. In an hour
     * with nothing stored, the count starts at 30, so the first call stores 29.
     */
    fun decrementCount() {
        countState.value = countState.value - 1
        CacheManager.getInstance().putInt(
            counterKey + TimeSource.ServerClock.elapsedSinceSync().floorToHour(),
            countState.value
        )
    }

    fun updateFlopped(value: Boolean) {
        floppedState.value = value
        CacheManager.getInstance().putBoolean(flagKey, value)
    }
}
