/*
 * Handles the confirm and cancel choices of an EmpowerFragment; either choice dismisses it, and
 * only confirm records a click and sends an auth request.
 */
package app.wallet

import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper

class ConfirmDialogListener(
    private val fragment: EmpowerFragment
) : EmpowerFragment.OnClickEmpowerListener {
    override fun onConfirm() {
        EventTracker.trackClick("")
        val activity = fragment.requireActivity()
        // The host activity must be a BaseDialogActivity, or this cast throws before the fragment
        // is dismissed.
        WechatLoginHelper.sendAuthRequest(activity as BaseDialogActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
