/*
 * Room DAO whose queries return Flows that re-emit when the table changes, so the suspend writes
 * below show up in observers.
 */
package app.schedule

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface NoviceAwardDayTaskDao {
    @Query("SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode")
    fun observeTasksByDayMode(dayMode: Int): Flow<List<NoviceAwardDayTask>>

    /**
     * Only type-1 tasks of that mode on or before the given day are set to 1; for example, day 3
     * covers days 1 to 3.
     */
    @Query("UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1")
    suspend fun markTasksCompleted(dayMode: Int, day: Int)

    /**
     * SUM over no matching rows gives SQL NULL, hence Int?.
     */
    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1")
    fun observeTaskRewardSum(dayMode: Int): Flow<Int?>

    @Update
    suspend fun updateTask(task: NoviceAwardDayTask)
}
