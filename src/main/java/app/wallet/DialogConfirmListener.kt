package app.wallet

import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.strings.Strings

/**
 * OnClickEmpowerListener that tracks the confirmation, sends the auth request
 * from the host activity and closes the dialog.
 */
class DialogConfirmListener(
    private val empowerFragment: EmpowerFragment,
) : EmpowerFragment.OnClickEmpowerListener {

    override fun onConfirm() {
        val eventName = Strings.decode("", "")
        EventTracker.trackEvent(eventName)
        val activity = empowerFragment.requireActivity() as BaseDialogActivity
        WechatLoginHelper.sendAuthRequest(activity)
        empowerFragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        empowerFragment.dismissAllowingStateLoss()
    }
}
