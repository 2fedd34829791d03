/*
 * Shows a full-screen, dimmed reward panel that counts the ads the user has watched against a
 * fixed target. Below the target, its claim button plays an ad; once the target is met, the button
 * claims the reward. setUpViews seeds the view model's three flows from the arguments and
 * WalletManager, wires both buttons and starts collectors that redraw the counter and progress
 * bar. It also listens for TaskRewardEvent to refresh the count, then starts the hourly window
 * timer and a delayed banner load. WalletManager holds the ad count and the window start time, and
 * the view-model flows mirror them for the UI. startHourTimer and delayedHourUpdate call each
 * other, so the window restarts itself after it runs out.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker.checkArguments as logAdEvent
import ad.error.AdError2 as AdError
import task.AdEventPayload as AdShowInfo
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.EventTracker
import app.base.ControllerBoundAdapter
import app.window.WindowUtils as ScreenUtils
import helper.EventHelper.reportEvent as postEvent
import app.messages.TaskRewardEvent
import app.reward.dialog.RewardDialogBinding
import app.search.AnalyticsLogger
import app.strings.Strings
import app.time.TimeHelper
import app.util.ToastUtil as Toaster
import app.util.CountdownTimer
import app.util.ToastUtil
import app.util.setGone
import app.util.setVisible
import com.task.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ZenvoTro.TaskManager
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.wallet.WalletPlaceholder as RewardAdWatchedEvent

internal class RewardDialogFragment :
    ControllerBoundAdapter<RewardDialogBinding>() {

    private val viewModel by viewModels<WithdrawViewModel>()

    /**
     * Set in setUpViews from the arguments string and passed unchanged to rewardListener on claim;
     * it may be null, and then the start index falls back to 0.
     */
    private var rewardConfig: CoinState? = null
    /**
     * Width and height fill the parent, and dimAmount 0.85 darkens whatever lies behind the panel.
     */
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getScreenName()= Strings.f("","")

    override val dimAmount get() =0.85f

    override fun setUpViews() {
        rewardConfig =
            arguments?.getString(Strings.f("","")).suspendScope()
        viewModel.selectedIndexFlow.value=rewardConfig?.dialogStartAdCount ?: 0
        // selectedCashFlow holds the watched-ad count and statusFlow holds the target ALL_COUNT;
        // every progress and remaining-count calculation below compares these two.
        viewModel.selectedCashFlow.value = WalletManager.getAdCount()
        viewModel.statusFlow.value=WalletManager.ALL_COUNT
        binding!!.btnCancel.setOnClickListener{
            dismissAllowingStateLoss()
        }
        binding!!.btnClaim.setOnClickListener{
            // Below the target the button loads and shows an ad instead of claiming; at or above
            // it, the dialog dismisses and the listener receives rewardConfig as is, including
            // null.
            if(viewModel.selectedCashFlow.value<viewModel.statusFlow.value){
                EventTracker.trackClick(Strings.f("",""))
                requestHostBack()
                // A load failure takes the same requestClose-and-log path as a show failure, so
                // the panel is closed either way.
                AdLoader.instance.loadAd(2000, adFallOutCallback = object: AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        val currentActivity = activity
                        // Fragment.getActivity is null once the fragment is detached; in that case
                        // the loaded ad is dropped with no callback and no close.
                        if (currentActivity != null) {
                            requestClose()
                            adFlyweight.show(currentActivity, binding.adContainer, object: AdEventListener {
                                override fun onAdShown() {
                                }

                                override fun onAdClicked() {
                                    // A click prefetches a 1040 slot sized to the full screen
                                    // width and the preload banner height.
                                    AdLoader.instance.prefetchAd(
                                        1040,
                                        ScreenUtils.getScreenWidth(currentActivity),
                                        resources.getDimension(R.dimen.banner_preload_height).toInt()
                                    )
                                }

                                override fun onAdFailed(adError: AdError) {
                                    requestClose()
                                    AnalyticsLogger.logActivityCreate("", "", ToastUtil.instance)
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
                                    // Each ad response counts as a completed view: it logs, shows
                                    // a hint, runs a task with the ad's details and posts
                                    // RewardAdWatchedEvent on the shared EventBus, keyed by its
                                    // class name.
                                    logAdEvent("", "", uuid, "", "", adId, "", "", requestId)
                                    showHintDialog(Strings.f("",""))
                                    TaskManager.runTask(
                                        Strings.f("",""), AdShowInfo(uuid,slotId,platformId,adId,price, adActivityTime))
                                    val event = RewardAdWatchedEvent()
                                    val eventBus = ServiceLocator.get<EventBus>()
                                    val eventName = RewardAdWatchedEvent::class.java.name
                                    postEvent("", "", eventName, eventBus, eventName, event, 0L)
                                }
                            })
                        }
                    }

                    override fun onAdFailed() {
                        requestClose()
                        AnalyticsLogger.logActivityCreate("", "", ToastUtil.instance)
                    }
                }, coroutineScope = lifecycleScope)
            }else{
                dismissAllowingStateLoss()
                rewardListener?.onWalletItemSelected(rewardConfig)
            }
        }
        // Collection runs only while resumed and restarts on every resume, so the counter is
        // redrawn from the current value after returning to the screen.
        lifecycleScope.launchWhenResumed{
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                viewModel.selectedCashFlow.collect{
                    binding.countText.text=it.toString()
                    // Progress is a percentage of the target; for example, a count of 3 against 10
                    // gives 3*100/10 = 30. Once the count reaches the target, the total label is
                    // replaced and the hint is hidden.
                    binding.progressBar.progress=(it.toFloat()*100/viewModel.statusFlow.value.toFloat()).toInt()
                    if(it>=viewModel.statusFlow.value){
                        binding.totalText.text=Strings.f("","")
                        binding.hintView.setGone()
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed{
            repeatOnLifecycle(Lifecycle.State.RESUMED){
                // A change of target rewrites the "/target" label and recomputes progress against
                // the new target.
                viewModel.statusFlow.collect{
                    binding.slashText.text="/$it"
                    binding.progressBar.progress=(viewModel.selectedCashFlow.value.toFloat()*100/it).toInt()
                }
            }
        }

        // TaskRewardEvent is observed while STARTED on the immediate main dispatcher; each event
        // re-reads the count from WalletManager rather than incrementing locally.
        ServiceLocator.get<EventBus>().observe<TaskRewardEvent>(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            viewModel.selectedCashFlow.value=WalletManager.getAdCount()
            if(viewModel.selectedCashFlow.value>=viewModel.statusFlow.value){
                AnalyticsLogger.logActivityCreate("", "", ToastUtil.instance)
            }else{
                // The toast reports how many ads remain; for example, a target of 10 and a count
                // of 7 give 3, placed between two fixed strings.
                val remaining =
                    viewModel.statusFlow.value - viewModel.selectedCashFlow.value
                val msg =
                    Strings.f("","")+remaining+Strings.f("","")
                Toaster.showMessage(msg)
            }
        }
        // The timer starts first; the banner load is deferred 2000 ms behind the loading
        // animation.
        startHourTimer()
        binding.loadingView.setVisible()
        binding.loadingView.start()
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    // Counts down the current one-hour window, starting a new one if the last has expired
    private fun startHourTimer(){
        lifecycleScope.launch {
            // A window whose start plus one hour (3,600,000 ms) has already passed is replaced by
            // one starting now, so a stale window yields a full hour of countdown.
            if(WalletManager.getLastWithdrawTime().plus(60*60*1000)< TimeHelper.elapsedMillis()){
                WalletManager.setLastWithdrawTime(TimeHelper.elapsedMillis())
            }
            val left=WalletManager.getLastWithdrawTime().plus(60*60*1000)-TimeHelper.elapsedMillis()
            // Seconds are truncated; for example, 2,400,500 ms left gives 2400, so the countdown
            // ends up to a second before the window does.
            val seconds=(left/1000).toInt()
            CountdownTimer.start(
                durationSec = seconds,
                scope = lifecycleScope,
                onTick = { secondsLeft ->
                    binding.hourText.text=TimeHelper.formatSeconds(secondsLeft)+Strings.f("","")
                },
                onFinish = {
                    lifecycleScope.launch {
                        // One hour in ms is the window length that delayedHourUpdate checks
                        // against.
                        delayedHourUpdate(60*60*1000)
                    }
                }
            )
        }
    }
    private suspend fun delayedHourUpdate(hour:Int){
        // The 1000 ms wait covers the fraction of a second lost to truncation, so the window-end
        // check below passes after a full countdown.
        delay(1000)
        if(WalletManager.getLastWithdrawTime().plus(hour)<=TimeHelper.elapsedMillis()){
            //重置
            if(WalletManager.getAdCount()<WalletManager.ALL_COUNT) {
                WalletManager.resetAdCount()
                binding.progressBar.progress=0
                binding.countText.text=WalletManager.getAdCount().toString()
                binding.slashText.text="/${WalletManager.ALL_COUNT}"
            }
            WalletManager.setLastWithdrawTime(TimeHelper.elapsedMillis())
            startHourTimer()
        }
    }
    /**
     * Loads the 1040 banner slot at banner size; once it loads, the container becomes visible and
     * another 1040 banner is prefetched at cache size before this one is shown.
     */
    private fun loadAd() {
        AdLoader.instance.loadAd(
            1040,
            resources.getDimension(R.dimen.banner_width).toInt(),
            resources.getDimension(R.dimen.banner_height).toInt(),
            object: AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    binding.bannerContainer.setVisible()
                    AdLoader.instance.prefetchAd(1040,
                        resources.getDimension(R.dimen.banner_cache_width).toInt(),
                        resources.getDimension(R.dimen.banner_cache_height).toInt()
                    )
                    val activity = requireActivity()
                    adFlyweight.show(activity, binding.bannerContainer, object: AdEventListener {
                        override fun onAdShown() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdFailed(adError: AdError) {
                            // Any show failure hides the banner container, as do a load failure
                            // and, below, every ad response.
                            binding.bannerContainer.setGone()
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
                            logAdEvent("", "", uuid, "", "", adId, "", "", requestId)
                            binding.bannerContainer.setGone()
                        }
                    })
                }

                override fun onAdFailed() {
                    binding.bannerContainer.setGone()
                }
            },
            lifecycleScope
        )
    }

    /**
     * The layout is inflated with attachToParent false against the given container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding =
        RewardDialogBinding.inflate(inflater, container, false)

    /**
     * requestClose runs on every resume, including the return after the claim-button ad.
     */
    override fun onResume() {
        super.onResume()
        requestClose()
    }

}
