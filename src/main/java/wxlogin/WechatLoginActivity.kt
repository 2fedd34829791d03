/*
 * Drives a WeChat sign-in screen. On start it slides the login button in from the right screen
 * edge, and a click sends a SendAuth request through the WeChat SDK. The result comes back later
 * as an AuthError event from the EventBus. It is checked against the expected state, and a
 * returned code goes to UserRepository.login with this activity as callback. After login, the
 * callbacks refresh user info, and onUserInfo starts ad work, shows a loading dialog and requests
 * two permissions. The permission result with the matching request code closes the dialog and
 * opens MainActivity in a cleared task.
 */
package wxlogin

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.task.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import loader.AdSlotManager as AdLoader
import ads.strategy.AdStrategyFetcher
import app.search.AnalyticsLogger
import Ef2207ffffE.AppInfoViewModel
import app.error.AuthError
import app.base.BaseDialogActivity
import app.base.ConfigRepository as ConfigManager
import app.ui.binding2.WechatLoginBinding as DialogBindings
import app.reward.dialog.InfoDialog
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.main.MainActivity
import app.window.WindowUtils as ScreenUtils
import app.strings.StringDecoder
import app.util.ToastUtil as Toaster
import app.window.WindowUtils
import PrideLin.DialogCallbacks
import PrideLin.UserInfoListener
import PrideLin.UserRepository
import app.util.ToastUtil
import viewmodel.EventBus
import viewmodel.ServiceLocator

/**
 * 微信登录页面的 Activity。
 * 使用 ViewBinding + BaseDialogActivity 架构，提供微信登录功能。
 */
internal class WechatLoginActivity : BaseDialogActivity(), DialogCallbacks, UserInfoListener{
    
    /**
     * Links the permission request in onUserInfo to its result in onRequestPermissionsResult, so
     * both must use this same value.
     */
    val permissionRequestCode = 12113

    /**
     * 微信 SDK 实例，延迟初始化
     */
    val wxApi: IWXAPI by lazy {
        // The app id comes from the cached config, so if no config is cached the id passed to the
        // SDK is null.
        WXAPIFactory.createWXAPI(this, ConfigManager.getCachedConfig()?.appId, false)
    }
    
    val loadingDialog : InfoDialog by lazy { InfoDialog() }

    private val appInfoViewModel: AppInfoViewModel by viewModels()

    /**
     * Inflated on first access under synchronization, so every caller gets the same binding
     * instance.
     */
    private val binding: DialogBindings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogBindings.inflate(layoutInflater)
    }

    override val viewModel: AppInfoViewModel get() = appInfoViewModel

    // ==================== ViewBinding 配置 ====================
    override val screenName: String get() {
        return StringDecoder.decrypt("", "")
    }

    override val viewBinding: DialogBindings get() {
        return binding
    }

    /**
     * 初始化 Views 和事件监听。
     */
    override fun initViews() {
        WindowUtils.setImmersive(this, true)

        // 订阅微信授权结果事件
        ServiceLocator.get(EventBus::class.java).observe(this, AuthError::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { authError: AuthError -> handleAuthResult(authError) }

        // 点击按钮发起微信授权
        with(viewBinding) {
            btnWechatLogin.setOnClickListener { onLoginClick(it) }
        }
        
        
        // The button starts offset by the full screen width, which puts it just off-screen on the
        // right, and moves to 0, its laid-out position, over 500 ms.
        val startX = ScreenUtils.getScreenWidth(this@WechatLoginActivity).toFloat()
        val endX = 0f

        val animator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = 500
            addUpdateListener { onAnimationUpdate(it) }
        }
        animator.start()
    }

    private fun onLoginClick(it: View) {
        // Without WeChat installed no request is sent and only the log call runs.
        if (wxApi.isWXAppInstalled) {
            showHintFromResource(R.string.wx_auth_requesting)
            val req = SendAuth.Req()
            req.scope = StringDecoder.decrypt("", "")
            req.state = StringDecoder.decrypt("", "")
            wxApi.sendReq(req)
        } else {
            AnalyticsLogger.log("", "", ToastUtil)
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        viewBinding.btnWechatLogin.translationX = animation.animatedValue as Float
    }


    /**
     * 处理微信授权结果。
     */
    fun handleAuthResult(response: AuthError) {
        // A response whose state differs from the expected value gets the failure toast whatever
        // its error code.
        if (StringDecoder.decrypt("", "") == response.state) {
            when (response.errorCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    showHintFromResource(R.string.login_in_progress)
                    // Success with a code returns early and leaves the hint showing for the login
                    // callbacks to dismiss; a null code falls through to the failure path below.
                    response.code?.let {
                        UserRepository.login(lifecycleScope, 1, it, this)
                        return
                    }
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    dismissDefaultDialog()
                    Toaster.showResource(R.string.wx_auth_denied)
                    return
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    dismissDefaultDialog()
                    Toaster.showResource(R.string.wx_auth_cancelled)
                    return
                }
            }
            // Reached for any other error code, or for ERR_OK without a code.
            dismissDefaultDialog()
            Toaster.showResource(R.string.wx_login_failed)
        } else {
            Toaster.showResource(R.string.wx_login_failed)
        }
    }

    /**
     * Swaps the dialog for a loading hint while user info is refreshed, with this activity as the
     * listener for the result.
     */
    override fun onConfirm() {
        dismissDefaultDialog()
        UserRepository.refreshUserInfo(lifecycleScope, this)
        showHintFromResource(R.string.user_info_loading)
    }

    override fun onRetry() {

    }

    override fun onRefresh() {
        dismissDefaultDialog()
        AnalyticsLogger.log("", "", ToastUtil)
    }

    override fun onCancel() {
        dismissDefaultDialog()
        AnalyticsLogger.log("", "", ToastUtil)
    }

    override fun onUserInfo(info: GetUinfo.GetUserInfoResp) {
        dismissDefaultDialog()
        AdStrategyFetcher.fetchStrategy({

        }) {

        }
        // Both ad calls are made before the permissions are requested.
        AdLoader.instance.prefetchAd(2000)
        loadingDialog.show(supportFragmentManager, StringDecoder.decrypt("", ""))
        ActivityCompat.requestPermissions(this, arrayOf(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "")), permissionRequestCode)
    }

    override fun onError() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the superclass call above.
        if (requestCode == permissionRequestCode) {
            try {
                // Errors while dismissing are swallowed so navigation to MainActivity still
                // happens.
                loadingDialog.dismissAllowingStateLoss()
            }
            catch (e : Exception) {

            }
            startActivity(Intent(this, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back does not
                // return to this login screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }
    }
}
