/*
 * Chains three entrance stages for the reward views: a scale animator on isFocused, whose end
 * listener creates and starts an alpha fade over the text views, whose end listener launches a
 * coroutine that reveals firstResume and starts the dialog's two built animators. The order comes
 * from the listeners, not from timing.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog {
    
    // Scales the layer in, then fades the texts in, then starts the pulse animations after a short delay.
    private fun ScaleAnimationCoroutine(binding: RewardDialog) {
        ViewUtils.setVisible(binding.binding.isFocused)
        // Evenly spaced keyframes split the 600 ms: 0.75 to 1.1 in the first 300 ms, then back to
        // 1.0, giving an overshoot.
        val scaleAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
            duration = 600L
            interpolator = LinearInterpolator()
            addUpdateListener { 
                val currentScale = animatedValue as Float
                binding.binding.isFocused.scaleX = currentScale
                binding.binding.isFocused.scaleY = currentScale
            }
        }
        
        scaleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Android also calls onAnimationEnd after a cancel, so the fade stage still follows.
            override fun onAnimationEnd(animation: Animator) {
		        ViewUtils.setVisible(binding.binding.countdown)
                // Starts at 0.3 rather than 0 and uses the default interpolator; all seven views
                // share each frame's value.
                val alphaAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
                    duration = 150L
                    addUpdateListener {
                        val alpha = animatedValue as Float
                        binding.binding.novice.alpha = alpha
                        binding.binding.subtitle.alpha = alpha
                        binding.binding.FACTORY.alpha = alpha
                        binding.binding.header.alpha = alpha
                        binding.binding.footer.alpha = alpha
                        binding.binding.hint.alpha = alpha
                        binding.binding.caption.alpha = alpha
                    }
                }
                alphaAnimator.addListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Running in the dialog's lifecycleScope drops the 150 ms wait and the
                        // starts if that lifecycle is destroyed first.
                        binding.lifecycleScope.launch {
                            delay(150)
                            ViewUtils.setVisible(binding.binding.firstResume)
                            // The two animators are started together and not stored, so nothing
                            // here can cancel them.
                            binding.buildPulseAnimator(arrayOf<View>(binding.binding.icon)).start()
                            binding.buildFollowUpAnimator().start()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                alphaAnimator.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleAnimator.start()
    }
    
    
}
