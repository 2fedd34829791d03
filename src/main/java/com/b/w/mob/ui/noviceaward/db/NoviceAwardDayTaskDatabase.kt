/*
 * Declares a Room database at schema version 1, with schema export turned off, that holds only
 * NoviceAwardDayTask rows and exposes them through its DAO getter.
 */
package com.b.w.mob.ui.noviceaward.db

import EEfff464f2f.NoviceAwardDayTask
import EEfff464f2f.NoviceAwardDayTaskDao

import androidx.annotation.NonNull as NonNull2

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [NoviceAwardDayTask::class], version = 1, exportSchema = false)
abstract class NoviceAwardDayTaskDatabase : RoomDatabase() {
    @NonNull2
    abstract fun getDayTaskDao(): NoviceAwardDayTaskDao
}
