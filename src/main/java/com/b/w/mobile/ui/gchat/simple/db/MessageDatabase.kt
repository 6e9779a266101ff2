/*
 * Room database holding one Message table; Room generates the concrete subclass at build time.
 */
package com.b.w.mobile.ui.gchat.simple.db

import chat.Message
import app.data.dao.GroupMessageDao
import Annotations.Accessor

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing Message's columns requires raising this version and supplying a migration.
 */
@Database(entities = [Message::class], version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {
    /**
     * Room implements this accessor, returning the DAO instance.
     */
    @Accessor
    abstract fun messageDao(): GroupMessageDao
}
