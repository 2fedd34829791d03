/*
 * A dialog-style wallet screen that shows a cash count, loads an ad into its ad container and
 * walks the user through sign-in prompts. The nested classes are callbacks that each hold the
 * activity and reach into its viewBinding, loading state and fragment manager. Sign-in success is
 * reported once, when the activity finishes, by reading and then clearing the shared
 * WechatLoginHelper.isLoginSuccess flag. Ad responses feed TaskManager and RewardEventReporter,
 * and cash updates from a Flow are animated onto cashView.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import ad.cache.CommonError
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import app.analytics.Analytics
import app.analytics.SignInTracker
import app.base.BaseDialogActivity
import PrideLin.DialogCallbacks
import app.error.WechatLoginHelper
import app.launch.VendorLauncher
import app.messages.TaskRewardEvent
import app.reward.dialog.CountCalculator
import app.reward.dialog.RewardEventReporter
import app.report.DefaultReportChannel
import app.strings.Strings
import ZenvoTro.TaskManager
import app.widget.TextUpdateListener
import kotlinx.coroutines.flow.FlowCollector
import viewmodel.EventBus
import viewmodel.ServiceLocator

class WalletActivity : BaseDialogActivity<ActivityWalletBinding>(),
    RewardDialog2.RewardDialogDismissListener{

    /**
     * Resolved on first access through the ViewProvider held by ServiceLocator, so the shared
     * WalletViewModel instance is returned rather than a new one per activity.
     */
    private val viewModel: WalletViewModel by lazy {
        ServiceLocator.instance.get(ViewModelProvider::class.java)[WalletViewModel::class.java]
    }
    private val activityProvider: ActivityProvider by lazy {
        ActivityProvider()
    }



    /**
     * Lets a tap outside the dialog area close the activity, which also runs the login report in
     * finish.
     */
    override fun shouldFinishOnTouchOutside(): Boolean {
       return true
    }
    /**
     * 这个方法在dialog24与10086合并的所有dialog中，Activity中重写都一样。，都是也登录成功的时候关闭
     * 这么玩是为了方便统计登录成功的人数
     * 我们这些dialog的fragment会注册eventbus,dialog消失了,eventbus会在fragment生命周期中移除
     * 我们通过eventbus的unregister统计登录成功的人数
     */
    override fun finish() {
        super.finish()
        if (WechatLoginHelper.isLoginSuccess) {
            Analytics.EventTracker.report(
                Constant.getConstantToString("login_success"), emptyMap()
            )
            // Clearing the shared flag stops a later finish of this or another dialog from
            // reporting the same login a second time.
            WechatLoginHelper.isLoginSuccess = false
        }
    }

    /**
     * Confirm and cancel do the same three things: report, open a vendor activity and set
     * widthDrawByTaskFlag2; retry and error are ignored.
     */
    class AdFlagSetter(
        private val activity: WalletActivity
    ) : DialogCallbacks {

        override fun onConfirm() {
            Analytics.EventTracker.report("", "", DefaultReportChannel)
            VendorLauncher.startVendorActivity(
                activity = activity,
                packageName = Strings.decrypt("", "")
            )
            WalletManager.AdManager.widthDrawByTaskFlag2 = true
        }

        override fun onCancel() {
            Analytics.EventTracker.report("", "", DefaultReportChannel)
            VendorLauncher.startVendorActivity(
                activity = activity,
                packageName = Strings.decrypt("", "")
            )
            WalletManager.AdManager.widthDrawByTaskFlag2 = true
        }

        override fun onRetry() {}
        override fun onError() {}

    }

    class AnimatedCountCollector(
        private val activity: WalletActivity
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // The first emission writes the count directly, using integer division, so 500 with a
            // default count of 100 shows "5" and a default count of 0 throws ArithmeticException;
            // later emissions are animated from the displayed value.
            if (activity.viewBinding.cashView.text.isEmpty()) {
                activity.viewBinding.cashView.text = (value/TaskManager.instance.getDefaults().getDefaultCount()).toString()
            } else {
                val currentLabel = activity.viewBinding.cashView
                // The current text must parse as a float once the substring is replaced, otherwise
                // toFloat throws NumberFormatException.
                val start = currentLabel.text.toString()
                    .let { if (it.contains(Strings.decrypt("", ""))) it.replace(Strings.decrypt("", ""), Strings.decrypt("", "")) else it }
                    .toFloat()
                val end = CountCalculator.calculate(TaskManager.instance, value)

                // Runs for 400 ms with acceleration, and the listener receives every animated
                // value to update the same label.
                ValueAnimator.ofFloat(start, end).apply {
                    duration = 400L
                    interpolator = AccelerateInterpolator()
                    val visibleMsg = Strings.decrypt("", "") + Strings.decrypt("", "") + ""
                    addUpdateListener(TextUpdateListener(currentLabel, visibleMsg))
                }.start()

            }
        }
    }

    class SignInDialogListener(
        private val dialog: EmpowerFragment,
        private val activity: WalletActivity
    ) : EmpowerFragment.OnClickEmpowerListener {
        override fun onConfirm() {
            SignInTracker.trackSignIn(Strings.decrypt("", ""))
            // requireActivity is read before the dismiss, while the fragment is still attached,
            // because it throws once detached.
            WechatLoginHelper.sendAuthRequest(dialog.requireActivity() as BaseDialogActivity<*>)
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Cancelling the sign-in prompt replaces it with a RewardAdFragment in mode 1 instead of
         * simply closing.
         */
        override fun cancel() {
            dialog.dismissAllowingStateLoss()
            /**
             * 点击了取消，弹出10086
             */
            val dialog10086 = RewardAdFragment().withMode(1)
            dialog10086.countdownListener = object : RewardAdFragment.CountdownListener {
                // Once the countdown ends, the auth request is sent without another tap; as above,
                // the activity is taken before dismissing.
                override fun onFinish() {
                    WechatLoginHelper.sendAuthRequest(dialog10086.requireActivity() as BaseDialogActivity<*>)
                    dialog10086.dismissAllowingStateLoss()
                }

                override fun cancel() {
                    // Only this path clears loginDialogShowing on the activity.
                    activity.loginDialogShowing = false
                    dialog10086.dismissAllowingStateLoss()
                }
            }
            dialog10086.show(activity.supportFragmentManager, Strings.decrypt("", "")
            )
        }
    }

    /**
     * hideLoading is called on load, on the ad response and on load failure, so the loading
     * indicator is removed whichever way the request ends.
     */
    class AdSlotCallback(
        private val activity: WalletActivity
    ) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: Tracking.FlyweightAd) {
            activity.hideLoading()
            adFlyweight.show3(activity, activity.viewBinding.adContainer, object : Tracking.AdEventListener {
                override fun onAdShown() {}
                override fun onAdClicked() {}
                override fun onAdFailed(adError: AdError2) {
                    Analytics.EventTracker.report("", "", DefaultReportChannel)
                }
                override fun onAdResponse(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    CommonError.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                    activity.hideLoading()
                    activity.showHintText(Strings.decrypt("", ""))
                    // requestId is passed only to checkArguments and is not part of the task
                    // parameters.
                    val adExtra =  Tracking.EventParams(uuid, slotId, platformId, adId, price, adActivityTime)
                    TaskManager.instance.runTask(Strings.decrypt("", ""), adExtra)
                    val placeholder = WalletPlaceholder()
                    val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                    val className = WalletPlaceholder::class.java.name
                    // WalletPlaceholder's class name is passed in both name positions along with
                    // the shared EventBus and a zero value.
                    RewardEventReporter.reportEvent("", "", className, eventBus, className, placeholder, 0L)
                }
            })
        }

        override fun onAdFailed() {
            Analytics.EventTracker.report("", "", DefaultReportChannel)
            activity.hideLoading()
        }
    }

    /**
     * 对任务马甲进行分数奖励
     */
    private fun handleTaskCompleted(message: TaskRewardEvent) {
        // Only events whose taskPosition matches this one string show the coin reward; all others
        // are ignored.
        if (message.taskPosition == Strings.decrypt("", "")) {
            showCoinRewardStatic(message.taskReward)
        }
    }


}
