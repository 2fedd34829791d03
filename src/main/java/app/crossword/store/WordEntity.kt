/*
 * Room entity for the word_bank table, read through WordDao.
 */
package app.crossword.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 on insert lets Room assign the key.
 */
@Entity(tableName = "word_bank")
data class WordEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "word") val word: String
)
