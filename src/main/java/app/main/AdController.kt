package app.main

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.widget.StripedProgressView

/**
 * The splash's countdown: runs the loading bar from 0 to its end over [durationMs] while the splash ad loads
 * (started again each time the splash comes to the front).
 */
class AdController(private val progressView: StripedProgressView, private val durationMs: Long = 3000L) {

    private var animator: ValueAnimator? = null

    fun start() {
        animator?.cancel()
        progressView.start()
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            addUpdateListener { progressView.setProgress(it.animatedValue as Int) }
            start()
        }
    }
}
