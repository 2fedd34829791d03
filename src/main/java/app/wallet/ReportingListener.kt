/*
 * Handles dialog outcomes. Cancel and confirm each launch a vendor activity with a decrypted
 * argument and then log an analytics event, so both choices leave the dialog the same way. Error
 * and retry do nothing.
 */
package app.wallet

import app.search.AnalyticsLogger
import app.launch.VendorLauncher
import app.strings.Strings
import app.util.AppContextHolder

import PrideLin.DialogCallbacks

class ReportingListener(
    private val activity: RewardCoinActivity
) : DialogCallbacks {

    override fun onCancel() {
        // The vendor activity starts before the event is logged.
        VendorLauncher.startVendorActivity(
            activity,
            Strings.decrypt("", "")
        )
        AnalyticsLogger.logEvent(
            "", "", 
            AppContextHolder.instance
        )
    }

    override fun onConfirm() {
        VendorLauncher.startVendorActivity(
            activity,
            Strings.decrypt("", "")
        )
        AnalyticsLogger.logEvent(
            "", "", 
            AppContextHolder.instance
        )
    }

    /**
     * Error and retry launch nothing and log nothing.
     */
    override fun onError() {

    }

    override fun onRetry() {

    }

}
