/*
 * Handles a ConfirmDialog's two buttons: confirm records a click and calls sendAuthRequest with
 * the host activity, which must be a BaseDialogActivity; both buttons dismiss the dialog allowing
 * state loss.
 */
package app.wallet

import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.strings.Strings

class WithdrawConfirmListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        EventTracker.trackClick(Strings.decode("", ""))
        WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }
    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
