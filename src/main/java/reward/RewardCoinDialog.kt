/*
 * Runs a task's coin reward behind an almost invisible dialog. In setUpViews it reads the task
 * position from its arguments and starts an ad load. The load and show results arrive at this
 * class's own listener overrides, and a successful show reports the task through TaskManager. The
 * same setup also observes TaskRewardEvent on the EventBus. When an event matches the task
 * position, the dialog either shows a second ad through anonymous listeners or goes straight to
 * launchCoinReward, which opens the coin dialog and dismisses this one.
 */
package reward

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as Statistics
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager
import app.ads.FragmentDialogs
import app.messages.TaskRewardEvent
import app.search.AnalyticsLogger
import app.strings.Strings
import viewmodel.ServiceLocator
import viewmodel.EventBus
import tasks.TaskErrorListener
import ZenvoTro.TaskManager
import task.AdEventPayload
import app.util.ToastUtil as Toaster
import app.util.ToastUtil
import binding.RewardCoinBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.task.mobile.ui.core.createCoinTask
import kotlinx.coroutines.Dispatchers

/**
 * Grants the coin reward of a task, optionally after showing an ad.
 */
class RewardCoinDialog : RewardBaseDialog<RewardCoinBinding>(), AdLoadListener, AdEventListener, TaskErrorListener {
    companion object Factory {
        /**
         * The position is stored in the arguments bundle, and setUpViews reads it back with the
         * same key.
         */
        fun newInstance(taskPosition: String) : RewardCoinDialog {
            return RewardCoinDialog().apply {
                arguments = Bundle().apply {
                    putString(Strings.decrypt("", ""), taskPosition)
                }
            }
        }
    }

    /**
     * This value is replaced in setUpViews, and every incoming TaskRewardEvent is compared against
     * it.
     */
    private var taskPosition = Strings.decrypt("", "")

    /**
     * If the first ad fails to load, the dialog closes without granting any coins.
     */
    override fun onAdFailed() {
        requestClose()
        dismissAllowingStateLoss()
    }

    /**
     * Passing this as the show listener routes onAdResponse and onAdFailed(AdError) to this class.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        requestClose()
        adFlyweight.show(requireActivity(), binding.adContainer, this)
    }

    /**
     * On a task error, a toast is shown before the dialog dismisses itself.
     */
    override fun onError(code: Int, message: String) {
        Toaster.show(Strings.decrypt("", ""))
        requestDismiss()
        dismissAllowingStateLoss()
    }

    /**
     * Only the event handler reads this value, and while it is null the handler rewards directly
     * without a second ad.
     */
    private var rewardCoinNum: Int? = null

    /**
     * The value is narrowed with toInt, so counts above Int.MAX_VALUE wrap around.
     */
    override fun onRewardCoins(rewardCoinNum: Long) {
        launchCoinReward(rewardCoinNum.toInt())
    }

    override fun setUpViews() {
        taskPosition = arguments?.getString(Strings.decrypt("", "")) ?: Strings.decrypt("", "")
        // With both of these off, taps outside and the back key leave the dialog open, so only the
        // ad and reward callbacks close it.
        setCancelOnTouchOutside(false)
        isCancelable = false
        requestHostBack()

        // The result is delivered to this class's onAdLoaded or onAdFailed, and the load is bound
        // to lifecycleScope.
        AdSlotManager.instance.loadAd(2000, adFallOutCallback = this, coroutineScope = lifecycleScope)

        // Handlers run on the main thread only while the dialog is at least STARTED.
        ServiceLocator.instance.get(EventBus::class.java)
                .observe(
                        this,
                        TaskRewardEvent::class.java.name,
                        Lifecycle.State.STARTED,
                        Dispatchers.Main.immediate,
                        false
                ) { event: TaskRewardEvent ->
                    if (event.taskPosition == taskPosition) {
                        // A second ad is loaded only when rewardCoinNum is set and a ready ad is
                        // reported, and otherwise the event's reward is granted immediately.
                        if (rewardCoinNum != null && AdSlotManager.instance.isAdReadySized(rewardCoinNum!!, 0, 0)) {
                            AdSlotManager.instance.loadAd(rewardCoinNum!!, adFallOutCallback = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    // Showing waits until the dialog is resumed, so
                                    // requireActivity and binding are read while it is attached.
                                    lifecycleScope.launchWhenResumed {
                                        adFlyweight.show(
                                                requireActivity(),
                                                binding.adContainer,
                                                object : AdEventListener {
                                                    override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                                        Statistics.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                                        // The event's taskReward is granted only after this
                                                        // second ad responds.
                                                        launchCoinReward(event.taskReward)
                                                    }

                                                    override fun onAdClicked() {
                                                    }

                                                    override fun onAdShown() {
                                                    }

                                                    override fun onAdFailed(adError: AdError) {
                                                    }
                                                }
                                        )
                                    }

                                }

                                override fun onAdFailed() {}
                            }, coroutineScope = lifecycleScope)
                        } else launchCoinReward(event.taskReward)
                    }
                }
    }

    /**
     * A 1-by-1 size with zero dim keeps the host window visually out of the way.
     */
    override val height: Int get() = 1

    override val width: Int get() = 1

    override val dimAmount: Float get() = 0.0f

    override fun getScreenName(): String = Strings.decrypt("", "")

    override val isAnalyticsEnabled: Boolean get() = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardCoinBinding =
        RewardCoinBinding.inflate(inflater, container, false)

    override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        // After a hint is shown, the task is reported with the ad's identifiers, although
        // requestId is not passed on.
        showHintDialog(Strings.decrypt("", ""))
        // Report task number
        TaskManager.runTask(
                taskPosition,
                AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }


    /**
     * If the ad fails during showing, the failure is logged and the dialog closes without
     * reporting the task.
     */
    override fun onAdFailed(adError: AdError) {
        AnalyticsLogger.log("", "", ToastUtil)
        dismissAllowingStateLoss()
    }

    override fun onAdShown() {
    }

    override fun onAdClicked() {
    }

    /**
     * @param coins Number of coins to reward
     */
    private fun launchCoinReward(coins: Int) {
        // This waits for the resumed state because the fragment manager and activity must be
        // available.
        lifecycleScope.launchWhenResumed {
            val dialog =
                createCoinTask(coins)
            dialog.setOnRewardListener(rewardListener)
            dialog.setDismissListener(dismissListener)
            // The listener is cleared after being handed to the coin dialog, so this dialog's own
            // dismissal does not consume it.
            dismissListener = null
            val fm = requireActivity().supportFragmentManager
            FragmentDialogs.showDialog("", "", fm, "", "", dialog, fm)
            // This dialog closes only after the coin dialog has been shown.
            requestClose()
            requestDismiss()
            dismissAllowingStateLoss()
        }
    }
}
