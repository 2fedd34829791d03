/*
 * Shows a full-screen, non-cancelable loading overlay with no dimming. setUpViews pops the dot in
 * first, and only when that ends does AnimationChainListener start the endless spinner rotation
 * and ring pulse. Alongside this, a ticker flow fills the progress bar through a local counter and
 * dismisses the dialog when the flow completes.
 */
package app.wallet

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.databinding.LoadingBinding
import app.strings.Strings
import app.util.CountdownTimer
import app.window.WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LoadingDialog : BaseBindingDialogFragment<LoadingBinding>() {


    /**
     * Starts both held animators from the end callback of the animator it listens to. Android also
     * calls onAnimationEnd after a cancel, so they start in that case too.
     */
    class AnimationChainListener(
        private val animator: ValueAnimator,
        private val animator2: ValueAnimator
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            // No-op
        }

        override fun onAnimationEnd(animation: Animator) {
            // Start the looping animations once the entry animation ends
            animator.start()
            animator2.start()
        }

        override fun onAnimationCancel(animation: Animator) {
            // No-op
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No-op
        }
    }

    companion object {
        fun newInstance(): LoadingDialog {
            return LoadingDialog()
        }
    }

    override fun getScreenName(): String = Strings.decrypt("", "")
    /**
     * Zero dim with match-parent size covers the screen without darkening what lies beneath.
     */
    override val dimAmount: Float get() = 0.0f
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT


    override fun setUpViews() {

        // With isCancelable false, neither an outside touch nor back closes the dialog; in this
        // code only the ticker's completion does.
        setCancelOnTouchOutside(false)
        isCancelable = false

        // Prepare animations
        val rotationAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animation -> binding.spinner.rotation = animation.animatedValue as Float }
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        val enterAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.ring1.alpha = alpha
                binding.ring2.alpha = alpha
                binding.ring3.alpha = alpha
            }
            duration = 800
            // Ring alpha rises from 0.2 to 1 over 800 ms, then falls back over the next 800 ms,
            // forever.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.dot.scaleX = scale
                binding.dot.scaleY = scale
                binding.dot.alpha = scale
            }
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(AnimationChainListener(rotationAnimator, enterAnimator))
            start()
        }

        //start the countdown
        var progress = 100
        // launchIn collects the flow in lifecycleScope, so binding updates run on that scope's
        // main dispatcher and stop with the lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            // count gets progress's value at call time (100), so later decrements don't change it.
            CountdownTimer.ticker(30.toDuration(DurationUnit.MILLISECONDS), count = progress).onEach {


                // The bar fills as progress falls: the first tick sets 100 - 100 = 0, then the
                // next sets 1.
                binding.progressBar.progress = 100 - (progress)
                progress--


            }.onCompletion {
                // Dismisses even after the host has saved its state.
                dismissAllowingStateLoss()
            }.launchIn(lifecycleScope)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.applyWindowFlags(requireActivity(), true)
    }
}
