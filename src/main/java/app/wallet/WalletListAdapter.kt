/*
 * Binds WithdrawItem rows for the wallet list. It keeps the selected row index, highlights that
 * row with a different background, shows a badge only for novice items, and renders the amount
 * from a value in cents. A row tap stores the new index and then calls
 * WithdrawItemCallback.onItemSelected.
 */
package app.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.databinding.WalletItemBinding
import app.strings.Strings.Decryptor
import app.util.ViewUtils
import com.task.mobile.ui.core.R

class WalletListAdapter(context: Context, private val onWalletV2ListClickListener: WithdrawItemCallback?) : BaseListAdapter<WithdrawItem, WalletItemBinding>(context) {

    /**
     * Read once at construction, so -1 (no row highlighted) or 0 depends on the task flag at that
     * moment.
     */
    var selectedPosition = if (WalletManager.AdManager.isTaskEnabled()) 0 else -1

    override fun bindItem(viewBinding: WalletItemBinding, data: WithdrawItem) {
        // indexOf returns the first equal item, so if items repeat, only the first of them can
        // ever match the selection.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.AoAooo8o297)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.C7lllll233C)
        }
        // Branch order matters: huge, then mirage, take data.cash even if a novice flag is also
        // set; every other item shows a fixed 100 cents.
        val cashInCents = when {
            data.huge -> {
                ViewUtils.setHidden(viewBinding.badge)
                data.cash
            }
            data.mirage -> {
                ViewUtils.setHidden(viewBinding.badge)
                data.cash
            }
            data.novice || data.fakeNovice -> {
                ViewUtils.setVisible(viewBinding.badge)
                viewBinding.badge.text = Decryptor.decrypt("", "")
                100
            }
            else -> {
                ViewUtils.setHidden(viewBinding.badge)
                100
            }
        }

        with(viewBinding) {
            // Whole amounts print without decimals, e.g. 500 gives "5", while 150 gives 150f / 100
            // = "1.5".
            if (cashInCents % 100 == 0) {
                amount.text = StringBuilder().append(cashInCents / 100).toString()
            } else {
                amount.text = (cashInCents.toFloat() / 100).toString()
            }

            container.setOnClickListener {
                selectedPosition = items.indexOf(data)
                onWalletV2ListClickListener?.onItemSelected(data)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
