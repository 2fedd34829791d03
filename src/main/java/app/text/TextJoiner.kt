package app.text

/** Ends a toString: appends the last field's value and the closing character. */
object TextJoiner {

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()
}
