/*
 * A Room database with one QuestionAnswer table at schema version 1, reached through qaDao.
 */
package com.b.w.mobile.ui.qa.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.qa2.QuestionAnswer
import app.qa2.QuestionAnswerDao

@Database(entities = [QuestionAnswer::class], version = 1, exportSchema = false)
abstract class QADatabase: RoomDatabase() {

    abstract fun qaDao(): QuestionAnswerDao
}
