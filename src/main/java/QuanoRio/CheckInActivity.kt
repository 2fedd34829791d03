/*
 * A check-in screen that shows a day list, counters, a progress bar and scrolling messages, and
 * gates every sign-in action behind a rewarded ad. The sign button, a day item in state 1 and the
 * progress sheet's confirm action all go through showRewardAdThenRun. That method checks
 * CheckInManager.DEFAULT and runs its callback only when the ad reports a response. On start, a
 * chain of dialogs runs: the countdown dialog, then the new-user dialog, then the progress sheet,
 * each opened from the previous one's dismiss listener. The first two appear only while their
 * AppPreferences flag is unset, and updateCountdownText rereads the shared preference and streak
 * state after dialogs close.
 */
package QuanoRio

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdTracker
import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.base.DismissListener
import databinding.ActivityCheckInBinding
import app.widget.TextFlipperAdapter as BaseFlipperAdapter
import app.widget.TextFlipperAdapter as FlipperAdapter
import app.prefs.AppPreferences
import app.strings.Strings
import app.util.ToastUtil as Toaster
import app.window.WindowUtils
import com.task.mobile.ui.core.R
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlin.random.Random
import checkin.CheckInViewModel
import dialog.AutoDismissDialog as NewUserDialog
import dialog.VideoCountDialog as ExitConfirmDialog
import QuanoRio.RewardInfoDialog as SignDialog
import streak.StreakManager as CheckInManager
import streak.DEFAULT
import streak.canSignToday
import streak.consumeRemaining
import streak.hasUnsavedProgress

/** 签到页 */
class CheckInActivity : BaseDialogActivity() {
    /**
     * Starts this activity from whatever Context is passed in.
     */
    companion object Starter {
        @JvmStatic
        fun launch(context: Context) = context.startActivity(Intent(context, CheckInActivity::class.java))
    }

    override val screenName: String
        get() = Strings.decode("", "")
    /**
     * Its clickListener is assigned in initViews, so clicks before that do nothing here.
     */
    private val adapter: DayAdapter = DayAdapter(this)
    /**
     * Inflated on first access, which happens through viewBinding or any view lookup below.
     */
    private val binding: ActivityCheckInBinding by lazy { ActivityCheckInBinding.inflate(layoutInflater) }
    override val viewModel: CheckInViewModel by viewModels()

    /** 视图绑定获取器 */
    override val viewBinding: ActivityCheckInBinding get() = binding

    /** ViewModel 获取器 */

