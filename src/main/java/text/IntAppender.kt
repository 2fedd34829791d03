package text

/** Finishes a data class's toString: appends the value and the closing character. */
object IntAppender {
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Int, close: Char): String =
        builder.append(value).append(close).toString()

    /** The same for a value of any type (RateTier's rate, RateTierList's list). */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, close: Char): String =
        builder.append(value).append(close).toString()

    /** [appendAndClose] under the name QuestionAnswer's toString calls it by (text.ToStringFinisher.finish). */
    @JvmStatic
    fun finish(builder: StringBuilder, value: Any?, close: Char): String = appendAndClose(builder, value, close)
}
