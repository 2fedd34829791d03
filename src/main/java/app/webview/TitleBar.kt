package app.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The web page's title bar: the page title (or the address, for internal pages). */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Empties the bar and shows it. */
    fun reset() {
        text = null
        visibility = View.VISIBLE
    }

    fun showTitle(title: String?) {
        text = title
    }
}
