/*
 * Reacts to the outcome of an ad shown for a reward dialog. When the ad responds, it starts a
 * withdrawal for the item selected in the fragment's adapter and sends the result to a listener
 * bound to the same fragment. If there is no valid selection, or the ad fails, it dismisses the
 * dialog and shows a toast. Click and shown events are ignored.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.error.AdError2
import app.analytics.EventTracker
import app.strings.Strings
import app.util.ToastUtil
import app.util.AppContextHolder
import app.wallet.RewardWithdrawResultListener as WithdrawResultListener

class AdCallbackListener(
    private val fragment: RewardDialogFragment2,
) : AdEventListener {

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ArgumentChecker.checkArguments("", "", uuid,
            "", "", adId, "", "", requestId)
        EventTracker.trackAdResponse(Strings.decode("", ""))
        // Only an index below the item count counts as a valid pick; with 3 items, position 3 goes
        // to the dismiss branch.
        val canProceed = fragment.adapter.selectedPosition < fragment.adapter.items.size
        if (canProceed) {
            WalletManager.requestWithdraw(
                fragment.adapter.items[fragment.adapter.selectedPosition],

                WithdrawResultListener(fragment),
            )
        } else {
            EventTracker.trackResult(Strings.decode("", ""))
            fragment.requestDismiss()
            ToastUtil.show("", "", AppContextHolder)
        }
    }

    override fun onAdFailed(adError: AdError2) {
        fragment.requestDismiss()
        ToastUtil.show("", "", AppContextHolder)
    }

    override fun onAdClicked() {}

    override fun onAdShown() {}
}
