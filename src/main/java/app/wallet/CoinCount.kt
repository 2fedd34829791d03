/*
 * Holds a coin number; toString passes coinNum and ')' to IntAppender.appendAndClose after a
 * decoded prefix.
 */
package app.wallet

import app.strings.Strings as Decoder
import text.IntAppender

data class CoinCount(val coinNum: Int) {

    override fun toString(): String =
        IntAppender.appendAndClose(StringBuilder().append(Decoder.decrypt("", "")), coinNum, ')')
}
