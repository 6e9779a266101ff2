/*
 * Implements TaskManager as a singleton that passes task reports to a lazily created
 * TaskRewardReporter and, for positions, also to a lazily created TaskReporter. Launch, daily and
 * session counters and a zero time are stored in CacheManager under keys from StringLookup, and
 * each reads 0 when unset. Each counter increment reads the stored value and writes it back plus
 * one, so a launch count of 4 becomes 5.
 */
package app.ralvito

import app.cache.CacheManager
import app.events.AdEvent
import app.events.TaskReporter
import ElviNex.TaskRewardReporter
import app.text2.StringLookup

object TaskManagerImpl : TaskManager {
    private val stateLazy = lazy {
        TaskRewardReporter()
    }
    private val coinStoreLazy = lazy {
        TaskReporter()
    }
    private val zeroTimeKey = StringLookup.decode("", "")
    private val sessionCountKey = StringLookup.decode("", "")
    private val launchCountKey = StringLookup.decode("", "")
    private val dailyCountKey = StringLookup.decode("", "")

    override fun reportCompletion(
        success: Boolean,
        isCompeted: Boolean,
        serverTaskParams: AdEvent?
    ) {
        // Completion goes only to state, and coinStore receives nothing here.
        state.reportCompletion(success, isCompeted, serverTaskParams)
        // Only touches the coin task manager so that it gets created
        coinStore.apply {}
    }

    override fun submitTaskPosition(
        taskPosition: String,
        serverTaskParams: AdEvent?
    ) {
        // Positions go to state before coinStore, and both get the same AdEvent.
        state.submitTaskPosition(taskPosition, serverTaskParams)
        coinStore.submitTaskPosition(taskPosition, serverTaskParams)
    }

    override fun isTaskFinished(): Boolean {
        return state.isTaskFinished()
    }

    override val progress: Float
        get() = 1f

    val launchCount: Int
        get() = CacheManager.instance.getInt(launchCountKey, 0)

    /**
     * Built on first access through stateLazy, so the reporter exists only once something reads
     * state.
     */
    internal val state by stateLazy

    @get:JvmName("getLocalTaskManager1")
    val localTaskManager: TaskManager get() = state

    fun incrementLaunchCount() {
        CacheManager.instance.setInt(launchCountKey, CacheManager.instance.getInt(launchCountKey, 0) + 1)
    }

    fun incrementDailyCount() {
        CacheManager.instance.setInt(dailyCountKey, CacheManager.instance.getInt(dailyCountKey, 0) + 1)
    }

    fun incrementSessionCount() {
        CacheManager.instance.setInt(
            sessionCountKey,
            CacheManager.instance.getInt(sessionCountKey, 0) + 1
        )
    }

    val dailyCount: Int
        get() = CacheManager.instance.getInt(dailyCountKey, 0)

    fun setZeroTime(zeroTime: Long) {
        CacheManager.instance.setLong(zeroTimeKey, zeroTime)
    }

    val zeroTime: Long
        get() = CacheManager.instance.getLong(zeroTimeKey, 0)

    /**
     * Exposes coinStore as a TaskManager, and reading it creates coinStore if it does not exist
     * yet.
     */
    val coinTaskManager: TaskManager get() = coinStore

    val coinStore by coinStoreLazy

    val sessionCount: Int
        get() = CacheManager.instance.getInt(sessionCountKey, 0)
}
