/*
 * Shows a full-screen dialog that counts the rewarded ads watched toward a goal and lets the user
 * claim the reward once that goal is met. setUpViews reads the reward entry from the arguments and
 * seeds WithdrawViewModel's flows from WalletManager's ad count and goal. Two collectors keep the
 * counter text and progress bar in step with those flows. Each TaskRewardEvent on the shared
 * EventBus re-reads WalletManager.adCount into the view model, which moves the collectors. The
 * reward button either hands the entry to the controller or loads and shows an ad, and a repeating
 * one-hour countdown resets an unfinished count when its window ends.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.analytics.EventTracker
import app.base.ControllerBoundAdapter
import app.messages.TaskRewardEvent
import helper.EventHelper as RewardReporter
import app.search.AnalyticsLogger
import app.strings.Strings
import app.time.TimeHelper
import app.util.CountdownTimer
import app.util.ToastUtil
import app.util.ViewUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.DialogRewardAdBinding
import app.window.WindowUtils as ScreenUtils
import ZenvoTro.TaskManager
import app.util.ToastUtil as Toaster
import task.AdEventPayload
import viewmodel.EventBus
import viewmodel.ServiceLocator
import com.task.mobile.ui.core.R
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog : ControllerBoundAdapter<DialogRewardAdBinding>() {

    override fun getScreenName(): String
        = Strings.decrypt("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardAdBinding {
        return DialogRewardAdBinding.inflate(inflater, container, false)
    }

    override val dimAmount: Float
        get() = 0.85f

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setUpViews() {
        // The parsed entry is kept for onRewardClicked, which passes it to the controller once the
        // goal is reached.
        this.rewardInfo = entryFromJson(arguments?.getString(Strings.decrypt("", "")))
        // When no entry was parsed, the selected cash value falls back to 0.
        viewModel.selectedCashFlow.value = this.rewardInfo?.coin ?: 0
        // selectedIndexFlow holds the watched-ad count and statusFlow holds the goal; every
        // progress check in this class compares these two values.
        viewModel.selectedIndexFlow.value = WalletManager.adCount
        viewModel.statusFlow.value = WalletManager.ALL_COUNT
        requireBinding().closeButton.setOnClickListener { v -> onCloseClicked() }
        requireBinding().rewardButton.setOnClickListener { v -> onRewardClicked() }
        // This collector redraws the counter and the progress percentage whenever the count
        // changes. For example, a count of 3 against a goal of 10 gives 3 * 100 / 10 = 30.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.selectedIndexFlow.collect {
                    requireBinding().currentText.text = it.toString()
                    requireBinding().progressBar.progress =
                        (it * 100f / viewModel.statusFlow.value.toFloat()).toInt()
                    // Once the count reaches or passes the goal, the completed status text is set
                    // and completeView is hidden. Nothing here reverses this if the count drops
                    // later.
                    if (it >= viewModel.statusFlow.value) {
                        // Complete
                        requireBinding().statusText.text = Strings.decrypt("", "")
                        ViewUtils.hide(requireBinding().completeView)
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This collector redraws the total label and recomputes the progress when the goal
                // changes, so the bar stays right whichever flow changes last.
                viewModel.statusFlow.collect {
                    requireBinding().totalText.text = "/$it"
                    requireBinding().progressBar.progress =
                        (viewModel.selectedIndexFlow.value.toFloat() * 100f / it).toInt()
                }
            }
        }
        // This listener fires only while the dialog is at least STARTED and runs on the main
        // dispatcher. Writing the new count into selectedIndexFlow also triggers the collector
        // above.
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRewardEvent ->
            viewModel.selectedIndexFlow.value = WalletManager.adCount
            // On reaching the goal the event is logged; otherwise a toast shows the remaining
            // count, for example a goal of 10 with 7 watched shows 3 between two text pieces.
            if (viewModel.selectedIndexFlow.value >= viewModel.statusFlow.value) {
                AnalyticsLogger.logEvent(
                    "",
                    "",
                    ToastUtil
                )
            } else {
                Toaster.show(
                    Strings.decrypt(
                        "",
                        ""
                    ) + (viewModel.statusFlow.value - viewModel.selectedIndexFlow.value) + Strings.decrypt(
                        "",
                        ""
                    )
                )
            }
        }
        // The countdown is started once here, and after that it restarts itself through
        // rescheduleHourly.
        startHourlyTimer()

        ViewUtils.show(requireBinding().loadingView)
        requireBinding().loadingView.start()
    }

    /**
     * This stays null until setUpViews parses the argument.
     */
    private var rewardInfo: CoinState? = null

    /**
     * The countdown counts down what is left of the current one-hour window, which starts at
     * WalletManager.lastWithdrawTime.
     */
    private fun startHourlyTimer() {
        lifecycleScope.launch {
            // one hour in milliseconds
            val hour = 3600000
            // A window that ended more than an hour ago is restarted at the current time, so the
            // countdown then runs a full 3600 seconds.
            if (WalletManager.lastWithdrawTime + hour < TimeHelper.elapsedMillis()) {
                WalletManager.lastWithdrawTime = TimeHelper.elapsedMillis()
            }
            // Remaining time is converted to whole seconds. For example, with 20 minutes gone,
            // (3,600,000 - 1,200,000) / 1000 = 2400.
            val duration =
                ((WalletManager.lastWithdrawTime + hour - TimeHelper.elapsedMillis()) / 1000).toInt()
            CountdownTimer.start(
                duration,
                lifecycleScope,
                onTick = { seconds ->
                    requireBinding().hourText.text =
                        TimeHelper.formatSeconds(seconds) + Strings.decrypt("", "")
                },
                onFinally = {
                    lifecycleScope.launch {
                        // After the one-second wait, the check below sees a window that has fully
                        // elapsed.
                        delay(1000)
                        if (WalletManager.lastWithdrawTime + hour <= TimeHelper.elapsedMillis()) {
                            // The ad count is reset only if the goal was not yet reached, so a
                            // finished count survives until the reward is claimed. Because this
                            // path sets the views directly and not through the flows, the view
                            // model keeps its old values.
                            if (WalletManager.adCount < WalletManager.ALL_COUNT) {
                                WalletManager.resetAdCount()
                                requireBinding().progressBar.progress = 0
                                requireBinding().currentText.text =
                                    WalletManager.adCount.toString()
                                requireBinding().totalText.text = "/${WalletManager.ALL_COUNT}"
                            }
                            // The next window starts now, and the countdown is rescheduled, which
                            // repeats the whole cycle.
                            WalletManager.lastWithdrawTime = TimeHelper.elapsedMillis()
                            rescheduleHourly()
                        }
                    }
                }
            )
        }
    }

    private fun rescheduleHourly() {
        startHourlyTimer()
    }

    private fun onCloseClicked() {
        dismissAllowingStateLoss()
    }

    private fun onRewardClicked() {
        // Once the goal is met, the dialog is dismissed and the stored entry is passed to the
        // controller. Otherwise an ad is requested.
        if (viewModel.selectedIndexFlow.value >= viewModel.statusFlow.value) {
            dismissAllowingStateLoss()
            controller?.onWalletItemSelected(this.rewardInfo)
        } else {
            EventTracker.trackClick(Strings.decrypt("", ""))
            requestHostBack()
            AdLoader.instance.loadAd(
                2000,
                adFallOutCallback = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        // The ad is shown only while a host activity is attached, and it is placed
                        // in adContainer.
                        getActivity()?.let { hostActivity ->
                            requestClose()
                            adFlyweight.show3(
                                hostActivity,
                                requireBinding().adContainer,
                                object : AdEventListener {
                                    override fun onAdFailed(adError: AdError2) {
                                        requestClose()
                                        AnalyticsLogger.logEvent(
                                            "",
                                            "",
                                            ToastUtil
                                        )
                                    }

                                    // A confirmed ad response is tracked, a hint dialog is shown,
                                    // and a task carrying the ad details is run. A
                                    // WalletPlaceholder event is then reported on the shared
                                    // EventBus.
                                    override fun onAdResponse(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        Tracking.checkArguments(
                                            "",
                                            "",
                                            uuid,
                                            "",
                                            "",
                                            adId,
                                            "",
                                            "",
                                            requestId
                                        )
                                        showHintDialog(Strings.decrypt("", ""))
                                        TaskManager.runTask(
                                            Strings.decrypt("", ""),
                                            AdEventPayload(
                                                uuid,
                                                slotId,
                                                platformId,
                                                adId,
                                                price,
                                                adActivityTime
                                            )
                                        )
                                        // The placeholder class name is used both as the event
                                        // type and as the key passed to reportEvent.
                                        val TYPE_WALLET_REWARD = WalletPlaceholder::class.java.name
                                        RewardReporter.reportEvent(
                                            "",
                                            "",
                                            TYPE_WALLET_REWARD,
                                            ServiceLocator.get(EventBus::class.java),
                                            TYPE_WALLET_REWARD,
                                            WalletPlaceholder(),
                                            0L
                                        )
                                    }

                                    // A click on the ad prefetches the next ad, sized to the
                                    // activity's usable height and the ad_width dimension.
                                    override fun onAdClicked() {
                                        AdLoader.instance.prefetchAd(
                                            1040,
                                            ScreenUtils.getUsableHeight(hostActivity),
                                            resources.getDimension(R.dimen.ad_width).toInt()
                                        )
                                    }

                                    override fun onAdShown() {
                                    }
                                }
                            )
                        }
                    }

                    // If the ad fails to load, requestClose is called and the failure is logged,
                    // the same as when showing fails.
                    override fun onAdFailed() {
                        requestClose()
                        AnalyticsLogger.logEvent(
                            "",
                            "",
                            ToastUtil
                        )
                    }
                },
                coroutineScope = lifecycleScope
            )
        }
    }

    /**
     * The view model is scoped to this dialog and is created the first time it is used, which
     * happens in setUpViews.
     */
    private val viewModel: WithdrawViewModel by viewModels()

    /**
     * requestClose runs every time the dialog resumes, including when it comes back after an ad
     * has been shown.
     */
    override fun onResume() {
        super.onResume()
        requestClose()
    }

}
