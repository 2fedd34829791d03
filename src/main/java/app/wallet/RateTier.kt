/*
 * Holds one tier's level, count and rate; parseItem builds these from JSON objects and
 * RateTierList groups them.
 */
package app.wallet

import text.IntAppender as Closers
import ad.format.Appenders
import app.strings.Strings as Decoder

data class RateTier(
    val level: Int,
    val cnt: Int,
    val rate: String
) {
    /**
     * Writes a decoded prefix, adds level and cnt through Appenders.appendValue, then hands rate
     * and ')' to appendAndClose.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Decoder.decrypt("", ""))
        Appenders.appendValue(builder, level, "", "")
        Appenders.appendValue(builder, cnt, "", "")
        return Closers.appendAndClose(builder, rate, ')')
    }
}
