/*
 * Shows a reward task's progress and, through ad callbacks, grants its coin reward. A coroutine
 * compares AdManager.adCount with a fixed total of five and fills a progress bar, a count text and
 * a hint with two colored clickable spans. AdLoadListener waits until the lifecycle is resumed
 * before showing a loaded ad. It passes an AdRewardListener that records tracking and grants the
 * task's reward on the ad response. A second coroutine polls window focus to start or stop a
 * countdown, keeping isStarted in step.
 */
package app.reward.dialog

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.manager.AdManager
import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.lifecycleScope
import logging.Logger
import app.messages.TaskRewardEvent
import app.strings.Strings
import app.widget.ColoredSpan
import com.task.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinTaskDialog() {
    private fun progressTextCoroutine() = lifecycleScope.launch {
        delay(100)
        val actualTapCount = AdManager.adCount
        val tapTotalCount = 5

        // Integer percentage: for example, 3 ads of 5 gives 3 * 100 / 5 = 60.
        binding.progressBar.setProgress(actualTapCount * 100 / tapTotalCount)

        binding.progressText.text = getString(
            R.string.App9278pApp,
            actualTapCount,
            tapTotalCount
        )

        // Once the count reaches five, the hint becomes plain text with no spans.
        if (actualTapCount >= tapTotalCount) {
            binding.hintText.text = Strings.decrypt("", "")
        } else {

            val coloredText = SpannableString(
                getString(
                    R.string.AppAp875p8p, (tapTotalCount - actualTapCount).coerceAtLeast(0)
                )
            )

            val primaryColor = Color.parseColor(Strings.decrypt("", ""))
            val colorfulClick =
                ColorfulClickSpan(
                    primaryColor
                )
            // The first span runs from character 2 up to the first occurrence of a marker text in
            // the message.
            coloredText.setSpan(
                colorfulClick,
                2,
                coloredText.indexOf(Strings.decrypt("", "")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val primaryVariantColor = Color.parseColor(Strings.decrypt("", ""))
            // The second span starts three characters after that same marker and runs to the end
            // of the text.
            coloredText.setSpan(
                TextClickSpan(primaryVariantColor),
                coloredText.indexOf(Strings.decrypt("", "")) + 3,
                coloredText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.hintText.text = coloredText
        }
    }

    /**
     * Carries the task event so that the reward listener built for the shown ad grants that task's
     * reward.
     */
    private inner class AdLoadListener(
        private val taskCompletedMessage: TaskRewardEvent
    ) : ad.loader.AdLoadListener {

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // Showing waits until the lifecycle is resumed, and nothing is shown if the dialog has
            // no activity by then.
            lifecycleScope.launchWhenResumed {

                activity?.let { activity -> adFlyweight.show3(
                    activity,
                    binding.layout,
                    AdRewardListener(taskCompletedMessage)
                ) }
            }
        }

        override fun onAdFailed() {}
    }

    private inner class AdRewardListener(
        private val taskCompletedMessage: TaskRewardEvent
    ) : AdEventListener {
        override fun onAdShown() {
        }

        override fun onAdFailed(adError: AdError2) {}

        override fun onAdResponse(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // Of the response fields, only uuid, adId and requestId are forwarded; slot, platform,
            // price and time are dropped.
            Tracking.trackResponse(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            // The reward is granted on the ad response, since the shown and clicked callbacks do
            // nothing.
            showCoinRewardFor(
                taskCompletedMessage.taskReward
            )
        }

        override fun onAdClicked() {}
    }

    class TextClickSpan(color: Int) : ColoredSpan(color) {
        override fun onClick(widget: View) {
        }
    }

    private class ColorfulClickSpan(color: Int) : ColoredSpan(color) {
        override fun onClick(widget: View) {
        }
    }

    /**
     * When the watched animation ends, it starts nextAnimator and then animatorSet, chaining
     * animations one after another.
     */
    class AnimatorChainListener(
        private val nextAnimator: Animator,
        private val animatorSet: AnimatorSet
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            nextAnimator.start()
            animatorSet.start()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

    }

    // Polls the window focus and starts or stops the countdown whenever it changes.
    private fun focusPollCoroutine() = lifecycleScope.launch {
        delay(333)
        // The loop stops only when lifecycleScope is cancelled, which delay observes.
        while (true) {
            val isFocused = binding.layout.hasWindowFocus()
            Logger.debug(
                Strings.decrypt("", "") + isFocused + Strings.decrypt("", "") + isStarted
            )
            // The code acts only on a change, so toggleCountdown runs once per focus transition
            // rather than every 333 ms.
            if (isStarted != isFocused) {
                if (isFocused) {
                    toggleCountdown(true)
                } else {
                    toggleCountdown(false)
                }
                isStarted = isFocused
            }
            delay(333)
        }
    }
}
