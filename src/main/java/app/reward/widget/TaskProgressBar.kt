package app.reward.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Horizontal bar of the withdraw-task progress in the coin popup; moves to a new value animated or at once. */
class TaskProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : ProgressBar(context, attrs, defStyleAttr) {

    fun setProgress(progress: Int, animate: Boolean, duration: Long = 300L) {
        if (!animate) {
            setProgress(progress)
            return
        }
        ObjectAnimator.ofInt(this, "progress", getProgress(), progress).apply {
            this.duration = duration
            start()
        }
    }
}
