/*
 * Room database over the WordEntity table at schema version 1; Room generates the WordDao
 * accessor.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.crossword.store.WordDao
import app.crossword.store.WordEntity

@Database(entities = [WordEntity::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun getWordDao(): WordDao
}
