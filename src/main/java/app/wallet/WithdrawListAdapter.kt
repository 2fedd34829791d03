/*
 * Lists nullable CoinState withdraw tiers, where remain == 1 marks a tier that is still open. A
 * tap passes the item to the WalletItemCallback only when no earlier tier is open; otherwise a
 * toast is shown. withdrawAndGetNext closes a tier by its flag, subtracts its needViewCount from
 * AdCounter and returns the next tier.
 */
package app.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.util.ToastUtil
import app.util.ToastStyle as DefaultToastStyle
import app.util.roundFloat
import com.task.mobile.ui.core.R
import databinding.WithdrawItemBinding

class WithdrawListAdapter(context: Context, onWalletWithdrawClickListener: WalletItemCallback?) : BaseListAdapter<CoinState?, WithdrawItemBinding>(context) {

    private val onWithdrawClickListener: WalletItemCallback? = onWalletWithdrawClickListener

    private fun onWithdrawClick(item: CoinState?, view: View) {
        val index = items.indexOf(item)
        var totalBeforeItemSelectNum = 0
        if (index > 0) {
            // Counts the open tiers before this one. For remain values 0, 1, 1, tapping the third
            // finds one open tier and shows the toast. An item that is not found gives index -1
            // and is passed on.
            totalBeforeItemSelectNum = (0 until items.indexOf(item)).count { items[it]?.remain == 1 }
        }

        // Items are withdrawn in order: an earlier one that is still available blocks this one
        if (totalBeforeItemSelectNum > 0) {
            ToastUtil.showToast("", "", DefaultToastStyle)
        } else {
            onWithdrawClickListener?.onWalletItemSelected(item)
        }
    }

    override fun bindItem(viewBinding: WithdrawItemBinding, data: CoinState?) {
        val context = context
        // Coins are divided by 10000 and shown to one decimal: 25000 shows 2.5, and a null item
        // shows 0.
        viewBinding.coinText.text = context.getString(R.string.withdraw_amount, ((data?.coin ?: 0) / 10000f).roundFloat(1).toString())
        viewBinding.remainText.text = context.getString(R.string.withdraw_coin_count, data?.coin)
        viewBinding.withdrawButton.setOnClickListener { withdraw -> onWithdrawClick(data, withdraw) }

        if (data?.remain == 1) {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdraw_button_enabled)
            viewBinding.withdrawButton.setEnabled(true)
            viewBinding.badgeImage.setImageResource(R.drawable.withdraw_badge_active)
        } else {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdraw_button_disabled)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WithdrawItemBinding {
        return WithdrawItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun withdrawAndGetNext(flag: String?): CoinState? {
        try {
            // A null flag also matches an item whose additional or flag is null.
            val coin = items.firstOrNull { it -> it?.additional?.flag == flag }
            AdCounter.consumeAd(coin?.additional?.needViewCount ?: 0)

            if (coin != null) {
                coin.remain = 0
                notifyItemChanged(items.indexOf(coin))
            }

            // When no item matched, this searches for a null entry. If there is none, the index is
            // -1, so the first item is returned when the list is not empty.
            val coinIndex = items.indexOfFirst { it -> it == coin }
            return if (items.size > coinIndex + 1) {
                items[coinIndex + 1]
            } else {
                null
            }

        } catch (e: Exception) {
        }

        // Any exception is swallowed and leads here, so the result is null.
        return null
    }
}
