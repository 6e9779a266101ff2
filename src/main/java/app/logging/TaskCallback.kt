/*
 * Receives taps on a novice award day task and changes to its overdue state.
 */
package app.logging

import app.schedule.NoviceAwardDayTask

interface TaskCallback {
    fun onTaskClick(task: NoviceAwardDayTask)
    fun onTaskOverdueChanged(task: NoviceAwardDayTask, overdue: Boolean)
}
