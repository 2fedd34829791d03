package com.b.w.mobile.ui.gchat.simple.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.groupchat.db.GroupMessageDao
import app.messages2.GroupMessage

/** The group chat's database, opened from the prefilled asset by app.groupchat.db.PrefilledDbProvider. */
@Database(entities = [GroupMessage::class], version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {

    abstract fun groupMessageDao(): GroupMessageDao
}
