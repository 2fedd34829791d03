/*
 * Dialog callbacks where confirming and cancelling do the same thing. Both launch a vendor
 * activity from the coin activity with a decoded argument and log an analytics event. Retry and
 * error have no effect.
 */
package app.wallet

import app.launch.VendorLauncher
import app.util.AppContextHolder as ReportChannel
import app.search.AnalyticsLogger
import app.strings.StringDecoder
import PrideLin.DialogCallbacks

class UpdateCallback(
    private val coinActivity: CoinRewardActivity
): DialogCallbacks {
    override fun onConfirm() {
        VendorLauncher.startVendorActivity(coinActivity, StringDecoder.decrypt("", ""))
        AnalyticsLogger.logEvent("", "", ReportChannel)
    }

    override fun onCancel() {
        VendorLauncher.startVendorActivity(coinActivity, StringDecoder.decrypt("", ""))
        AnalyticsLogger.logEvent("", "", ReportChannel)
    }

    override fun onRetry() {}

    override fun onError() {}
}
