/*
 * Renders a list of withdrawal choices, highlighting the row whose index equals selectedPosition
 * and showing each amount, with an extra cash label for most kinds of item. BaseListAdapter calls
 * createBinding and then bindItem for each row. A tap stores that row's index in selectedPosition
 * and forwards the item to the optional callback. selectedPosition is state shared across all
 * binds, so the highlight follows whatever index was set last, by a tap or by setSelectedPosition.
 */
package app.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.databinding.ItemWalletV2Binding
import app.strings.Strings
import app.util.AppContextHolder
import com.task.mobile.ui.core.R

class WalletV2Adapter(
    context: Context,
    private val onWalletV2ListClickListener: WithdrawItemCallback?
) : BaseListAdapter<WithdrawItem, ItemWalletV2Binding>(context) {

    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    @JvmField var selectedPosition: Int = 0

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletV2Binding {
        return ItemWalletV2Binding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemWalletV2Binding, data: WithdrawItem) {
        // indexOf returns the first equal element, so if two items compare equal, both rows are
        // styled by the first one's index.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.amountText.setTextColor(
                context.resources.getColor(R.color.wallet_item_text_selected)
            )
            viewBinding.labelText.setTextColor(
                context.resources.getColor(R.color.wallet_item_text_selected)
            )
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.amountText.setTextColor(
                context.resources.getColor(R.color.wallet_item_text_normal)
            )
            viewBinding.labelText.setTextColor(
                context.resources.getColor(R.color.wallet_item_text_normal)
            )
        }
        // The amount is in cents: 300 is shown as "3", and 250 is shown as "2.5" through the float
        // division below.
        val amountInCents: Int
        // Branches are checked in order, so an item with isHuge set hides the cash label even when
        // its other flags are also set.
        when {
            data.isHuge -> {
                amountInCents = data.cash
                AppContextHolder.setGone(viewBinding.cashText)
            }
            data.isMirage -> {
                amountInCents = data.cash
                AppContextHolder.setVisible(viewBinding.cashText)
                viewBinding.cashText.setText(Strings.decrypt("", ""))
            }
            data.isNovice || data.isFakeNovice -> {
                // Novice items always show 100 cents, that is "1", whatever their cash value.
                amountInCents = 100
                AppContextHolder.setVisible(viewBinding.cashText)
                viewBinding.cashText.setText(Strings.decrypt("", ""))
            }
            else -> {
                amountInCents = data.cash
                AppContextHolder.setVisible(viewBinding.cashText)
                viewBinding.cashText.setText(Strings.decrypt("", ""))
            }
        }
        // Whole amounts are shown without a fractional part
        if (amountInCents % 100 == 0) viewBinding.amountText.setText((amountInCents / 100).toString())
        else viewBinding.amountText.setText((amountInCents / 100.0f).toString())
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        viewBinding.container.setOnClickListener {
            selectItem(data, it)
        }
    }

    fun getSelectedPosition() = selectedPosition

    val selectedIndex: Int
        get() = selectedPosition

    /**
     * Only the field changes here; rows take the new style when they are next bound.
     */
    fun setSelectedPosition(value: Int) {
        selectedPosition = value
    }

    private fun selectItem(item: WithdrawItem, view: View) {
        // Uses the item's position in items at the moment of the tap.
        selectedPosition = items.indexOf(item)
        onWalletV2ListClickListener?.onWithdrawItemSelected(item)
    }

}
