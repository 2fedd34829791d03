/*
 * Room database with one QuestionAnswer table at schema version 1, reached through qaDao.
 */
package com.b.w.mobile.ui.qa.db

import BridaVex.QuestionAnswer
import BridaVex.QuestionAnswerDao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [QuestionAnswer::class], version = 1, exportSchema = false)
abstract class QADatabase : RoomDatabase() {
    abstract fun qaDao(): QuestionAnswerDao
}
