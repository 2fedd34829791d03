/*
 * Wraps a flag; toString adds a decoded prefix and a closing parenthesis.
 */
package app.wallet

import app.strings.StringDecoder

data class WithdrawToken(val flag: String) {
    override fun toString(): String {
        return "${StringDecoder.decrypt("", "")}${flag})"
    }
}
