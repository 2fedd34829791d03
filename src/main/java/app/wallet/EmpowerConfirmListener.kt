/*
 * Handles a confirm dialog's buttons: confirm logs a click, requests WeChat auth and dismisses,
 * while cancel only dismisses.
 */
package app.wallet

import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.wallet.ConfirmDialog as EmpowerFragment

class EmpowerConfirmListener(private val fragment: EmpowerFragment) :
    EmpowerFragment.OnClickEmpowerListener {
    override fun onConfirm() {
        EventTracker.trackClick("")
        // This throws unless the fragment is attached to a host that is a BaseDialogActivity.
        WechatLoginHelper.sendAuthRequest(fragment.requireActivity() as BaseDialogActivity)
        fragment.dismissAllowingStateLoss()
    }
    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
