package app.wallet

import app.strings.Strings as Decoder
import text.Joiner

data class RateTierList(
    val list: List<RateTier>
)  {
    override fun toString(): String =
        Joiner.appendAndClose(StringBuilder().append(Decoder.decrypt("", "")), list, ')')
}
