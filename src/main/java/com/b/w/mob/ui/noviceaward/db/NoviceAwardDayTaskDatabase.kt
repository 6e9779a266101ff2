/*
 * Room database over the NoviceAwardDayTask table at schema version 1, with schema export off;
 * Room generates the implementation behind the DAO getter.
 */
package com.b.w.mob.ui.noviceaward.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.schedule.NoviceAwardDayTask
import app.schedule.NoviceAwardDayTaskDao

/** 新手奖励每日任务数据库 */
@Database(entities = [NoviceAwardDayTask::class], version = 1, exportSchema = false)
abstract class NoviceAwardDayTaskDatabase : RoomDatabase() {
  abstract fun getDayTaskDao(): NoviceAwardDayTaskDao
}
