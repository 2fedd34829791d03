/*
 * Answers the authorization dialog's buttons: confirm tracks an action, starts a WeChat auth
 * request and closes the dialog, while cancel only closes it.
 */
package app.wallet

import app.analytics.Analytics
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.strings.Strings
import app.wallet.ConfirmDialog as EmpowerFragment

/**
 * 处理用户确认或取消微信授权的回调，并在确认时触发微信登录流程。
 */
class ConfirmListener(private val fragment: EmpowerFragment) :
    EmpowerFragment.OnClickEmpowerListener {

    override fun onConfirm() {
        Analytics.trackAction(Strings.decrypt("", ""))
        // 在触发微信登录前跟踪事件
        val activity = fragment.requireActivity()
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not a BaseDialogActivity.
        WechatLoginHelper.sendAuthRequest(activity as BaseDialogActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {// 不跟踪操作，直接关闭对话框
        fragment.dismissAllowingStateLoss()
    }
}
