package listformat

/** Ends a toString: appends the last field's value and the closing character. */
object ListAppender {

    @JvmStatic
    fun join(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()
}
