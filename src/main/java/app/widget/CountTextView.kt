package app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The reward amount of the ad dialogs (AdDialogBinding.counter, RewardDialogBinding.rewardAmount):
 * first shown as a value or a placeholder count, then as the amount.
 */
class CountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setValue(value: String, animate: Boolean) {
        text = value
    }

    fun setCount(count: String, animate: Boolean) {
        text = count
    }

    fun setAmount(amount: String) {
        text = amount
    }
}
