/*
 * Updates the counter text for each emitted reward value. While the text is still empty, the first
 * value is written directly as value divided by TaskManager.progress, with no animation. After
 * that, each value animates from the number now shown to TaskManager.actualRewardQuantity(value)
 * over 400 ms. Because the current text is parsed back into a number, it must stay numeric once
 * the marker is replaced.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator

import app.strings.Strings
import app.widget.TextUpdateListener

import ZenvoTro.TaskManager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects reward-counter emissions and animates the counter text
 * view smoothly to the new value.
 */
class CounterCollector(private val activity: RewardCoinActivity)
    : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val counterText = activity.viewBinding.counterText
        if (counterText.text.isEmpty()) {
            counterText.text = (
                value / TaskManager.progress
            ).toString()
        } else {
            val unclear = Strings.decrypt("", "")
            // The marker substring is replaced before parsing. toFloat throws
            // NumberFormatException if any other non-numeric text is left in the view.
            val display =
                if (counterText.text.toString().contains(unclear)) {
                    counterText.text.toString().replace(
                        Strings.decrypt("", ""), Strings.decrypt("", "")
                    )
                } else {
                    counterText.text.toString()
                }
            ValueAnimator.ofFloat(display.toFloat(),
                TaskManager.actualRewardQuantity(value))
                .setDuration(
                    400L
                ).apply {
                    // With an accelerating curve, the counter moves slowly at first and speeds up
                    // toward the target.
                    interpolator = AccelerateInterpolator()
                    // The listener writes each animated value into the same text view, with a
                    // string built from two decrypted parts.
                    addUpdateListener(
                        TextUpdateListener(
                            counterText,
                            Strings.decrypt("", "") +
                                    Strings.decrypt("", "") + ""
                        )
                    )
                }.start()
        }
    }
}
