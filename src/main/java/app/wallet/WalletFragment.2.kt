/*
 * Shows wallet dialogs and runs an ad flow from a binding-based dialog fragment. AdDisplayHandler
 * reacts to an ad load result by calling requestClose, then shows a loaded ad in
 * binding.adContainer. When that ad responds, it records tracking, shows a hint, runs a task with
 * the ad details and reports an event. ConfirmDialogListener links a RewardAdFragment countdown
 * back to this fragment, and showWithdrawDialog picks one of three dialogs from the user's day
 * count and login state.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import app.ads.FragmentDialogs
import app.analytics.EventTracker
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.error.WechatLoginHelper
import app.progress.LoadingDialog2
import app.reward.dialog.CountdownDialogFragment
import app.reward.dialog.EventReporter
import app.reward.dialog.WithdrawDialog
import app.search.AnalyticsLogger
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil
import PrideLin.UserRepository
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.task.work.mobile.ui.core.createCoinDialog
import task.AdEventPayload
import viewmodel.EventBus
import viewmodel.ServiceLocator

class WalletFragment : BaseBindingDialogFragment<QuickfillActivitySpdcodeFdoBinding>() {
    /**
     * Declared inner so the callbacks can reach requestClose, binding and requireActivity of the
     * enclosing fragment; requireActivity throws if the fragment is detached when a callback
     * arrives.
     */
    private inner class AdDisplayHandler : AdLoadListener {
        override fun onAdFailed() {
            AnalyticsLogger.log("", "", ToastUtil)
            requestClose()
        }

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // requestClose runs before show, yet show still reads this fragment's activity and
            // binding, so both must still be usable at that point.
            requestClose()
            adFlyweight.show(
                requireActivity(), binding.adContainer,
                object : AdEventListener {
                    override fun onAdShown() {}
                    override fun onAdClicked() {}
                    override fun onAdFailed(adError: AdError2) {
                        AnalyticsLogger.log("", "", ToastUtil)
                    }

                    // Steps run in this order: tracking check, close request, hint dialog, task
                    // run, then event report.
                    override fun onAdResponse(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String,
                    ) {
                        Tracking.checkArguments(
                            "", "", uuid, "", "", adId, "", "",
                            requestId,
                        )
                        requestClose()
                        showHintDialog(Strings.decrypt("", ""))
                        // The payload carries the six response values other than requestId, which
                        // goes only to Tracking.checkArguments.
                        TaskManager.instance.runTask(
                            Strings.decrypt("", ""), AdEventPayload(
                                uuid, slotId, platformId, adId,
                                price, adActivityTime,
                            ),
                        )
                        // A new WalletPlaceholder is built on every response; its class name is
                        // passed twice, together with the EventBus from ServiceLocator and 0L.
                        val placeholder = WalletPlaceholder()
                        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                        val name = WalletPlaceholder::class.java.name
                        EventReporter.reportEvent(
                            "", "",
                            name, eventBus,
                            name, placeholder, 0L,
                        )
                    }
                },
            )
        }
    }

    /**
     * Nested rather than inner, so it has no implicit outer reference and holds the fragment and
     * the countdown dialog as explicit fields.
     */
    private class ConfirmDialogListener(private val fragment: WalletFragment, private val dialog: RewardAdFragment) :
        RewardAdFragment.CountdownListener {
        override fun onFinish() {
            fragment.showInterstitialAd()
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Withdrawal is enabled before coin progress is set up for the fragment. In both callbacks
         * the dialog is dismissed last.
         */
        override fun cancel() {
            WalletManager.enableWithdraw()
            setupCoinProgressOf(fragment)
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Each invoke builds a separate LoadingDialog2, so callers never share an instance.
     */
    object AdListenerFactory : () -> LoadingDialog2 {
        override fun invoke(): LoadingDialog2 {
            return LoadingDialog2()
        }
    }

    /**
     * The coin count goes straight to createCoinDialog, and the activity's fragment manager is
     * passed to showDialog in two argument slots.
     */
    private fun showCoinDialog(coinNum: Int) {
        val dialog = createCoinDialog(coinNum)
        val manager = requireActivity().supportFragmentManager
        FragmentDialogs.showDialog("", "", manager, "", "", dialog, manager)
    }

    private fun showWithdrawDialog() {
        // A day count of 7 or more leads to WithdrawDialog when logged in, or to EmpowerFragment
        // when not. A count of 6 or less leads to CountdownDialogFragment.
        if (UserRepository.getDayCount() >= 7) {
            if (UserRepository.isLoggedIn()) {
                val myDialog = WithdrawDialog()
                myDialog.show(requireActivity().supportFragmentManager, Strings.decrypt("", ""))
            } else {
                val dialog = EmpowerFragment()
                dialog.setEmpowerListener(
                    object : EmpowerFragment.OnClickEmpowerListener {
                        override fun onConfirm() {
                            EventTracker.trackAction(Strings.decrypt("", ""))
                            // The cast throws ClassCastException if the host activity is not a
                            // BaseDialogActivity; the dialog is dismissed only after the auth
                            // request is sent.
                            val activity = dialog.requireActivity() as BaseDialogActivity
                            WechatLoginHelper.sendAuthRequest(activity)
                            dialog.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            dialog.dismissAllowingStateLoss()
                        }
                    },
                )
                dialog.show(requireActivity().supportFragmentManager, Strings.decrypt("", ""))
            }
        } else {
            val dialog = CountdownDialogFragment()
            dialog.listener = object : DismissListener {
                // The annotation is a lint marker and adds no runtime check. The pin request is
                // made only when WalletManager reports cash as not enabled.
                @RequiresApi(26)
                override fun onActivityReady(activity: FragmentActivity) {
                    if (!WalletManager.isCashEnabled()) {
                        requestWidgetPin()
                    }
                }
            }
            dialog.show(requireActivity().supportFragmentManager, Strings.decrypt("", ""))
        }
    }
}
