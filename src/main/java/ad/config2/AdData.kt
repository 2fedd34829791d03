/*
 * Holds one ad configuration entry of five values. The explicit overrides define equality, hashing
 * and the text form over all five values, replacing the ones a data class would otherwise
 * generate.
 */
package ad.config2

import ad.format.StringAppender
import ad.format.TextAppender
import app.strings.Strings

data class AdData(
    val platformId: Int,
    val adId: String,
    val model: String,
    val price: Int,
    val enable: Int
) {
    /**
     * Compares the fields in declaration order and returns false at the first mismatch, so two
     * entries are equal only when all five values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AdData) {
            return false
        }

        if (this.platformId != other.platformId) {
            return false
        }

        if (this.adId != other.adId) {
            return false
        }
        if (this.model != other.model) {
            return false
        }

        if (this.price != other.price) {
            return false
        }

        if (this.enable != other.enable) {
            return false
        }

        return true
    }

    /**
     * Folds the fields in the same order as equals, so equal entries hash alike, and Int
     * arithmetic wraps on overflow; e.g. platformId 2, price 5 and enable 1 with string hashes a
     * and m give (((2*31+a)*31+m)*31+5)*31+1.
     */
    override fun hashCode(): Int {
        var result = platformId
        result = result * 31 + adId.hashCode() // 31 is a prime number

        result = result * 31 + model.hashCode()

        result = result * 31 + price

        result = result * 31 + enable

        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(
            Strings.decrypt(
                "",
                ""
            )
        )
        TextAppender.append(sb, platformId, "", "")
        StringAppender.append(sb, adId, "", "")
        StringAppender.append(sb, model, "", "")
        TextAppender.append(sb, price, "", "")
        // The last field is appended directly rather than through an appender helper, and a
        // closing parenthesis ends the text.
        sb.append(enable)
        sb.append(')')
        return sb.toString()
    }
}
