package app.reward.dialog

import androidx.core.timer.Interval
import viewutil.setInvisible

/** When the countdown ends, hides the countdown text and clicks the close button if it is clickable. */
internal class ClickTrigger(private val dialog: RewardDialogFragment) :
    (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsed: Long) {
        setInvisible(dialog.binding.countdownText)
        dialog.binding.closeButton.takeIf { it.isClickable }?.performClick()
    }
}
