package app.text

/** Starts a StringBuilder with the given text (CounterViewModel builds its per-day key on it). */
object TextBuilder {
    @JvmStatic
    fun create(text: String): StringBuilder = StringBuilder(text)
}
