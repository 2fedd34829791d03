/*
 * Dialog callbacks for the withdraw screen: confirm and cancel each open a vendor activity from
 * the fragment's host activity and then log an analytics event.
 */
package app.wallet

import PrideLin.DialogCallbacks
import app.launch.VendorLauncher
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder

class AdFlowActions(private val fragment: WithdrawFragment) : DialogCallbacks {

    override fun onConfirm() {
        VendorLauncher.startVendorActivity(fragment.requireActivity(), Strings.decode("", ""))
        AnalyticsLogger.logEvent("","",AppContextHolder)
    }

    override fun onCancel() {
        VendorLauncher.startVendorActivity(fragment.requireActivity(), Strings.decode("", ""))
        AnalyticsLogger.logEvent("","",AppContextHolder)
    }

    /**
     * Retry and error have no effect.
     */
    override fun onRetry() {
    }

    override fun onError() {
    }
}
