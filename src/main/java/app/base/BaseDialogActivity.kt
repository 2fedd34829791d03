package app.base

import android.animation.Animator
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.progress.LoadingDialog
import app.progress.MessageDialog
import app.progress.ProgressDialog
import app.progress.TransparentLoadingDialog
import app.shortcuts.ShortcutHelper
import app.strings.Strings
import app.util.SafetyChecker
import app.util.UiUtils
import com.task.mobile.ui.core.currentTheme

/**
 * An abstract base activity that inflates the screen's view binding, applies the
 * screen orientation and status bar style, offers helpers for the shared dialogs
 * and reports the screen's lifecycle events to analytics.
 */
abstract class BaseDialogActivity : AppCompatActivity() {

    private var resumeTime: Long = 0

    abstract val viewBinding: ViewBinding
    abstract val screenName: String

    val defaultDialog by lazy { MessageDialog() }
    val progressDialog by lazy { ProgressDialog() }

    val hintSheet by lazy { if (currentTheme() == Strings.decrypt("", "")) TransparentLoadingDialog() else LoadingDialog()}

    abstract val viewModel: BaseViewModel

    // Subclasses set up their views in one of these, each called once from onCreate
    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}

    open val screenOrientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /** Cancels [animators] (looping ones) when the screen is destroyed, as the dialogs' cancelWithView does with their views. */
    fun cancelOnDestroy(vararg animators: Animator) = lifecycle.addObserver(
        LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) animators.forEach { it.cancel() } }
    )

    fun showHintSheet() {
        if(!hintSheet.isAdded){
            hintSheet.show(supportFragmentManager, Strings.decrypt("", ""))
        }
    }

    fun dismissHintSheet() {
        if (hintSheet.isAdded) {
            hintSheet.dismissAllowingStateLoss()
        }
    }

    open val shouldAutoDismiss: Boolean
        get() = false

    open val shouldTrackEvents: Boolean
        get() = true

    override fun onBackPressed() {
        super.onBackPressed()
        if (shouldTrackEvents) {
            Analytics.trackPageBack(screenName + Strings.decrypt("", ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (shouldTrackEvents) {
            Analytics.trackPageCreate(screenName + Strings.decrypt("", ""))
        }

        setContentView(viewBinding.root)

        lifecycleScope
        applyOrientation()

        // Blocks screenshots and screen recording of this window
        if (SafetyChecker.isAllowed()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Reports the shortcut the activity was launched from
        val source = intent.getStringExtra(Strings.decrypt("", ""))
        if (source != null && source.startsWith(Strings.decrypt("", ""))) {
            ShortcutHelper.trackShortcutUsage(this, source.removePrefix(Strings.decrypt("", "")))
        }

        initView()
        initViews()
        setupViews()
    }

    private fun applyOrientation() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !UiUtils.readThemeBoolean(this)) {
            requestedOrientation = screenOrientation
        }
    }


    fun showProgressDialog() {
        if (!progressDialog.isAdded) {
            progressDialog.show(supportFragmentManager, Strings.decrypt("", ""))
        }
    }

    fun dismissDefaultDialog() {
        if (defaultDialog.isAdded && defaultDialog.isAdded) {
            defaultDialog.dismissAllowingStateLoss()
        }
    }

    fun showHintStringRes(@StringRes hintTextRes: Int) {
        showHintStringRes(hintTextRes, supportFragmentManager)
    }

    fun showHintStringRes(@StringRes hintTextRes: Int, fragmentManager: FragmentManager) {
        getString(hintTextRes).also { showHintText(it, fragmentManager) }
    }

    /** [showHintStringRes] under the name the sign-in screen calls it by (wxlogin.WechatLoginActivity). */
    fun showHintFromResource(@StringRes hintTextRes: Int) = showHintStringRes(hintTextRes)

    /** [showHintText] under the name the wallet screens call it by (WithdrawActivity, CoinRewardActivity, RewardCoinActivity). */
    fun showLoadingDialog(hintText: String = "") = showHintText(hintText)

    fun showHintText(hintText: String = "") {
        showHintText(hintText, supportFragmentManager)
    }

    fun showHintText(
        hintText: String = "",
        fragmentManager: FragmentManager
    ) {
        defaultDialog.setHintText(hintText)
        fragmentManager.findFragmentByTag(Strings.decrypt("", ""))
        if (!defaultDialog.isAdded) {
            defaultDialog.show(
                fragmentManager,
                Strings.decrypt("", "")
            )
        }
    }

    fun setSystemBarsStyle(isLightStatusBar: Boolean = false, fitsSystemWindow: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindow)
        window.statusBarColor = Color.TRANSPARENT

        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller?.show(WindowInsetsCompat.Type.statusBars())
        controller?.isAppearanceLightStatusBars = isLightStatusBar
    }

    override fun onResume() {
        super.onResume()
        resumeTime = SystemClock.elapsedRealtime()
        if (shouldTrackEvents) {
            Analytics.trackPageResume(screenName + Strings.decrypt("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        if (shouldTrackEvents) {
            val durationMillis = (SystemClock.elapsedRealtime() - resumeTime)
            Analytics.trackPagePause(screenName + Strings.decrypt("", ""), durationMillis)
        }
    }

    companion object {
        /** An event key: [prefix] (screen name and '_'), then [action], then a hidden suffix. */
        @JvmStatic
        fun joinKey(prefix: StringBuilder, action: String, str: String, key: String): String =
            prefix.append(action).append(Strings.decrypt(str, key)).toString()

        // The ad listeners of the search screens build the same key as BackgroundExempt.buildKey
        @JvmStatic
        fun buildKey(prefix: StringBuilder, action: String, str: String, key: String): String = joinKey(prefix, action, str, key)
    }
}
