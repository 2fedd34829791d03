package app.wallet

import strings.Decoder
import text.IntAppender

data class CoinCount(val coinNum: Int) {

    override fun toString(): String =
        IntAppender.appendAndClose(StringBuilder().append(Decoder.decrypt("", "")), coinNum, ')')
}
