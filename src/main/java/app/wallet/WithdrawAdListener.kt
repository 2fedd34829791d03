/*
 * Reacts to the ad shown before a withdrawal. Shown and clicked events are ignored. On an ad
 * response, the selected reward item goes to WalletManager.requestWithdraw with a
 * WithdrawResultCallback. An ad failure or an out-of-range selection closes the default dialog and
 * shows a toast.
 */
package app.wallet

import app.wallet.WalletManager as AdManager
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as Validator
import ad.error.AdError2
import app.util.ToastUtil
import app.util.ToastStyle as ToastConfig

class WithdrawAdListener(private val activity: RewardHomeActivity) : AdEventListener {
    override fun onAdShown() {
    }

    override fun onAdClicked() {
    }

    override fun onAdFailed(adError: AdError2) {
        activity.dismissDefaultDialog()
        ToastUtil.show("", "", ToastConfig.DEFAULT)
    }

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        Validator.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        // This check keeps the lookup in bounds. For example, selectedIndex 3 with three items
        // takes the else branch instead of throwing.
        if (activity.rewardAdapter.selectedIndex < activity.rewardAdapter.items.size) {
            AdManager.requestWithdraw(
                activity.rewardAdapter.items[activity.rewardAdapter.selectedIndex],
                WithdrawResultCallback(activity)
            )
        } else {
            activity.dismissDefaultDialog()
            ToastUtil.show("", "", ToastConfig.DEFAULT)
        }
    }
}
