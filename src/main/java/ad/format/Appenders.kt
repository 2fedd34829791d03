/*
 * Helpers that build toString text: each appends a value to the builder, then the text
 * Strings.decrypt returns for the str/key pair, and returns the same builder so calls chain.
 * appendAll, appendValue, appendIntAndText and every method of TextAppender, StringAppender and
 * TextAppenders delegate to Appenders.append, so they differ only in name; appendIfNotBlank alone
 * may leave the value out.
 */
package ad.format

import app.strings.Strings

/**
 * toString helpers: each appends a field's value and then the hidden label of the next field
 * (the text behind the str/key pair).
 */
object Appenders {

    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        builder.append(value).append(Strings.decrypt(str, key))

    @JvmStatic
    fun appendAll(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        append(builder, value, str, key)

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        append(builder, value, str, key)

    @JvmStatic
    fun appendIntAndText(builder: StringBuilder, value: Int, str: String, key: String): StringBuilder =
        append(builder, value, str, key)

    /** Appends the value only when it has text; the label always follows. */
    @JvmStatic
    fun appendIfNotBlank(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder {
        // A null value, or one whose toString is empty or only whitespace, appends nothing, so " "
        // yields just the label, whereas append would write the text "null" for a null value.
        if (value != null && value.toString().isNotBlank()) {
            builder.append(value)
        }
        return builder.append(Strings.decrypt(str, key))
    }
}

/** [Appenders] for number fields. */
object TextAppender {

    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        Appenders.append(builder, value, str, key)

    @JvmStatic
    fun appendThen(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        Appenders.append(builder, value, str, key)

    @JvmStatic
    fun appendField(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        Appenders.append(builder, value, str, key)
}

/** [Appenders] for text fields. */
object StringAppender {

    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        Appenders.append(builder, value, str, key)

    @JvmStatic
    fun appendThen(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        Appenders.append(builder, value, str, key)

    @JvmStatic
    fun appendField(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        Appenders.append(builder, value, str, key)
}

/**
 * Holds only appendValue, which is the same as Appenders.append.
 */
object TextAppenders {

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, str: String, key: String): StringBuilder =
        Appenders.append(builder, value, str, key)
}
