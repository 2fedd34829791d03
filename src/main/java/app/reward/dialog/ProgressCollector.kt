/*
 * Each emitted list refreshes the dialog once: a coin target from the first huge item, progress
 * from the wallet's current cash, then status text, coin count and bar from those two. emit writes
 * views directly, so collection must run on the main thread.
 */
package app.reward.dialog

import android.text.SpannableString
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import app.strings.Strings
import ZenvoTro.TaskManager
import wallet.WalletManager
import app.wallet.WithdrawItem
import widget.ClickableColorSpan

/**
 * Collects the withdraw items, takes the first huge item's cash divided by the task unit,
 * and updates the coin count, status text and progress bar.
 */
internal class ProgressCollector(private val dialog: RewardDialogFragment) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        updateProgress(value)
    }

    private fun updateProgress(list: List<WithdrawItem>) {
        // Only the first huge item counts; with none, the views keep their previous values.
        val item = list.find { it.huge } ?: return

        // Integer division drops the remainder: cash 250 with unit 100 gives 2; a unit of 0 throws
        // ArithmeticException.
        val hugeCoinNum = item.cash / TaskManager.instance.unit.value.toInt()
        dialog.binding.coinCount.text = hugeCoinNum.toString()

        val amount = WalletManager.cashAmountState.value
        val cashNum = computeProgress(
            TaskManager.instance, amount.toFloat()
        )

        if (cashNum >= hugeCoinNum) {
            dialog.binding.statusText.text = Strings.decrypt("", "")
        } else {
            // The shortfall is rounded half up to two places: target 5 and progress 3.456 give
            // 1.54.
            val cashStr = BigDecimal.valueOf(hugeCoinNum.toDouble() - cashNum)
                .setScale(2, RoundingMode.HALF_UP)
            val content = "${Strings.decrypt("", "")}$cashStr${Strings.decrypt("", "")}${hugeCoinNum}${""}"
            val colorSpan = SpannableString(content)
            val color = android.graphics.Color.parseColor(Strings.decrypt("", ""))
            val cs = object : ClickableColorSpan(color) {
                override fun onClick(widget: android.view.View) {
                    // Clicks on the colored part are ignored.
                }
            }
            colorSpan.setSpan(cs, 2, colorSpan.indexOf(Strings.decrypt("", "")), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            dialog.binding.statusText.text = colorSpan
        }

        // Progress is truncated, so 3.9 shows as 3.
        dialog.binding.progressBar.max = hugeCoinNum
        dialog.binding.progressBar.progress = cashNum.toInt()
    }
}
