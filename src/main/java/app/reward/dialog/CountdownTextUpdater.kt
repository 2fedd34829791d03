package app.reward.dialog

import androidx.core.timer.Interval
import com.task.mobile.ui.core.R

/** On each countdown tick, shows the remaining count in the countdown text. */
internal class CountdownTextUpdater(private val dialog: RewardDialogFragment) :
    (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, elapsed: Long) {
        val remaining = (interval.end - interval.count).toString()
        dialog.binding.countdownText.text = dialog.getString(R.string.BcccccB7358, remaining)
    }
}
