/*
 * Updates the withdraw screen's amount text for each emitted coin count. The first value is
 * written directly, and later values animate from the shown number to the new amount over 400 ms.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.reward.dialog.RewardCalculator
import app.strings.Strings
import app.widget.TextUpdateListener
import kotlinx.coroutines.flow.FlowCollector
import ZenvoTro.TaskManager

class CountAnimationCollector(private val fragment: WithdrawFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val text = fragment.getBindingOf().amountText.text
        // An empty field has no number to animate from, so the count divided by the coin rate is
        // written at once.
        if (text.isEmpty()) {
            // Nothing shown yet: set the value directly without animating
            fragment.getBindingOf().amountText.text =
                (value / TaskManager.instance.coinConfig().coinRate()).toString()
        } else {
            val view = fragment.getBindingOf().amountText
            val current = view.text.toString()
            // A marker string is replaced before parsing, because toFloat throws on text that is
            // not a number.
            val plain = if (current.contains(Strings.decode("", ""))) {
                current.replace(Strings.decode("", ""), Strings.decode("", ""))
            } else {
                current
            }
            val animator = ValueAnimator.ofFloat(
                plain.toFloat(),
                RewardCalculator.toAmount(TaskManager.instance, value)
            ).setDuration(400L)
            val extraText = Strings.decode("", "") + Strings.decode("", "")
            // The count starts slowly and speeds up toward the end.
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(TextUpdateListener(view, extraText))
            animator.start()
        }
    }
}
