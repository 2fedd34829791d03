package app.user

import PrideLin.DialogCallbacks
import app.base.BaseDialogActivity
import app.error.AuthError
import app.error.WechatLoginHelper

/** The outcome of a WeChat sign-in as the novice-award screen takes it. */
interface LoginCallback {
    fun onSuccess()
    fun onFailure()
    fun onCancel()
    fun onStart()
}

/**
 * Hands a WeChat auth reply to [WechatLoginHelper.onAuthResult], which reports through [DialogCallbacks]:
 * confirm = signed in, cancel (login failed) and error (auth denied) = failure, retry (user cancelled) = cancel.
 */
fun WechatLoginHelper.setAuthState(activity: BaseDialogActivity, event: AuthError, callback: LoginCallback) =
    onAuthResult(activity, event, object : DialogCallbacks {
        override fun onConfirm() = callback.onSuccess()
        override fun onCancel() = callback.onFailure()
        override fun onError() = callback.onFailure()
        override fun onRetry() = callback.onCancel()
    })
