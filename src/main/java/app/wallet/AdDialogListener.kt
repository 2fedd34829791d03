/*
 * Confirm and dismiss run the same two steps: start a vendor activity from the host fragment's
 * activity, then send an analytics event. Retry and error do nothing.
 */
package app.wallet

import app.launch.VendorLauncher
import app.search.AnalyticsLogger
import app.strings.Strings
import PrideLin.DialogCallbacks
import app.util.AppContextHolder

class AdDialogListener(private val fragment: CoinRewardDialogFragment) : DialogCallbacks {
    override fun onConfirm() {
        // requireActivity throws IllegalStateException if the fragment is detached, so this
        // callback must fire while it is attached.
        val context = fragment.requireActivity()
        VendorLauncher.startVendorActivity(context, Strings.decrypt("", ""))
        AnalyticsLogger.track("", "", AppContextHolder.instance)
    }

    override fun onDismiss() {
        val context = fragment.requireActivity()
        VendorLauncher.startVendorActivity(context, Strings.decrypt("", ""))
        AnalyticsLogger.track("", "", AppContextHolder.instance)
    }

    override fun onRetry() {

    }

    override fun onError() {

    }
}