    /** 初始化视图与数据 */
    override fun initViews() {
        WindowUtils.applyStatusBar(this, Color.parseColor(Strings.decode("", "")), false)

        binding.signButton.setOnClickListener { onSignClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        // Every click is tracked, but only items with state 1 start a sign. Inside the inner
        // lambda, `it` still refers to the clicked item, so that item is marked loading only after
        // the ad succeeds.
        adapter.clickListener = {
            EventTracker.trackClick(Strings.decode("", ""))
            when (it.state) {
                1 -> signOnDay(it.index) { adapter.markLoading(it) }
            }
        }

        binding.dayList.adapter = adapter

        // Both counters are filled once here. Afterwards only remainingText is refreshed, by
        // updateCountdownText.
        binding.daysText.text = getString(R.string.check_in_days, CheckInManager.DEFAULT.daysUntilExpiry().toString())

        binding.remainingText.text = getString(R.string.check_in_remaining, CheckInManager.DEFAULT.remainingCount().toString())

        startMessageFlow()
        showConsentIfNeeded()
        startPulseAnimation()

        // Each emission replaces the adapter contents, passing true as the second argument.
        lifecycleScope.launchWhenCreated {
            viewModel.itemsFlow.collect { items -> adapter.updateItems(items, true) }
        }
        viewModel.loadSteps()
    }

    /** 启动按钮脉冲动画 */
    private fun startPulseAnimation() {
        // The scale runs 1 → 0.8 → 1 over 800 ms and restarts forever, and the animator is handed
        // to cancelOnDestroy.
        ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animator -> applyPulseScale(animator) }
            start()
            cancelOnDestroy(this)
        }
    }

    /** 应用缩放效果 */
    private fun applyPulseScale(animator: ValueAnimator) {
        // The button and the remaining-count text get the same value, so they pulse in step.
        val scale = animator.animatedValue as Float
        binding.signButton.scaleX = scale
        binding.signButton.scaleY = scale
        binding.remainingText.scaleX = scale
        binding.remainingText.scaleY = scale
    }

    /** 签到按钮点击处理 */
    private fun onSignClick(view: View) {
        EventTracker.trackClick(Strings.decode("", ""))
        // isSign = true skips the canSignToday check, but the expiry check still applies.
        showRewardAdThenRun(isSign = true) { onSignedIn() }
    }

    /** 关闭按钮处理 */
    private fun onCloseClick(view: View) = showUpdateDialog()

    /** 返回按钮处理 */
    private fun onBackClick(view: View) = finish()

    /** 更新进度展示 */
    private fun updateCountdownText() {
        val prefs = AppPreferences
        // The stored amount defaults to 0. For example, raw = 2500 shows formatMoney(7500) as the
        // countdown, formatMoney(2500) as the reward and sets progress to 25; raw = 10000 gives 0
        // and 100.
        val raw = prefs.getLong(Strings.decode("", ""), 0L)
        val target = CheckInManager.DEFAULT
        val minus = target.formatMoney(10000 - raw).toString()
        val text = getString(R.string.check_in_countdown, minus)
        // Colors the occurrence of the countdown amount inside the full sentence.
        val msg = target.highlight(this, R.color.check_in_highlight, text, minus)
        binding.countdownText.text = msg
        binding.rewardText.text = target.formatMoney(raw)
        binding.progressBar.progress = (raw / 100).toInt()
        binding.remainingText.text = getString(R.string.check_in_remaining, target.remainingCount().toString())
    }

    /** 消息滚动 */
    private fun startMessageFlow() {
        lifecycleScope.launchWhenCreated {
            viewModel.labelsFlow.collect { labels ->
                val flipperAdapter: BaseFlipperAdapter<String> = FlipperAdapter(this@CheckInActivity)
                flipperAdapter.setItems(labels.map {
                    this@CheckInActivity.getString(R.string.check_in_flip_message, it, Random.nextInt(2, 20).toString())
                })
                binding.flipper.bindAdapter(flipperAdapter)
                binding.flipper.startFlipping()
            }
        }
    }

    /** 签到成功后续处理 */
    private fun onSignedIn(minusCnt: Boolean = true) {
        // Shows the reward dialog, or closes it instead if it is already showing.
        toggleSignDialog()
        // The day path passes false, so signing a specific day does not consume the remaining
        // count.
        if (minusCnt) CheckInManager.DEFAULT.consumeRemaining()
        updateCountdownText()
    }

    /** 选择日期后的签到流程 */
    private fun signOnDay(day: Int, changeUi: () -> Unit) {
        // A day already in the streak is rejected with a toast before any ad is requested.
        if (day in CheckInManager.DEFAULT.streakDigits()) {
            Toaster.show(Strings.decode("", ""))
            return
        }
        showRewardAdThenRun {
            // The day is recorded before the dialog and the countdown refresh, and the item's UI
            // change runs last.
            CheckInManager.DEFAULT.appendDay(day)
            onSignedIn(false)
            changeUi.invoke()
        }
    }

    /** 请求广告并执行回调 */
    private fun showRewardAdThenRun(isSign: Boolean = false, onDone: () -> Unit) {
        val guard = CheckInManager.DEFAULT
        // Expiry blocks every caller, including the sign button.
        if (guard.isExpired()) {
            Toaster.show(Strings.decode("", ""))
            return
        }
        // Day picks and the progress sheet's confirm action pass isSign = false, so they also need
        // canSignToday.
        if (!guard.canSignToday() && !isSign) {
            Toaster.show(Strings.decode("", ""))
            return
        }
        // The hint sheet is shown before loading and is dismissed only in onAdClicked.
        showHintSheet()
        AdLoader.instance.loadAd(2000, adFallOutCallback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                adFlyweight.show3(this@CheckInActivity, binding.scrollView, object : AdEventListener {
                    override fun onAdShown() = Unit
                    override fun onAdClicked() {
                        dismissHintSheet()
                        // Records the click time under a preference key.
                        AppPreferences.putLong(Strings.decode("", ""), System.currentTimeMillis())
                    }

                    // Load and show failures are both ignored, so onDone never runs and no message
                    // is shown.
                    override fun onAdFailed(adError: AdError2) {}
                    // onDone runs only here, after the response details go to checkArguments.
                    override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdTracker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                        onDone()
                    }
                })
            }

            override fun onAdFailed() = Unit
        }, coroutineScope = lifecycleScope)
    }

    /** 首次进入弹窗 */
    private fun showConsentIfNeeded() {
        // The flag is set right after show() rather than on dismiss. On this first visit the
        // streak is also marked started and reset.
        if (!AppPreferences.getBoolean(Strings.decode("", ""), false)) {
            CountdownDialog.newInstance().apply {
                isCancelable = false
                dismissListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        showOpenDialog()
                    }
                }
            }.show(supportFragmentManager, Strings.decode("", ""))
            AppPreferences.putBoolean(Strings.decode("", ""), true)
            CheckInManager.DEFAULT.let {
                it.markStarted()
                it.reset()
            }
        } else showOpenDialog()
    }

    /** 退出确认 */
    private fun confirmExit() {
        // With unsaved progress, the exit dialog finishes the activity when it is dismissed;
        // otherwise the activity finishes at once.
        if (CheckInManager.DEFAULT.hasUnsavedProgress()) {
            ExitConfirmDialog.create().apply { onDismissAction = { finish() } }.show(supportFragmentManager, Strings.decode("", ""))
        } else finish()
    }

    /** 新人弹窗 */
    private fun showOpenDialog() {
        // Both branches end in showUpdateDialog(true), so the start chain always reaches the
        // progress sheet.
        if (!AppPreferences.getBoolean(Strings.decode("", ""), false)) {
            NewUserDialog().apply {
                dismissListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        showUpdateDialog(true)
                    }
                }
            }.show(supportFragmentManager, Strings.decode("", ""))
            AppPreferences.putBoolean(Strings.decode("", ""), true)
        } else showUpdateDialog(true)
    }

    /** 状态更新弹窗 */
    private fun showUpdateDialog(needUpdate: Boolean = false) {
        // needUpdate is true only in the start chain. The close button passes false, so dismissing
        // the sheet from there does not refresh the countdown.
        ProgressSheetDialog.newInstance().apply {
            // Uses isSign = false, so both checks apply and a successful sign consumes one
            // remaining count.
            onConfirm = { showRewardAdThenRun { onSignedIn() } }
            dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    if (needUpdate) updateCountdownText()
                }
            }
        }.show(supportFragmentManager, Strings.decode("", ""))
    }

    /** 切换签到弹窗：正在显示则关闭，否则显示 */
    private fun toggleSignDialog() {
        // Closing also clears the reference, so the next toggle builds a new instance.
        if (signDialog?.dialog?.isShowing == true) {
            signDialog?.dismiss()
            signDialog = null
            return
        }
        if (signDialog == null) {
            signDialog = SignDialog.newInstance()
        }
        // The listener is reassigned on every show, and each dismissal refreshes the countdown and
        // counters.
        signDialog?.dismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                updateCountdownText()
            }
        }
        signDialog?.show(supportFragmentManager, Strings.decode("", ""))
    }

    /**
     * System back goes through the exit confirmation, while the back button finishes directly.
     */
    override fun onBackPressed() = confirmExit()

    /**
     * Holds the reward dialog between toggles; it is null until the first sign and after each
     * toggled close.
     */
    private var signDialog: SignDialog? = null
}
