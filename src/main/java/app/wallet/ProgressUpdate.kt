/*
 * Refreshes RewardDialogFragment2's ad progress after a 100 ms suspension: the bar and texts show
 * WalletManager.adCount against a goal of 5, and the check-in button's image, enabled state and
 * bounce animation follow TaskManager.lastRunTime.
 */
package app.wallet

import app.time.TimeHelper
import app.util.startOfHour
import app.util.MILLIS_PER_DAY
import com.task.mobile.ui.core.R
import kotlinx.coroutines.delay
import ZenvoTro.TaskManager

suspend fun RewardDialogFragment2.updateProgress() {
    delay(100L)
    val count = WalletManager.adCount
    // This is an integer percent of the 5-ad goal: 3 ads give 3 * 100 / 5 = 60.
    binding.progressBar.setProgress(count * 100 / 5)

    binding.progressText.setText(
        getString(R.string.App9278pApp, count, 5)
    )
    binding.tipText.setText(
        getString(R.string.C547u7uCuuu, 5)
    )

    // The claim button is disabled when the last run lies exactly one day after the current period start
    when {
        TaskManager.lastRunTime == startOfHour(TimeHelper.elapsedMillis()) + MILLIS_PER_DAY -> {
            binding.checkinButton.setImageResource(R.drawable.I136q9qIqqq)
            binding.checkinButton.setEnabled(false)
            bounceAnimator.end()
        }

        else -> {
            binding.checkinButton.setImageResource(R.drawable.I384d9ddddI)
            binding.checkinButton.setEnabled(true)
            bounceAnimator.start()
        }
    }
}
