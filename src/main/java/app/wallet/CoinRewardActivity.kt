/*
 * Hosts a coin reward screen that opens dialogs and sheets and shows ads in its ad container,
 * reacting to ad and dialog callbacks through nested listener classes. When an ad loads,
 * AdShowListener hides the hint sheet and shows the ad in viewBinding.adContainer with an
 * AdRewardListener attached. That listener's response callback hides the hint, shows a message,
 * runs a task with the ad details and posts an event on the shared event bus. DialogAdListener can
 * open the coin sheet on an ad response, and DialogCallback handles a confirm dialog's two
 * buttons.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.FragmentDialogs
import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.progress.LoadingDialog
import app.reward.dialog.RewardDialogs
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.ToastUtil
import app.wallet.databinding.ActivityCoinBinding
import com.task.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.launch
import task.AdEventPayload
import ZenvoTro.TaskManager
import viewmodel.EventBus
import viewmodel.ServiceLocator

class CoinRewardActivity : AppCompatActivity() {
    /**
     * Inflated lazily on first access, so every reader, including the ad listeners that read
     * adContainer, shares one binding instance.
     */
    private val viewBinding by lazy { ActivityCoinBinding.inflate(layoutInflater) }
    private val viewModel: CoinViewModel by viewModels()
    /**
     * One sheet instance is kept for the activity's life, so every openCoinSheet call reuses it.
     */
    private val coinSheet = CoinSheet()

    /**
     * Uses the state-loss-tolerant dismissal, so it can be called from ad callbacks that may
     * arrive after the activity has saved its state.
     */
    private fun dismissHintSheet() {
        ToastUtil.instance.dismissAllowingStateLoss()
    }

    private val loadingDialog by lazy { LoadingDialog() }

    private fun showHintText(text: String) {
        AnalyticsLogger.log("", text, ToastUtil.instance)
    }

    private fun openCoinSheet() {
        FragmentDialogs.showDialog("", "", supportFragmentManager, coinSheet, "")
    }

    fun onClickViewWithCoinNum(coinNum: Int) {
        // The dialog is built in a coroutine tied to the activity lifecycle, so the work is
        // cancelled if the activity is destroyed before createCoinTaskDialog finishes.
        lifecycleScope.launch {
            val dialog = createCoinTaskDialog(coinNum)
            val manager = supportFragmentManager
            FragmentDialogs.showDialog("", "", manager, "", "", dialog, manager)
        }
    }

    /**
     * With shouldOpenSheet set to false, an ad response is only passed to the tracking check and
     * no sheet opens.
     */
    inner class DialogAdListener(
        private val activity: CoinRewardActivity,
        private val shouldOpenSheet: Boolean
    ) : AdEventListener {
        override fun onAdResponse(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
            if (shouldOpenSheet) {
                activity.openCoinSheet()
            }
        }

        override fun onAdShown() { }

        override fun onAdClicked() {
            // A click on the ad closes the loading dialog, tolerating saved state in the same way.
            activity.loadingDialog.dismissAllowingStateLoss()
        }

        override fun onAdFailed(adError: AdError) { }
    }

    inner class AdShowListener(private val activity: CoinRewardActivity) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            activity.dismissHintSheet()
            val layout = activity.viewBinding.adContainer
            // The reward listener is attached only at show time, so reward handling applies only
            // to ads that loaded successfully.
            adFlyweight.show(activity, layout, AdRewardListener(activity))
        }

        /**
         * The hint sheet is dismissed on failure too, so it does not stay on screen after a failed
         * load.
         */
        override fun onLoadFailed() {
            AnalyticsLogger.log("", "", ToastUtil.instance)
            activity.dismissHintSheet()
        }

        inner class AdRewardListener(private val activity: CoinRewardActivity) : AdEventListener {
            override fun onAdShown() { }
            override fun onAdClicked() { }
            override fun onAdFailed(adError: AdError) {
                AnalyticsLogger.log("", "", ToastUtil.instance)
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
                Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                activity.dismissHintSheet()
                activity.showHintText(Strings.decrypt("", ""))
                // The payload carries every response field except requestId, which goes only to
                // the tracking check above.
                val eventPayload = AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
                TaskManager.instance.runTask(Strings.decrypt("", ""), eventPayload)

                // Post the reward event on the shared event bus, keyed by the event's class name
                val rewardEvent = WalletPlaceholder()
                val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                // Computed once and reused for both name arguments of postEvent.
                val s = WalletPlaceholder::class.java.name
                RewardDialogs.postEvent("", "", s, eventBus, s, rewardEvent, 0L)
            }
        }
    }

    inner class DialogCallback(private val confirmDialog: ConfirmDialog) : ConfirmDialog.ConfirmDialogListener {
        override fun confirm() {
            EventTracker.track(Strings.decrypt("", ""))
            // The cast requires the dialog's host to be a BaseDialogActivity; any other host
            // throws ClassCastException before the dialog is dismissed.
            WechatLoginHelper.sendAuthRequest(confirmDialog.requireActivity() as BaseDialogActivity)
            confirmDialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            // Cancel only closes the dialog, with no tracking and no login request.
            confirmDialog.dismissAllowingStateLoss()
        }
    }
}
