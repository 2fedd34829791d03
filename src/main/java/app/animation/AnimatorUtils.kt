package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/** The small view animations the dialogs start: pulses and the pop-in of a layer. */
object AnimatorUtils {

    /** Scales the views between 1 and 1.1, back and forth, until cancelled. */
    fun pulseAnimator(views: Array<View>): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                for (view in views) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    fun pulse(view: View): Animator = pulseAnimator(arrayOf(view))

    /** [pulse] under the name the reward coin screen calls it by (RewardCoinActivity's withdraw button). */
    fun createPulse(view: View): Animator = pulseAnimator(arrayOf(view))

    /**
     * One pulse (the flop cards' idle hint): the view swings out to [maxScale] and [degrees], to [minScale] and
     * -[degrees], and back to its rest, once, in [durationMillis]; the caller's listeners chain the next one.
     */
    fun createPulse(view: View, minScale: Float, maxScale: Float, degrees: Float, durationMillis: Long): Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                // A sine over one period: 0 -> +1 -> 0 -> -1 -> 0
                val wave = Math.sin(animation.animatedFraction * 2 * Math.PI).toFloat()
                val scale = if (wave >= 0) 1f + (maxScale - 1f) * wave else 1f + (1f - minScale) * wave
                view.scaleX = scale
                view.scaleY = scale
                view.rotation = degrees * wave
            }
        }
    }

    fun playPulse(views: Array<out View>): Animator = pulseAnimator(arrayOf(*views))

    fun createScaleAnimator(view: View): Animator = pulseAnimator(arrayOf(view))

    /** Pulses both views together. */
    fun createSetAnimator(first: View, second: View): Animator = createPairAnimator(first, second)

    /** Pulses both views together, as a set the caller can start after another animation. */
    fun createPairAnimator(first: View, second: View): AnimatorSet {
        return AnimatorSet().apply {
            playTogether(pulseAnimator(arrayOf(first)), pulseAnimator(arrayOf(second)))
        }
    }

    /** The hint icons either side of the coin pulse together. */
    fun hintAnimator(first: View, second: View): Animator = createPairAnimator(first, second)

    /** The coin bounces up and down until cancelled. */
    fun bounceAnimator(view: View): Animator {
        val height = 12f * view.resources.displayMetrics.density
        return ValueAnimator.ofFloat(0f, -height).apply {
            addUpdateListener { animation -> view.translationY = animation.animatedValue as Float }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 600
        }
    }

    /** Cross-fades the two views back and forth (first fades out while second fades in) until cancelled. */
    fun crossFade(first: View, second: View): Animator {
        return ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                first.alpha = alpha
                second.alpha = 1f - alpha
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 800
        }
    }

    private val runningPulses = java.util.WeakHashMap<View, Animator>()

    /** Starts pulsing the view (see [pulse]) unless it already pulses. */
    fun startPulse(view: View) {
        if (runningPulses[view] == null) {
            runningPulses[view] = pulse(view).apply { start() }
        }
    }

    /** Stops a pulse started by [startPulse] and puts the view back to its size. */
    fun stopPulse(view: View) {
        runningPulses.remove(view)?.cancel()
        view.scaleX = 1f
        view.scaleY = 1f
    }

    /** Pops the layer in (see [createLayerAnimator]). */
    fun scaleAnimator(view: View): Animator = createLayerAnimator(view)

    /** Fades the views in from transparent, once. */
    fun fadeIn(views: Array<View>): Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { animation ->
                for (view in views) {
                    view.alpha = animation.animatedValue as Float
                }
            }
        }
    }

    /** Pops the layer in: scale 0.75 -> 1.1 -> 1 once. */
    fun createLayerAnimator(view: View): Animator {
        return ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
            duration = 450
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
        }
    }
}
