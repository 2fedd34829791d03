/*
 * A horizontal-style progress bar whose start and startAnimation both switch it to indeterminate
 * mode, which makes it run its own looping animation with no progress value.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The running bar of the delayed-ad screen (AdActivityBinding.progressView). */
class StartableProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun start() {
        isIndeterminate = true
    }

    fun startAnimation() = start()
}
