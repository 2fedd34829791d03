/*
 * Binds WithdrawItem rows as a single-choice list. The row at selectedPosition is drawn
 * highlighted with a check icon. Tapping a row records its position and reports the item to the
 * WithdrawItemCallback. Each row shows a title, an optional subtitle and an amount, all chosen by
 * the item's flags.
 */
package app.wallet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.strings.Strings
import app.util.setGone
import app.util.setVisible
import com.task.mobile.ui.core.R
import databinding.WalletItemBinding

class WalletListAdapter(context: Context, onWalletV2ListClickListener: WithdrawItemCallback?) : BaseListAdapter<WithdrawItem, WalletItemBinding>(context) {
    /**
     * This is an index into items. Because it starts at 0, the first row is highlighted before any
     * tap.
     */
    var selectedPosition: Int = 0
    private val onListClickListener: WithdrawItemCallback? = onWalletV2ListClickListener

    private fun selectItem(item: WithdrawItem, view: View) {
        // indexOf returns the first equal item, so equal items share one position.
        selectedPosition = items.indexOf(item)
        onListClickListener?.onWithdrawItemSelected(item)
    }

    override fun bindItem(viewBinding: WalletItemBinding, data: WithdrawItem) {
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.wallet_item_selected_bg)
            viewBinding.titleText.setTextColor(Color.parseColor(Strings.Decryptor.decrypt("", "")))
            setVisible(viewBinding.checkIcon)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.wallet_item_normal_bg)
            viewBinding.titleText.setTextColor(Color.parseColor(Strings.Decryptor.decrypt("", "")))
            setGone(viewBinding.checkIcon)
        }

        // The amount is in hundredths. It shows as 1 unless the item is huge or a mirage, in which
        // case the item's cash is used.
        var value = 100
        // The flags are checked in this order, so an item that is both huge and a mirage gets the
        // huge layout, with its subtitle hidden.
        if (data.isHuge) {
            setGone(viewBinding.subtitleText)
            viewBinding.titleText.text = Strings.Decryptor.decrypt("", "")
            value = data.cash
        } else if (data.isMirage) {
            setVisible(viewBinding.subtitleText)
            viewBinding.subtitleText.text = Strings.Decryptor.decrypt("", "")
            viewBinding.titleText.text = Strings.Decryptor.decrypt("", "")
            value = data.cash
        } else if (data.isNovice || data.isFakeNovice) {
            setVisible(viewBinding.subtitleText)
            viewBinding.subtitleText.text = Strings.Decryptor.decrypt("", "")
            viewBinding.titleText.text = Strings.Decryptor.decrypt("", "")
        } else {
            setVisible(viewBinding.subtitleText)
            viewBinding.subtitleText.text = Strings.Decryptor.decrypt("", "")
            viewBinding.titleText.text = Strings.Decryptor.decrypt("", "")
        }

        // Whole amounts print without decimals and the rest print as a float: 300 gives 3 and 250
        // gives 2.5.
        if (value % 100 == 0) {
            viewBinding.numberText.text = (value / 100).toString()
        } else {
            viewBinding.numberText.text = (value / 100f).toString()
        }

        viewBinding.container.setOnClickListener { item -> selectItem(data, item) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
