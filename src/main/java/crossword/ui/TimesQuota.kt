package crossword.ui

import ad.format.Appenders
import app.strings.Strings
import app.text.appendIntAndChar

data class TimesQuota(
    val freeTimes: Int,
    val awardedTimes: Int,
    val increaseTimes: Int,
    val passTimes: Int
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        Appenders.appendIntAndText(builder, freeTimes, "", "")
        Appenders.appendIntAndText(builder, awardedTimes, "", "")
        Appenders.appendIntAndText(builder, increaseTimes, "", "")
        return builder.appendIntAndChar(passTimes, ')')
    }
}
