/*
 * Shows a full-screen dialog whose badge grows in on entry, after which the close button pulses
 * and the content shakes without end, while a bar and counter show the ad count against a target
 * of five. setUpViews builds three ValueAnimators, and AnimatorChainListener links them so that
 * both loops start only when the 300 ms entry animation ends. Each animator drives one view
 * through its own update method, and both buttons simply dismiss the dialog.
 */
package GarreVan

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.base.BaseBindingDialogFragment
import app.strings.StringDecoder
import app.wallet.WalletManager as AdManager
import databinding.AnimatedDialogBinding

/**
 * Animated dialog with shake and pulse effects
 * Displays progress out of five
 */
class AnimatedDialog : BaseBindingDialogFragment<AnimatedDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decrypt("", "")

    override fun setUpViews() {
        // Shake animation for content
        val shakeAnimator = ValueAnimator.ofFloat(-10f, 10f).apply {
            // Each frame moves the content between -10 and 10 pixels on Y, and with REVERSE each
            // 700 ms pass runs the other way, so one full swing takes 1.4 s.
            addUpdateListener { updateTranslation(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            duration = 700
        }

        // Pulse animation for close button
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { updatePulse(it) }
            repeatMode = ValueAnimator.REVERSE
            // No duration or interpolator is set here, so the ValueAnimator defaults apply.
            repeatCount = ValueAnimator.INFINITE
        }

        // Initial scale-up animation for badge
        val scaleAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { updateScaleAlpha(it) }
            // The overshoot pushes the value briefly past 1.0 before it settles, so the badge
            // grows slightly beyond its final size.
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(AnimatorChainListener(pulseAnimator, shakeAnimator))
        }
        scaleAnimator.start()
        // The entry's end starts the loops, so it is cancelled first
        cancelWithView(scaleAnimator, pulseAnimator, shakeAnimator)

        // Click listeners
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }

        // Display current progress out of 5
        val current = AdManager.getAdCount()
        // Integer math turns the count into a percentage: 3 gives 300 / 5 = 60, and counts above 5
        // give values above 100.
        binding.progress.progress = current * 100 / 5
        binding.maxText.text = "/5"
        binding.countText.text = current.toString()
    }

    // Click and animation update handlers
    fun onCloseClick(view: View) {
        // dismissAllowingStateLoss does not throw once state is saved, at the cost of the
        // dismissal possibly being lost.
        dismissAllowingStateLoss()
    }

    fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    fun updateTranslation(animator: ValueAnimator) {
        // The cast holds because every animator here is built with ofFloat.
        val value = animator.animatedValue as Float
        binding.content.translationY = value
    }

    fun updatePulse(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.closeButton.scaleX = value
        binding.closeButton.scaleY = value
    }

    fun updateScaleAlpha(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.badge.scaleX = value
        binding.badge.scaleY = value
        // Alpha takes the same value as scale, so the badge fades in from 0.3 opacity as it grows.
        binding.badge.alpha = value
    }

    /**
     * Starts the follow-up animators when the entry animation ends
     */
    class AnimatorChainListener(
        val nextAnimator1: ValueAnimator,
        val nextAnimator2: ValueAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Android also calls onAnimationEnd after cancel(), so a cancelled entry animation still
         * starts both loops.
         */
        override fun onAnimationEnd(animation: Animator) {
            nextAnimator1.start()
            nextAnimator2.start()
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    override val dimAmount: Float get() = 0f
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AnimatedDialogBinding {
        // The inflater does not attach the root; the fragment places it.
        return AnimatedDialogBinding.inflate(inflater, container, false)
    }
}
