/*
 * Room database with one IdiomEntity table at schema version 1, whose IdiomDao accessor Room
 * implements.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.crossword.store.IdiomDao
import app.crossword.store.IdiomEntity

@Database(entities = [IdiomEntity::class], version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun getIdiomDao(): IdiomDao
}
