/*
 * Declares the task-reporting contract, with a companion that sends static calls to the
 * TaskManagerImpl singleton.
 */
package app.ralvito

import app.events.AdEvent

interface TaskManager {
    fun reportCompletion(success: Boolean, isCompeted: Boolean = true, serverTaskParams: AdEvent? = null)
    fun submitTaskPosition(taskPosition: String, serverTaskParams: AdEvent? = null)
    fun isTaskFinished(): Boolean
    val progress: Float

    companion object {
        val instance: TaskManagerImpl get() = TaskManagerImpl
        fun reporter(): TaskManager = instance
        /**
         * Reports with isCompeted true and no AdEvent, using the interface defaults.
         */
        fun reportCompletion(success: Boolean) = instance.reportCompletion(success)
    }
}
