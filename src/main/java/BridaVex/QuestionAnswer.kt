/*
 * Defines a Room row in the question_answer table that holds one question with one correct and one
 * incorrect answer, stored in columns answer_0 and answer_1. Equality and hashing are written out
 * by hand over all four fields, and toString builds its text through appender helpers.
 */
package BridaVex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ad.format.StringAppender
import ad.format.TextAppender
import app.strings.Strings as Decoder
import text.IntAppender as ToStringFinisher

@Entity(tableName = "question_answer")
data class QuestionAnswer(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val question: String,
    @ColumnInfo(name = "answer_0")
    val answerCorrect: String,
    @ColumnInfo(name = "answer_1")
    val answerIncorrect: String,
) {
    /**
     * Two rows are equal only when id, question and both answers all match, and the same-instance
     * check returns true before any field is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionAnswer) return false

        if (id != other.id) return false
        if (question != other.question) return false
        if (answerCorrect != other.answerCorrect) return false
        if (answerIncorrect != other.answerIncorrect) return false

        return true
    }

    @Suppress("KotlinConstantConditions")
    override fun hashCode(): Int {
        // Starts from id and folds in each string with the factor 31, so hashCode agrees with
        // equals over the same four fields; for example, id 1 gives 31 plus the question's hash at
        // the second step.
        var result = id
        result = 31 * result + question.hashCode()
        result = 31 * result + answerCorrect.hashCode()
        result = 31 * result + answerIncorrect.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Decoder.decrypt("", ""))
        TextAppender.appendField(builder, id, "", "")
        StringAppender.appendField(builder, question, "", "")
        StringAppender.appendField(builder, answerCorrect, "", "")
        return ToStringFinisher.finish(builder, answerIncorrect, ')')
    }
}
