/*
 * Shows counts from an integer flow in the activity's amount text. The first value, seen while the
 * text is empty, is written at once after integer division by the configured maximum count. Each
 * later value animates from the number already shown to a target from AmountCalculator.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.reward.dialog.AmountCalculator
import app.strings.StringDecoder
import ZenvoTro.TaskManager
import app.widget.TextUpdateListener
import kotlinx.coroutines.flow.FlowCollector

class CounterCollector(
    private val activity: CoinRewardActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = collectCount(value)
    private suspend fun collectCount(count: Int) {
        // Empty text marks the first emission. For example, 250 with a maximum count of 100 shows
        // "2".
        if (activity.getViewBinding().amountText.text.isEmpty()) {
            activity.getViewBinding().amountText.text =
                (count / TaskManager.instance.getDefaults().getMaxCount()).toString()
        } else {
            val tv = activity.getViewBinding().amountText
            val currentNumber = tv.text.toString()
                .let {
                    // A decoded substring is replaced before parsing, and toFloat throws if the
                    // shown text is still not numeric.
                    if (it.contains(StringDecoder.decrypt("", "")))
                        it.replace(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
                    else it
                }
                .toFloat()
            // The animation takes 400 ms and speeds up as it runs. Each frame goes to
            // TextUpdateListener with the text view and a decoded suffix string.
            ValueAnimator.ofFloat(currentNumber,AmountCalculator.calculateTarget(TaskManager.instance, count)).apply {
                duration = 400 // in ms
                val targetStr = (StringDecoder.decrypt("", "") + StringDecoder.decrypt("", "") + "")
                interpolator = AccelerateInterpolator()
                addUpdateListener(TextUpdateListener(tv, targetStr))
            }.start()
        }
    }
}
