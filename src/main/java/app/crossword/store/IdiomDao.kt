/*
 * Looks up idiom_bank rows by id; an unmatched id yields an empty list.
 */
package app.crossword.store

import androidx.room.Dao
import androidx.room.Query

@Dao
interface IdiomDao {
    @Query("SELECT * FROM idiom_bank WHERE id=:id")
    fun findIdiomsById(id: Int): List<IdiomEntity>
}
