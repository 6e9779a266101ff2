/*
 * Room entity holding one novice reward-day task per row: its day and day mode, lock flag, type
 * and name, progress toward a total, whether its reward was received, and the reward amount.
 */
package app.schedule

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with id 0 lets Room assign the key; only the progress and received fields are var.
 */
@Entity(tableName = "novice_award_day_task")
data class NoviceAwardDayTask(
    @PrimaryKey(autoGenerate = true)
    val id: Int,

    @ColumnInfo("day")
    val day: Int,

    @ColumnInfo("day_mode")
    val dayMode: Int,

    @ColumnInfo("lock_status")
    val lockStatus: Boolean,

    @ColumnInfo("task_type")
    val taskType: Int,

    @ColumnInfo("task_name")
    val taskName: String,

    @ColumnInfo("task_progress_total")
    val taskProgressTotal: Int,

    @ColumnInfo("task_progress_current")
    var taskProgressCurrent: Int,

    @ColumnInfo("task_receive")
    var taskReceive: Boolean,

    @ColumnInfo("task_reward")
    val taskReward: Int,
)
