/*
 * Holds a level's number, cell state and reward flag, with a toString that appends decoded labels
 * and then each field in order.
 */
package crossword.ui

import ad.format.Appenders
import app.text.TextJoiner as StringAppendHelper
import app.strings.Strings

data class LevelState(val levelInt: Int, val levelStatus: CellState, val reward: Boolean) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        Appenders.appendIntAndText(builder, levelInt, "", "")
        // The reward flag is appended last, followed by a closing ')'.
        return StringAppendHelper.appendBoolAndChar(
            builder.append(levelStatus).append(Strings.decode("", "")),
            reward,
            ')'
        )
    }
}
