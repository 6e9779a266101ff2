/*
 * Keeps a clock offset taken from a server reply, and formats dates, weekdays and durations for
 * display. syncIfStale launches a request on a process-lifecycle scope and parses the reply with
 * parseApiResponse. It then stores the server timestamp and a local base time, which
 * elapsedSinceSync reads. Only the collector in syncIfStale writes these two fields.
 */
package app.store2

import androidx.lifecycle.ProcessLifecycleOwner
import app.config2.LifecycleScopes
import app.config2.typeTokenOf
import app.text2.StringLookup
import app.rpc2.RpcFlowClient
import app.net2.HttpClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object ServerClock {
    private val tag = StringLookup.decode("", "")

    /**
     * Server timestamp from the last reply, or 0 before any sync or when the reply has none.
     */
    private var serverElapsedMillis: Long = 0L
    /**
     * Local time minus the server timestamp, which is treated as seconds and multiplied by 1000.
     */
    private var syncBaseMillis: Long = 0L

    private val dateFormat = SimpleDateFormat(StringLookup.decode("", ""), Locale.CHINA)
    const val REFRESH_INTERVAL_MS = 30 * 60 * 1000

    fun elapsedSinceSync(): Long = System.currentTimeMillis() - syncBaseMillis

    fun formatDuration(seconds: Int): String {
        // For example, 3725 seconds gives h=1, m=2 and s=5.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(StringLookup.decode("", ""), h, m, s)
    }

    fun formatNow(): String = dateFormat.format(Date())

    fun weekdayOf(time: Long): String {
        val cal = Calendar.getInstance().apply { timeInMillis = time }
        // Uses the default time zone, and returns an empty string for any other value.
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY    -> StringLookup.decode("", "")
            Calendar.TUESDAY   -> StringLookup.decode("", "")
            Calendar.WEDNESDAY -> StringLookup.decode("", "")
            Calendar.THURSDAY  -> StringLookup.decode("", "")
            Calendar.FRIDAY    -> StringLookup.decode("", "")
            Calendar.SATURDAY  -> StringLookup.decode("", "")
            Calendar.SUNDAY    -> StringLookup.decode("", "")
            else -> ""
        }
    }

    fun formatTime(time: Long, pattern: String): String = SimpleDateFormat(pattern).format(Date(time))

    // Re-syncs with the server when the last sync is older than the refresh interval, or when forced.
    fun syncIfStale(ignoreInterval: Boolean = false) {
        // Before any sync both fields are 0, so the elapsed value is the full current epoch millis
        // and a sync always starts.
        if ((elapsedSinceSync() - serverElapsedMillis) > REFRESH_INTERVAL_MS || ignoreInterval) {
            val owner = ProcessLifecycleOwner.get()
            LifecycleScopes.lifecycleScopeOf("", "", owner, owner).launch {
                // The empty catch swallows request errors, so both fields keep their previous
                // values.
                RpcFlowClient.asFlow(HttpClient.client.request(StringLookup.decode("", "")), typeTokenOf(String::class.java))
                    .catch { }
                    .collect(object : FlowCollector<String> {
                        override suspend fun emit(value: String) {
                            val result = parseApiResponse(value)
                            serverElapsedMillis = result?.data?.timestamp ?: 0L
                            // For example, a timestamp of 1000 sets the base to now minus
                            // 1,000,000 ms.
                            syncBaseMillis = System.currentTimeMillis() - (result?.data?.timestamp ?: 0L) * 1000
                        }
                    })
            }
        }
    }
}
