/*
 * Room database at version 1, without schema export, holding WithdrawItem rows and handing out
 * their WithdrawItemDao.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import app.reward2.WithdrawItem
import app.reward2.WithdrawItemDao

@Database(entities = [WithdrawItem::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase:RoomDatabase() {
    abstract fun withdrawItemDao():WithdrawItemDao
}
