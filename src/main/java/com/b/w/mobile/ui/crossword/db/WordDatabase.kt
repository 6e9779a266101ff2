/*
 * Room database over the single WordEntity table at schema version 1, accessed through WordDao;
 * Room generates the implementation.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.WordDao
import app.dao.WordEntity

@Database(entities = [WordEntity::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun getWordDao(): WordDao
}
