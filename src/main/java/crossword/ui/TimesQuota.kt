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
    /** Every n-th level of the strip shows the reward icon: the pass count (5, the strip's default). */
    val featuredInterval: Int get() = passTimes

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        Appenders.appendIntAndText(builder, freeTimes, "", "")
        Appenders.appendIntAndText(builder, awardedTimes, "", "")
        Appenders.appendIntAndText(builder, increaseTimes, "", "")
        return builder.appendIntAndChar(passTimes, ')')
    }
}
