/*
 * Gives TaskManager callers the TaskManagerImpl object through instance.
 */
package ralvito

import app.ralvito.TaskManager
import app.ralvito.TaskManagerImpl

object RalviToStore {
    val instance: TaskManager get() = TaskManagerImpl
}
