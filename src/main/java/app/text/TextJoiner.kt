package app.text

/** Ends a toString: appends the last field's value and the closing character. */
object TextJoiner {

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()

    /** The same for a Boolean field (crossword.ui.LevelState's reward). */
    @JvmStatic
    fun appendBoolAndChar(builder: StringBuilder, value: Boolean, end: Char): String = appendAndBuild(builder, value, end)
}

/** [TextJoiner.appendAndBuild] for an Int field, as crossword.ui.TimesQuota ends its toString. */
fun StringBuilder.appendIntAndChar(value: Int, end: Char): String = TextJoiner.appendAndBuild(this, value, end)
