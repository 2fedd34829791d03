/*
 * Room database with WithdrawItem as its only entity at schema version 1, reached through the
 * itemDao accessor.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import app.wallet.WithdrawItem
import app.wallet.WithdrawItemDao

@Database(entities = [WithdrawItem::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase : RoomDatabase() {
    abstract fun itemDao(): WithdrawItemDao
}
