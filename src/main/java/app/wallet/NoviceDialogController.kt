package app.wallet

import GarreVan.NoviceWalletDialog

/**
 * The reward home screen's answer to the watch-ads dialog: once the first tier is affordable, still open and allowed,
 * the withdraw flow runs; else the novice spin opens on the selected item.
 */
class NoviceDialogController(private val activity: RewardHomeActivity) : WalletItemCallback {
    override fun onWalletItemSelected(walletItemData: CoinState?) {
        val first = WalletManager.getFirstWalletConfig()
        if (first != null && WalletManager.cashAmountState.value >= first.coin && first.remain > 0 &&
            first.additional?.canWithDraw == true
        ) {
            activity.showRewardDialog()
            return
        }
        NoviceWalletDialog.show(activity.supportFragmentManager, activity.rewardAdapter.items[activity.rewardAdapter.selectedIndex])
    }
}
