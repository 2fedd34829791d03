/*
 * Routes a wallet item selection: the withdrawal page opens when the first wallet config's coin
 * threshold is met, it has remaining stock and it allows withdrawal; every other case opens
 * NoviceWalletDialog with the selected adapter offer.
 */
package app.wallet

import GarreVan.NoviceWalletDialog

class ClaimClickListener(private val fragment: RewardDialogFragment2) :
    WalletItemCallback {
    override fun onWalletItemSelected(walletItemData: CoinState?) {
        val wm = WalletManager

        val config = wm.getFirstWalletConfig()
        var shouldShowWallet = false

        if (config != null) {
            val currentCoins = wm.cashAmountState.value
            // For example, 500 coins against a threshold of 300 qualifies; a null config never
            // does.
            shouldShowWallet = currentCoins >= config.coin
        }

        // Go straight to withdrawal when the first wallet tier is reachable and available
        if (shouldShowWallet) {
            val remain = wm.getFirstWalletConfig()?.remain ?: 0

            if (remain > 0) {
                val params = wm.getFirstWalletConfig()?.additional
                if (params != null && params.canWithDraw) {
                    fragment.showWithdrawPage()
                    return
                }
            }
        }

        val cm = fragment.childFragmentManager

        val offer = fragment.adapter.items.get(fragment.adapter.selectedPosition)
        NoviceWalletDialog.show(cm, offer)
    }
}
