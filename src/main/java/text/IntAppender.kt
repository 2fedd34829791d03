package text

/** Finishes a data class's toString: appends the value and the closing character. */
object IntAppender {
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Int, close: Char): String =
        builder.append(value).append(close).toString()
}
