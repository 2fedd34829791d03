package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.error.AdError2
import app.strings.Strings
import com.task.mobile.ui.core.channel

/**
 * Ad event listener that closes the wallet dialog on click and shows the
 * rewards once the ad has responded.
 */
class AdDismissListener(
    private val walletFragment: WalletFragment,
    private val skipChecks: Boolean,
) : AdEventListener {

    override fun onAdShown() {}

    override fun onAdClicked() {
        walletFragment.dialogHolder.dismissAllowingStateLoss()
    }

    override fun onAdFailed(adError: AdError2) {}

    override fun onAdResponse(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String,
    ) {
        ArgumentChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        // Unless skipped, rewards are shown only on the matching channel and
        // when the first config's coin exceeds the tier count
        if (!skipChecks) {
            if (channel != Strings.decode("", "")) return
            val tier = WalletManager.AdManager.firstWalletConfig
            val needsReward = tier != null && tier.coin > WalletManager.tierCountLazy.value
            if (!needsReward) return
        }
        WalletFragment.showRewardsOf(walletFragment)
    }
}
