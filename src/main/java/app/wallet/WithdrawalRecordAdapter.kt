/*
 * Binds each withdrawal record to a list row. The amount is scaled down, rounded and placed in a
 * format string, and the timestamp is converted to milliseconds and formatted after a prefix. The
 * status code chooses both the status label and its text color. createBinding inflates each row
 * without attaching it to the parent, so the list handles layout.
 */
package app.wallet

import app.databinding.ItemWithdrawalRecordBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass
import app.base.BaseListAdapter
import app.strings.Strings
import app.util.formatDate
import app.util.roundFloat
import com.task.mobile.ui.core.R

class WithdrawalRecordAdapter(
    context: Context,
): BaseListAdapter<WithdrawalRecordOuterClass.WithdrawalRecord, ItemWithdrawalRecordBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWithdrawalRecordBinding {
        return ItemWithdrawalRecordBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    /**
     * Example: a stored amount of 125000 becomes 125000 / 10000f = 12.5, which is rounded before
     * it goes into the format string.
     */
    override fun bindItem(
        binding: ItemWithdrawalRecordBinding,
        item: WithdrawalRecordOuterClass.WithdrawalRecord,
    ) {
        // The amount arrives scaled by 10000
        binding.amount.text = context.getString(
            R.string.withdrawal_amount_format,
            (item.amount / 10000f).roundFloat().toString()
        )
        // The time arrives in seconds and is formatted in milliseconds
        binding.time.text = Strings.decrypt("", "") + item.time.times(1000).formatDate(Strings.decrypt("", ""))
        // Status 0 and -1 both show as pending and 1 shows as success. Any other value, including
        // codes not listed here, falls through to failed.
        when (item.status) {
            0, -1 -> {
                binding.status.text = context.getString(R.string.withdrawal_status_pending)
                binding.status.setTextColor(Color.parseColor(Strings.decrypt("", "")))
            }

            1 -> {
                binding.status.text = context.getString(R.string.withdrawal_status_success)
                binding.status.setTextColor(Color.parseColor(Strings.decrypt("", "")))
            }

            else -> {
                binding.status.text = context.getString(R.string.withdrawal_status_failed)
                binding.status.setTextColor(Color.parseColor(Strings.decrypt("", "")))
            }
        }
    }

}
