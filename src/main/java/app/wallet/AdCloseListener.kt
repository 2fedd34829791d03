/*
 * Handles ad callbacks for the wallet screen: a click closes the reward dialog, and a response is
 * reported to tracking and may then open the withdraw dialog. Shown and failed events do nothing.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2

// 广告事件监听器，用于处理广告的加载、点击等事件
class AdCloseListener(private val walletActivity: WalletActivity, private val showWithdraw: Boolean) : AdEventListener {
    override fun onAdShown() {
        // 广告展示时的回调，此处为空实现
    }

    override fun onAdClicked() {

        walletActivity.rewardDialog.dismissAllowingStateLoss()

        // 广告被点击时的回调
    }

    override fun onAdFailed(adError: AdError2) {
        // 广告加载失败时的回调，此处为空实现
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
        // 广告响应成功时的回调，用于上报广告请求
        Tracking.report("", "", uuid, "", "", adId, "", "", requestId)

        // The flag is fixed when the listener is built, so one instance either opens the withdraw
        // dialog after every response or never does, and only after the report is sent.
        if (showWithdraw){
            walletActivity.showWithdrawDialog()
        }

    }
}
