/*
 * Shows withdraw options as list rows, each inflated by createBinding and filled by bindItem. A
 * row is styled as selected when its index in items equals selectedPosition, gets a label chosen
 * by the item's flags, and shows cash divided by 100. A tap stores that row's index in
 * selectedPosition and passes the item to clickListener, if one is set.
 */
package app.wallet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.strings.Strings.decrypt
import app.util.show
import com.task.mobile.ui.core.R
import java.text.DecimalFormat
import app.databinding.ItemWalletV2ListBinding as ItemWalletV2Binding

class WalletV2ListAdapter(context: Context, private val clickListener: WithdrawItemCallback?) :
    BaseListAdapter<WithdrawItem, ItemWalletV2Binding>(context) {

    /**
     * Index into items of the highlighted row; it starts at 0, so the first row is drawn as
     * selected.
     */
    var selectedPosition = 0

    override fun bindItem(viewBinding: ItemWalletV2Binding, data: WithdrawItem) {
        // indexOf returns the first equal item, so duplicate entries all take the index of the
        // first one.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.label.setTextColor(context.resources.getColor(R.color.wallet_label_selected))
            viewBinding.label.background =
                context.resources.getDrawable(R.drawable.bg_wallet_label_selected)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.label.setTextColor(Color.parseColor(decrypt("", "")))
            viewBinding.label.background =
                context.resources.getDrawable(R.drawable.bg_wallet_label_normal)
        }
        // The flags are checked in this order, so isHuge outranks isMirage and both outrank the
        // novice flags; every branch shows the label.
        if (data.isHuge) {
            viewBinding.label.show()
            viewBinding.label.text = decrypt("", "")
        } else if (data.isMirage) {
            viewBinding.label.show()
            viewBinding.label.text = decrypt("", "")
        } else if (data.isNovice || data.isFakeNovice) {
            viewBinding.label.show()
            if (data.cash > 30)
                viewBinding.label.text = decrypt("", "")
            else
                viewBinding.label.text = decrypt("", "")
        } else {
            viewBinding.label.show()
            viewBinding.label.text = decrypt("", "")
        }

        // cash is shown divided by 100: 150 goes through the DecimalFormat as 1.5, while 25 is
        // printed directly as 0.25.
        if (data.cash > 30) {
            val df = DecimalFormat(decrypt("", ""))
            val formatNum: String = df.format(data.cash / 100f)
            viewBinding.amount.text = formatNum
        } else {
            viewBinding.amount.text = "${data.cash / 100f}"
        }
        viewBinding.container.setOnClickListener {
            selectedPosition = items.indexOf(data)
            clickListener?.onWithdrawItemSelected(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletV2Binding {
        return ItemWalletV2Binding.inflate(LayoutInflater.from(context), parent, false)
    }

}
