/*
 * Runs a reward reveal sequence and bridges ad loading into coroutines. When an earlier animation
 * ends, a listener waits briefly, shows a glow and plays a scale animation. It then writes the
 * reward value into the counter. Once the activity is resumed, it starts a pulse, a spin and a
 * six-step countdown that finishes with a click action. Two ad listeners resume a waiting
 * continuation with the loaded ad, or with null on failure.
 */
package reward

import ad.loader.AdLoadListener
import ad.cache.FlyweightAd
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.ConfigRepository as AppConfig
import ZenvoTro.TaskManager
import app.time.TimeHelper
import app.util.CountdownTimer
import app.util.ViewUtils as ViewHelpers
import wallet.WalletManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardActivity : AppCompatActivity() {

    /**
     * Attached to an earlier animator so the reveal begins only after that animation ends; on
     * Android a cancelled animator still reaches onAnimationEnd, so cancelling also triggers the
     * reveal.
     */
    class LaunchOnAnimationEndListener(
        private val activity: RewardActivity,
        private val noviceReward: Int
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            activity.lifecycleScope.launch {
                // A 180 ms pause comes before the glow appears.
                delay(180)
                ViewHelpers.setVisible(bindingOf(activity).glowView)
                // Keyframes overshoot from 0.75 to 1.1 and settle at 1.0, spread linearly over 450
                // ms.
                val scaleAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
                scaleAnimator.duration = 450
                scaleAnimator.interpolator = LinearInterpolator()
                scaleAnimator.addUpdateListener(ScaleAnimatorListener(activity, scaleAnimator))
                scaleAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Set the final counter text
                        if (noviceReward % 100 == 0) {
                            bindingOf(activity).counterView.setText((noviceReward / AppConfig.instance.getConfig().totalCount).toString())
                        } else {
                            bindingOf(activity).counterView.setText((noviceReward.toFloat() / AppConfig.instance.getConfig().totalCount).toString())
                        }

                        // Waits until the activity is resumed and suspends while it is paused, so
                        // the follow-up effects do not run in the background.
                        activity.lifecycleScope.launchWhenResumed {
                            delay(1000)
                            activity.createPulseAnimator(bindingOf(activity).imageView).start()
                            ViewHelpers.setVisible(bindingOf(activity).spinView)
                            bindingOf(activity).spinView.spin()

                            ViewHelpers.setVisible(bindingOf(activity).rewardButton)
                            // Counts down from 6, updating the text on each tick, then runs
                            // ClickViewAction when it finishes.
                            CountdownTimer.startCountdown(
                                6,
                                activity.lifecycleScope,
                                CountdownTextUpdater(activity),
                                onFinish = ClickViewAction(activity)
                            )
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                scaleAnimator.start()
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    // Resumes the waiting coroutine with the loaded ad, or with null when loading fails
    class AdLoadCallback(
        private val continuation: Continuation<FlyweightAd?>
    ) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // A continuation may be resumed only once, so the loader must call at most one of
            // these callbacks per load.
            continuation.resumeWith(Result.success(adFlyweight))
        }

        override fun onAdFailed() {
            // Failure resumes with a null ad rather than an exception, so the caller checks for
            // null instead of catching.
            continuation.resumeWith(Result.success(null))
        }
    }

    /**
     * Behaves the same as AdLoadCallback.
     */
    class RetryAdLoadCallback(
        private val continuation: Continuation<FlyweightAd?>
    ) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            continuation.resumeWith(Result.success(adFlyweight))
        }

        override fun onAdFailed() {
            continuation.resumeWith(Result.success(null))
        }
    }

    private fun loadInterstitial() {
        // The task manager is reset before the current elapsed time is recorded with the wallet's
        // ad manager.
        TaskManager.instance.reset(false)
        WalletManager.AdManager.recordTime(TimeHelper.instance.elapsedMillis())
    }


}
