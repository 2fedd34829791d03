package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.window.WindowUtils

/** A spacer as tall as the status bar (EntryCodec.statusBar). */
class StatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun adjustHeight() {
        val params = layoutParams
        params.height = WindowUtils.getStatusBarHeight(context)
        layoutParams = params
    }
}
