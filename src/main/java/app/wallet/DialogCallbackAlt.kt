/*
 * Listener for EmpowerFragment buttons. Confirm tracks an analytics action, sends a WeChat auth
 * request and dismisses the dialog, and cancel only dismisses it.
 */
package app.wallet

import app.analytics.Analytics
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.strings.StringDecoder

class DialogCallbackAlt(
    private val dialog: EmpowerFragment
): EmpowerFragment.OnClickEmpowerListener {
    override fun onConfirm() {
        Analytics.EventTracker.trackAction(StringDecoder.decrypt("", ""))
        // This fails with a cast exception unless the dialog's activity is a BaseDialogActivity.
        WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
