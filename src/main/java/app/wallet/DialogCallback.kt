/*
 * Ties the countdown dialog's outcome to the wallet activity.
 */
package app.wallet

/**
 * RewardAdFragment 倒计时弹窗的回调监听器。
 * 完成时显示插屏广告，取消时开启提现并更新进度，两种情况都会关闭弹窗。
 */
class DialogCallback(private val walletActivity: WalletActivity, private val fragment: RewardAdFragment) : RewardAdFragment.CountdownListener {

    override fun onFinish() {
        walletActivity.showInterstitialAd()
        // 关闭弹窗
        fragment.dismissAllowingStateLoss()

    }

    override fun cancel() {
        // Cancel first changes state held in the shared WalletManager.AdManager object rather than
        // in the activity, then asks the activity to refresh progress.
        WalletManager.AdManager.enableWithdraw()
        walletActivity.updateProgress()

        fragment.dismissAllowingStateLoss()
    }
}
