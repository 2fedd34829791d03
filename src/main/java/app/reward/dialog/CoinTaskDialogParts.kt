package app.reward.dialog

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import app.ads.FragmentDialogs
import app.messages.TaskRewardEvent
import app.strings.Strings
import app.util.ViewUtils as ViewHelpers
import app.wallet.WalletManager as CacheManager
import app.widget.ColorClickableSpan
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createCoinTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import loader.AdSlotManager as AppServices
import logging.Logger

// Pieces of the watch-ads task dialog (CoinTaskDialog.3.kt) that it names by class. They come from the two
// other copies of the class: CoinTaskDialog.kt (AnimatorChainListener, progressTextCoroutine, focusPollCoroutine,
// AdLoadListener/AdRewardListener) and CoinTaskDialog.2.kt (TimerTickUpdater, TimerFinishHandler, the link spans,
// updateProgress, launchCoinTask), put on the built dialog's binding.

/** When the layer has popped in, starts the button fade and the coin pulse. */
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

/** Each second of the 4 s countdown: shows the seconds left. */
class TimerTickUpdater(private val dialog: CoinTaskDialog) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsedMillis: Long) {
        val remaining = interval.end - interval.count
        dialog.binding.timerText.text = dialog.getString(R.string.countdown_format, remaining)
    }
}

/** End of the countdown: hides it and asks for the rewarded ad (slot 2000) as the button would. */
class TimerFinishHandler(private val dialog: CoinTaskDialog) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsedMillis: Long) {
        ViewHelpers.setInvisible(dialog.binding.timerText)
        dialog.binding.watchAdButton.isClickable = false
        dialog.requestHostBack()
        AppServices.instance.loadAd(2000, adFallOutCallback = dialog, coroutineScope = dialog.lifecycleScope)
    }
}

class LinkSpanPrimary(color: Int) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {
        // Intentionally empty
    }
}

class LinkSpanSecondary(color: Int) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {
        // Intentionally empty
    }
}

/** Shows today's ad count out of 5 and what is left (updateProgress / progressTextCoroutine). */
private suspend fun CoinTaskDialog.refreshProgress() {
    delay(100L)
    val count = CacheManager.adCount
    binding.progressBar.progress = 100 * count / 5
    binding.progressText.text = getString(R.string.coin_task_progress, count, 5)
    if (count >= 5) {
        binding.messageText.text = Strings.decrypt("", "")
    } else {
        val content = getString(R.string.coin_task_remaining, maxOf(0, 5 - count))
        val spannable = SpannableString(content)
        val primaryColor = Color.parseColor(Strings.decrypt("", ""))
        val secondColor = Color.parseColor(Strings.decrypt("", ""))
        spannable.setSpan(
            LinkSpanPrimary(primaryColor),
            2,
            spannable.indexOf(Strings.decrypt("", ""), 0, false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            LinkSpanSecondary(secondColor),
            spannable.indexOf(Strings.decrypt("", ""), 0, false) + 3,
            spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.messageText.text = spannable
    }
}

/** On a task progress event: refreshes the ad count texts. */
class ProgressUpdateCoroutine(private val dialog: CoinTaskDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.refreshProgress()
}

/** On a task reward event: refreshes the ad count texts. */
class RewardRefreshCoroutine(private val dialog: CoinTaskDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.refreshProgress()
}

/** Polls the window focus every 333 ms and pauses or resumes the countdown when it changes. */
class FocusPollCoroutine(private val dialog: CoinTaskDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(333)
        while (true) {
            val isFocused = dialog.binding.contentLayout.hasWindowFocus()
            Logger.debug(
                Strings.decrypt("", "") + isFocused + Strings.decrypt("", "") + dialog.isStarted
            )
            if (dialog.isStarted != isFocused) {
                if (isFocused) {
                    dialog.toggleCountdown(true)
                } else {
                    dialog.toggleCountdown(false)
                }
                dialog.isStarted = isFocused
            }
            delay(333)
        }
    }
}

/** Hands the earned coins to the coin popup, passes it this dialog's listeners, and closes (launchCoinTask). */
class CoinRewardCoroutine(
    private val coinNum: Int,
    private val dialog: CoinTaskDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rewardDialog = createCoinTask(coinNum)
        (rewardDialog as? RewardDialogFragment<*>)?.setOnRewardListener(dialog.rewardListener)
        rewardDialog.setDismissListener(dialog.dismissListener)
        dialog.dismissListener = null
        val activity = dialog.activity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            FragmentDialogs.showDialog("", "", fragmentManager, "", "", rewardDialog, fragmentManager)
        }
        dialog.requestClose()
        dialog.requestDismiss()
        if (!dialog.isNovice) {
            dialog.dismissAllowingStateLoss()
        }
    }
}

/** The ad shown before the coins are granted: once it pays out, the coin popup follows (AdLoadListener + AdRewardListener). */
class CoinRewardAdListener(
    private val dialog: CoinTaskDialog,
    private val taskCompletedMessage: TaskRewardEvent
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        dialog.lifecycleScope.launchWhenResumed {
            dialog.activity?.let { activity ->
                adFlyweight.show3(activity, dialog.binding.contentLayout, object : AdEventListener {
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
                        ArgumentChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                        dialog.showCoinReward(taskCompletedMessage.taskReward)
                    }

                    override fun onAdClicked() {}
                })
            }
        }
    }

    override fun onAdFailed() {}
}
