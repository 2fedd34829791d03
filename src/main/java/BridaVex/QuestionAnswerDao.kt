/*
 * Declares the Room lookup of question_answer rows by their id.
 */
package BridaVex

import androidx.room.Dao
import androidx.room.Query

@Dao
interface QuestionAnswerDao {
    @Query("SELECT * FROM question_answer WHERE id=:id")
    fun findById(id: Int): List<QuestionAnswer>
}
