package app.widget

import android.widget.TextView

/** The profile tab's spelling of the text animator (AnimatedText.TextUpdateListener(view, format)): [TextUpdateListener]. */
object AnimatedText {
    @JvmStatic
    fun TextUpdateListener(view: TextView, format: String): app.widget.TextUpdateListener =
        app.widget.TextUpdateListener(view, format)
}
