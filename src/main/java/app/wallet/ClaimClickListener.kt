package app.wallet

import GarreVan.NoviceWalletDialog

class ClaimClickListener(private val fragment: RewardDialogFragment2) :
    WalletItemCallback {
    override fun onWalletItemSelected(walletItemData: CoinState?) {
        val wm = WalletManager

        val config = wm.firstWalletConfig
        var shouldShowWallet = false

        if (config != null) {
            val currentCoins = wm.value
            shouldShowWallet = currentCoins >= config.coin
        }

        // Go straight to withdrawal when the first wallet tier is reachable and available
        if (shouldShowWallet) {
            val remain = wm.firstWalletConfig?.remain ?: 0

            if (remain > 0) {
                val params = wm.firstWalletConfig?.additional
                if (params != null && params.available) {
                    RewardDialogFragment2.showWithdrawPage(fragment)
                    return
                }
            }
        }

        val cm = fragment.childFragmentManager

        val offer = RewardDialogFragment2.adapterOf(fragment).items.get(fragment.adapter.type)
        NoviceWalletDialog.show(cm, offer)
    }
}
