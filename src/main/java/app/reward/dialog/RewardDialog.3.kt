/*
 * Holds the callbacks and coroutine tasks that drive the reward dialog's timing. After an
 * animation ends, it waits briefly and starts coin observation, and two short-delay tasks start
 * coin-update observation. A poller tracks window focus, and an ad-load callback shows a loaded ad
 * and grants the task reward once the ad reports a reward. Each task runs in the dialog's
 * lifecycleScope and reaches back into the dialog for its binding, activity and methods.
 */
package app.reward.dialog

import android.animation.Animator
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import androidx.lifecycle.lifecycleScope
import app.messages.TaskRewardEvent
import app.strings.Strings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class RewardDialog {

    private class AnimationEndListener(private val dialog: RewardDialog) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // The end of the animation only launches a coroutine, so the 64 ms wait never blocks
            // the animator callback.
            dialog.lifecycleScope.launch {
                AnimationRunner(dialog).run()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        private class AnimationRunner(private val dialog: RewardDialog) {
            suspend fun run() {
                delay(64)

                dialog.observeCoins()
            }
        }
    }

    private class DelayedRemovalTask(private val dialog: RewardDialog) {
        suspend fun run() {
            delay(100)
            dialog.observeCoinsUpdates()
        }
    }

    private class DelayedUpdateTask(private val dialog: RewardDialog) {
        suspend fun run() {
            delay(100)
            dialog.observeCoinsUpdates()
        }
    }

    private class WindowFocusPoller(private val dialog: RewardDialog) {
        suspend fun run() {
            delay(333)

            // The loop has no exit of its own; it ends only when the coroutine running it is
            // cancelled at one of its delay calls.
            while (true) {
                val focused = dialog.binding.rootLayout.hasWindowFocus()

                Logger.debug.log(Strings.decrypt("", "") +
                        "$focused" + Strings.decrypt("", "") + dialog.isFocused)

                // Опрашиваем фокус окна и сообщаем об изменении.
                if (dialog.isFocused != focused) {
                    if (focused) {
                        dialog.onFocusChanged(true)
                    } else {
                        dialog.onFocusChanged(false)
                    }

                    // Storing the new state after notifying means the callback fires once per
                    // change, not on every 333 ms poll.
                    dialog.isFocused = focused
                }

                delay(333)
            }
        }
    }

    private class AdLoadCallback(private val dialog: RewardDialog,
            private val taskCompletedMessage: TaskRewardEvent) : AdLoadListener {
        override fun onAdLoadFailed() {
        }

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // launchWhenResumed holds the show step until the dialog's lifecycle is at least
            // resumed, so an ad that loads while the dialog is in the background is shown on
            // return.
            dialog.lifecycleScope.launchWhenResumed {
                AdShowTask(dialog, adFlyweight, taskCompletedMessage).run()
            }
        }

        private class AdShowTask(
                private val dialog: RewardDialog,
                private val adFlyweight: FlyweightAd,
                private val taskCompletedMessage: TaskRewardEvent) {
            suspend fun run() {
                val activity = dialog.activity

                // With no activity attached, the ad is skipped and no reward follows.
                if (activity != null) {
                    adFlyweight.show3(activity, dialog.binding.rootLayout,
                            AdEventListener(dialog, taskCompletedMessage))
                }
            }

            private class AdEventListener(
                    private val dialog: RewardDialog,
                    private val taskCompletedMessage: TaskRewardEvent) : ad.cache.AdEventListener {

                override fun onAdOpened() {}

                override fun onAdClosed() {}

                override fun onAdFailed(adError: ad.error.AdError2) {}

                /**
                 * Only the reward event pays out; open, close and failure are ignored, so a failed
                 * ad grants nothing.
                 */
                override fun onAdRewarded(uuid: String, slotId: Int,
                        platformId: Int, adId: String, price: Long, adActivityTime: Long,
                        requestId: String) {
                    ArgumentChecker.checkArguments("", "",
                            uuid, "", "", adId, "", "", requestId)

                    // The amount comes from the event captured at load time, not from the ad's
                    // price.
                    dialog.rewardCoins(taskCompletedMessage.taskReward)
                }
            }
        }
    }
}
