/*
 * Dialog that tracks progress toward five watched ads. updateProgress reads the count from
 * WalletManager and fills a progress bar, a counter and a colored hint. Nested timer callbacks
 * drive a countdown and, when it finishes, start an ad load. launchCoinTask hands off to a coin
 * reward dialog and closes this one.
 */
package app.reward.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import loader.AdSlotManager as AppServices
import app.ads.FragmentDialogs
import app.base.BaseBindingDialogFragment
import app.databinding.CoinTaskDialogBinding
import app.strings.Strings
import app.util.ViewUtils as ViewHelpers
import app.wallet.WalletManager
import app.widget.ColorClickableSpan
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createCoinTask
import kotlinx.coroutines.delay

class CoinTaskDialog : BaseBindingDialogFragment<CoinTaskDialogBinding>() {

    /**
     * Waits 100 ms, so it must run in a coroutine; progress is adCount * 100 / 5, so 3 ads give 60
     * and the counter shows 3 of 5.
     */
    private suspend fun updateProgress() {
        delay(100L)
        val adCount = WalletManager.getAdCount()
        binding.progressBar.progress = adCount * 100 / 5
        binding.progressText.text = getString(R.string.progress_format, adCount, 5)
        if (adCount >= 5) {
            binding.hintText.text = Strings.decrypt("", "")
        } else {
            val remaining = (5 - adCount).coerceAtLeast(0)
            val hintText = getString(R.string.remaining_count_hint, remaining)
            val spannable = SpannableString(hintText)
            val firstColor = Color.parseColor(Strings.decrypt("", ""))
            // The first colored range runs from index 2 up to the marker string; the second runs
            // from three characters past that marker to the end. The hint text must contain the
            // marker for these indices to fall inside it.
            spannable.setSpan(HighlightSpanFirst(firstColor), 2,
                spannable.indexOf(Strings.decrypt("", "")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val secondColor = Color.parseColor(Strings.decrypt("", ""))
            spannable.setSpan(HighlightSpanSecond(secondColor),
                spannable.indexOf(Strings.decrypt("", "")) + 3,
                spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.hintText.text = spannable
        }
    }

    /**
     * On each tick it shows end minus count, so end 5 and count 2 shows 3; elapsedMillis is not
     * used.
     */
    class TimerTickUpdater(private val dialog: CoinTaskDialog) : (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, elapsedMillis: Long) {
            val remaining = interval.end - interval.count
            dialog.binding.timerText.text = dialog.getString(R.string.countdown_format, remaining)
        }
    }

    /**
     * On finish it hides the countdown and makes confirm unclickable before loading the ad,
     * passing the dialog as fall-out callback and its lifecycleScope to bind the load to the
     * dialog's lifecycle.
     */
    class TimerFinishHandler(private val dialog: CoinTaskDialog) : (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, elapsedMillis: Long) {
            ViewHelpers.setInvisible(dialog.binding.timerText)
            dialog.binding.confirmButton.isClickable = false
            dialog.requestHostBack()
            AppServices.getInstance().loadAd(2000, adFallOutCallback = dialog, coroutineScope = dialog.lifecycleScope)
        }
    }

    class HighlightSpanFirst(color: Int) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {
            // Intentionally empty
        }
    }

    class HighlightSpanSecond(color: Int) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {
            // Intentionally empty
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

    /**
     * Builds the reward dialog for coinNum, attaches both listeners and clears pendingAction, then
     * shows the new dialog only while an activity is attached.
     */
    private suspend fun launchCoinTask(coinNum: Int) {
        val rewardDialog = createCoinTask(coinNum)
        rewardDialog.setOnRewardListener(rewardListener)
        rewardDialog.setDismissListener(getAdController())
        pendingAction = null
        val activity = activity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            FragmentDialogs.showDialog("", "", fragmentManager, "", "", rewardDialog, fragmentManager)
        }
        // The close requests run even without an activity; the dialog dismisses itself only for
        // non-novice users, using dismissAllowingStateLoss.
        requestClose()
        requestDismiss()
        if (!isNovice()) {
            dismissAllowingStateLoss()
        }
    }
}
