/*
 * Runs one WeChat sign-in round trip. sendAuthRequest checks that WeChat is installed, can show a
 * loading dialog, and sends a SendAuth request carrying authState. onAuthResult later takes the
 * response and drops it when its state differs from authState; on success it passes the code to
 * UserRepository.login. The one loadingDialog is shared: showLoading makes it once and shows it
 * again, and each outcome dismisses it, on success only once login confirms or cancels.
 * handleAuthResult and handleAuthError only forward to onAuthResult.
 */
package app.error

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.base.ConfigRepository as ConfigStore
import app.progress.LoadingDialog
import app.util.ToastUtil as TextToasts
import app.strings.Strings
import app.util.AppContext
import app.util.ToastUtil as Toaster
import com.task.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatLoginHelper {
    val wxScope: String = Strings.decode("", "")

    /**
     * Read once on first use, so if no config is cached by then, appId stays null for the life of
     * the process.
     */
    val appId: String? by lazy { ConfigStore.instance.getCachedConfig()?.appId }

    /**
     * Stays null whenever appId is null, which makes sendAuthRequest fall through to its
     * not-installed branch; AppContext.context must be set before first access or the !! throws.
     */
    val wxApi: IWXAPI? by lazy {
        if (appId != null) {
            WXAPIFactory.createWXAPI(AppContext.context!!, appId, false)
        } else {
            null
        }
    }

    /**
     * Sent as the request state and compared with each response's state; when both are null they
     * count as a match.
     */
    var authState: String? = null

    private var loadingDialog: LoadingDialog? = null

    private fun dismissDialog() {
        // Only an attached dialog is dismissed, and dismissAllowingStateLoss lets this run even
        // after the activity has saved its state.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    fun onAuthResult(
        activity: BaseDialogActivity,
        message: AuthError,
        loginCallback: DialogCallbacks?
    ) {
        // A response whose state is "a" while authState is "b" ends the flow as a cancel before
        // its error code is looked at.
        if (message.state != authState) {
            dismissDialog()
            Toaster.show(R.string.C7lllll233C)
            loginCallback?.onCancel()
            return
        }

        // Each code maps to one callback: ERR_OK goes to login, ERR_AUTH_DENIED calls onError,
        // ERR_USER_CANCEL calls onRetry, and any other code calls onCancel.
        when (message.errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (message.code != null) {
                    UserRepository.login(
                        activity.lifecycleScope,
                        1,
                        message.code,
                        object : DialogCallbacks {
                            // The dialog stays up through the login call and closes only here or
                            // in onCancel.
                            override fun onConfirm() {
                                EventTracker.trackDialogEvent(Strings.decode("", ""))
                                Toaster.show(R.string.C7uuCu849uu)
                                loginCallback?.onConfirm()
                                dismissDialog()
                            }

                            override fun onCancel() {
                                EventTracker.trackDialogEvent(Strings.decode("", ""))
                                loginCallback?.onCancel()
                                dismissDialog()
                                Toaster.show(R.string.C7lllll233C)
                            }

                            override fun onDismiss() {
                                // No operation
                            }

                            override fun onError() {
                                // No operation
                            }

                            override fun onRetry() {
                                // No operation
                            }
                        }
                    )
                } else {
                    // A success code with no code still gets the failure toast, but loginCallback
                    // is not told.
                    dismissDialog()
                    Toaster.show(R.string.C7lllll233C)
                }
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                dismissDialog()
                Toaster.show(R.string.C7iiiCii453)
                loginCallback?.onError()
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                dismissDialog()
                Toaster.show(R.string.C7fffCf268f)
                loginCallback?.onRetry()
            }

            else -> {
                dismissDialog()
                Toaster.show(R.string.C7lllll233C)
                loginCallback?.onCancel()
            }
        }
    }

    /** [onAuthResult] under the name the profile tab calls it by (app.profile.ProfileFragment). */
    fun handleAuthResult(activity: BaseDialogActivity, message: AuthError, loginCallback: DialogCallbacks?) =
        onAuthResult(activity, message, loginCallback)

    /** [onAuthResult] under the name the wallet screens call it by (WithdrawActivity, RewardHomeActivity). */
    fun handleAuthError(activity: BaseDialogActivity, message: AuthError, loginCallback: DialogCallbacks?) =
        onAuthResult(activity, message, loginCallback)

    fun sendAuthRequest(activity: BaseDialogActivity? = null) {
        // False both when wxApi is null and when WeChat is not installed.
        val canSend = wxApi?.isWXAppInstalled == true
        if (canSend) {
            // Without an activity the request is still sent, but no dialog is shown.
            if (activity != null) {
                showLoading(activity)
            }
            val req = SendAuth.Req().apply {
                scope = Strings.decode("", "")
                state = authState
            }

            wxApi?.sendReq(req)
            ApplicationLifecycleObserver.SINGLETON.setCanChangeIcon(false)
        } else {
            TextToasts.show("", "", Toaster)
        }
    }

    private fun showLoading(activity: BaseDialogActivity) {
        // The same instance is kept across requests.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // Showing a DialogFragment that is already added throws, so any dialog still attached is
        // dismissed first.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog?.show(activity.supportFragmentManager, Strings.decode("", ""))
    }
}
