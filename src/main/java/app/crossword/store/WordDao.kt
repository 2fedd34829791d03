/*
 * Fetches just the word column of word_bank for an id, empty if none.
 */
package app.crossword.store

import androidx.room.Dao
import androidx.room.Query

@Dao
interface WordDao {
    @Query("SELECT word FROM word_bank WHERE id=:id")
    fun findWordById(id: Int): List<String>
}
