/*
 * Wraps the RateTier list that parseList builds; toString passes it with ')' to appendAndClose.
 */
package app.wallet

import app.strings.Strings as Decoder
import text.IntAppender as Joiner

data class RateTierList(
    val list: List<RateTier>
)  {
    override fun toString(): String =
        Joiner.appendAndClose(StringBuilder().append(Decoder.decrypt("", "")), list, ')')
}
