/*
 * Chains the reward dialog's closing animations, starting when the animator this listener is
 * attached to ends. A coroutine on the dialog's lifecycle scope shows the coin count, reveals
 * scaleLayer and pops it in. Each later stage starts from the end callback of the stage before it.
 * The order is scale pop, then coin collection with the badge, then a fade, then task collection.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.util.AppContextHolder
import ZenvoTro.TaskManager
import kotlinx.coroutines.launch

class LaunchOnEndListener(
    private val dialog: RewardDialog
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The work runs on the dialog's lifecycle scope, so it is cancelled if the dialog is
        // destroyed before it starts.
        dialog.lifecycleScope.launch {
            dialog.binding.countText.text =
                (dialog.coinNum / TaskManager.Defaults.coinRate.value).toString()

            AppContextHolder.ViewUtils.setVisible(dialog.binding.scaleLayer)

            // With three keyframes and linear timing, the time splits evenly: 0.75 to 1.1 in the
            // first 300 ms, then back to 1 in the last 300 ms, which gives an overshoot.
            val animator = ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                duration = 600
                interpolator = LinearInterpolator()
            }

            animator.addUpdateListener {
                // Both axes get the same value, so the layer scales evenly.
                dialog.binding.scaleLayer.scaleX = animator.animatedValue as Float
                dialog.binding.scaleLayer.scaleY = animator.animatedValue as Float
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Coins are collected only once the pop has finished.
                    dialog.callCollectCoins()

                    AppContextHolder.ViewUtils.setVisible(dialog.binding.completeBadge)

                    // Fade the remaining views in from 0.3 to full opacity
                    val fadeAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
                        // No interpolator is set, so the default accelerate-decelerate curve
                        // applies.
                        duration = 150
                    }

                    fadeAnimator.addUpdateListener {
                        dialog.binding.fadeView1.alpha = fadeAnimator.animatedValue as Float
                        dialog.binding.fadeView2.alpha = fadeAnimator.animatedValue as Float
                        dialog.binding.fadeView3.alpha = fadeAnimator.animatedValue as Float
                        dialog.binding.fadeView4.alpha = fadeAnimator.animatedValue as Float
                        dialog.binding.fadeView5.alpha = fadeAnimator.animatedValue as Float
                        dialog.binding.fadeView6.alpha = fadeAnimator.animatedValue as Float
                    }

                    fadeAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // Task collection is the last step and runs only after the fade ends.
                            dialog.callCollectTasks()
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })

                    fadeAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.start()
        }
    }

    /**
     * This does nothing, but Android still calls onAnimationEnd after a cancel, so the chain
     * starts anyway.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
