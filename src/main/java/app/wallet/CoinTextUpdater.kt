/*
 * Collects integer values from a flow and shows them in the fragment's coin text view. When the
 * view is empty, the first value is scaled by the task controller's progress and written directly.
 * Once the view has text, each new value animates from the number on screen to a target computed
 * by CoinProgressCalculator.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.reward.dialog.CoinProgressCalculator
import app.strings.Strings
import ZenvoTro.TaskManager
import app.widget.TextUpdateListener
import kotlinx.coroutines.flow.FlowCollector

class CoinTextUpdater(private val fragment: CoinRewardDialogFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCoinText(value)
    }

    private suspend fun updateCoinText(it: Int) {
        val tv = coinText()
        // Empty text marks the first value, which has no earlier number to animate from.
        if (tv.text.isEmpty()) {
            val total = it.div(TaskManager.instance.controller.progress).toString()
            coinText().setText(total)
        } else {
            val coins = coinText().text.toString()
            // The on-screen text may get one replacement and is then parsed with toFloat, which
            // throws NumberFormatException if the text is not numeric.
            val animator = ValueAnimator.ofFloat(
                (if (coins.contains(Strings.decrypt("", ""))) coins.replace(
                    Strings.decrypt(
                        "",
                        ""
                    ), Strings.decrypt("", ""), false
                ) else coins).toFloat(), CoinProgressCalculator.targetValue(
                    TaskManager.instance, it
                )
            )
                .setDuration(400)
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(
                TextUpdateListener(
                    coinText(),
                    Strings.decrypt("", "") + Strings.decrypt(
                        "",
                        ""
                    ) + ""
                )
            )
            animator.start()
        }
    }

    private fun coinText(): AppCompatTextView {
        return CoinRewardDialogFragment.getBindingOf(fragment).coinText
    }
}
