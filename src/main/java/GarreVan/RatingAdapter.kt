/*
 * Binds a list of cash amounts, each stored in hundredths, and tracks one selected row by
 * position. setSelectedIndex records the new position and asks for a rebind of only the old and
 * new rows with a payload, which bindWithPayloads handles by refreshing just the selection icon,
 * while bindItem draws the amount, indicator and icon in full.
 */
package GarreVan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.strings.StringDecoder
import databinding.RatingItemBinding
import logging.Logger
import luckydraw.CashItem as WalletItem
import app.util.ViewUtils
import com.task.mobile.ui.core.R

/**
 * Adapter for a list of selectable amounts
 * Supports a single selected item
 */
class RatingAdapter(context: Context) : BaseListAdapter<WalletItem, RatingItemBinding>(context) {

    @JvmField
    var selectedIndex = -1

    fun setSelectedIndex(selectIndex: Int) {
        Logger.Companion.log(StringDecoder.decrypt("", "") + selectIndex)
        // Selecting the current index again does nothing; moving from 0 to 2 rebinds rows 0 and 2,
        // and passing -1 rebinds only the old row.
        if (selectedIndex != selectIndex) {
            val oldIndex = selectedIndex
            selectedIndex = selectIndex
            // Use payload to update only the selection state
            if (oldIndex >= 0) {
                notifyItemChanged(oldIndex, 1)
            }
            if (selectIndex >= 0) {
                notifyItemChanged(selectIndex, 1)
            }
        }
    }

    override fun bindItem(viewBinding: RatingItemBinding, data: WalletItem) {
        // Display the amount, stored in hundredths
        val num = data.cashNum
        if (num == 0) {
            viewBinding.amountText.text = StringDecoder.decrypt("", "")
        } else if (num % 100 == 0) {
            // Whole amounts drop the decimals and others print as a Float: 300 shows "3" and 250
            // shows "2.5".
            viewBinding.amountText.text = (num / 100).toString()
        } else {
            viewBinding.amountText.text = (num / 100.0F).toString()
        }

        // Indicator visibility
        if (data.enable) {
            ViewUtils.setVisible(viewBinding.indicator)
        } else {
            ViewUtils.setGone(viewBinding.indicator)
        }

        // Selection state
        val isSelected = (selectedIndex == items.indexOf(data))
        if (isSelected) {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_selected)
        } else {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_unselected)
        }
    }

    /**
     * The payload contents are not read; any payload only refreshes the icon.
     */
    override fun bindWithPayloads(viewBinding: RatingItemBinding, data: WalletItem, payloads: List<Any>) {
        // Only update selection icon on selection change
        val isSelected = (selectedIndex == items.indexOf(data))
        if (isSelected) {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_selected)
        } else {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_unselected)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): RatingItemBinding {
        // Uses the adapter's context rather than the parent's.
        return RatingItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
