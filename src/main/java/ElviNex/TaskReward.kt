/*
 * Carries the amount credited when a task completion is reported.
 */
package ElviNex

data class TaskReward(val reward: Int)
