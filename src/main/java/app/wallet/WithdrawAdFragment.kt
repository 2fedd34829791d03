/*
 * Runs a full-screen dialog that counts the ads a user has watched toward a coin reward and lets
 * them claim it once the count reaches a target. setUpViews parses the reward from the arguments
 * and seeds three view-model flows: the coin amount, the current count from
 * WalletManager.AdManager and the target WalletManager.ALL_COUNT. The count and target flows are
 * then collected while resumed to redraw the bar, labels and sounds. Tapping claim either passes
 * rewardConfig to the controller or loads an ad behind a loading dialog. Clicking that ad adds a
 * 30-second overlay to the current activity, and a verified reward completes the overlay and
 * starts a second ad through loadAd.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as ArgChecker
import ad.cache.FlyweightAd
import ad.cache.RewardVerifyCallback
import ad.cache.RewardVerifyListener
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.Analytics
import app.animation.AnimatorUtils
import app.base.ActivityTracker
import app.base.ControllerBoundAdapter
import app.databinding.OverlayBinding
import app.databinding.RewardDialogBinding
import envcheck.AdFeatures as DeviceFeatures
import app.window.WindowUtils as ScreenUtils
import app.messages.TaskRewardEvent
import helper.EventHelper as DialogEventReporter
import ad.report.AdReporter as AppRuntime
import app.search.AnalyticsLogger
import sound.SoundManager as SoundPlayer
import app.strings.Strings
import app.util.ToastUtil
import app.util.ViewUtils
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createTaskDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.AdEventPayload
import ZenvoTro.TaskManager
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.wallet.WalletPlaceholder as AdEventTracker

/**
 * Layout comes from RewardDialogBinding through inflateBinding, and the size and dim overrides
 * make the dialog fill the screen behind a 0.85 dim.
 */
class WithdrawAdFragment: ControllerBoundAdapter<RewardDialogBinding>() {

    /**
     * Parsed from the arguments in setUpViews and handed unchanged to the controller when the
     * reward is claimed.
     */
    var rewardConfig: CoinState? = null
    /**
     * Stays null until addOverlayToWindow inflates the overlay, and onRewardVerified acts only
     * when it is non-null.
     */
    var binding2: OverlayBinding?=null

    private val viewModelRewardConfig: WithdrawViewModel by viewModels()

    /**
     * Created once on first use and reused as the loading dialog for every claim attempt.
     */
    val adDialog by lazy {
        createTaskDialog()
    }

    /**
     * Created once, so every overlay shares this animator; its duration and update listener are
     * set in addOverlayToWindow.
     */
    val progressAnimator by lazy {
        ValueAnimator.ofInt(0, 100)
    }

    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val dimAmount: Float get() {
        return 0.85f
    }

    /**
     * Used as the prefix for the analytics event names built throughout this class.
     */
    override fun getScreenName():String{
        return Strings.decrypt("", "")
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    /**
     * The flows are given their values before the collectors are launched, and the banner ad is
     * requested last.
     */
    override fun setUpViews() {
        val anim = AnimatorUtils.playPulse(arrayOf(binding.claimGroup))
        anim.start()
        val config = arguments?.getString(Strings.decrypt("", ""))
        // The argument string may be null when the key is absent; whatever the parser returns is
        // stored as is.
        rewardConfig = RewardConfigParser.parseConfig(config)
        // Falls back to 0 coins when no config was parsed.
        viewModelRewardConfig.selectedCashFlow.value = rewardConfig?.coin ?: 0
        viewModelRewardConfig.selectedIndexFlow.value = WalletManager.AdManager.getAdCount()
        viewModelRewardConfig.statusFlow.value =  WalletManager.ALL_COUNT
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.claimGroup.setOnClickListener(::onClaimClick)

        // repeatOnLifecycle cancels collection when the fragment leaves RESUMED and restarts it on
        // the next resume, so the UI is redrawn with the latest count.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModelRewardConfig.selectedIndexFlow.collect {
                    updateProgress(it)
                }
            }
        }
        // Collected separately from the count so a change to the target alone also refreshes the
        // max label and the bar.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModelRewardConfig.statusFlow.collect {
                    updateMax(it)
                }
            }
        }

        // Each TaskRewardEvent, delivered on the main dispatcher while at least STARTED, re-reads
        // the ad count from WalletManager.AdManager.
        ServiceLocator.instance.get(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRewardEvent ->
            viewModelRewardConfig.selectedIndexFlow.value = WalletManager.AdManager.getAdCount()
            // When the target is reached, only an event is logged; otherwise the toast shows the
            // remaining count, for example target 5 and count 3 gives 2.
            if(viewModelRewardConfig.selectedIndexFlow.value>= viewModelRewardConfig.statusFlow.value){
                AnalyticsLogger.logEvent("", "", ToastUtil.instance)
            }else{
                val msgStr = Strings.decrypt("", "") + (viewModelRewardConfig.statusFlow.value - viewModelRewardConfig.selectedIndexFlow.value) + Strings.decrypt("", "")
                ToastUtil.instance.showToastMessage(msgStr)
            }
        }
        // Shows the progress widget and starts its animation.
        ViewUtils.setVisible(binding.progressWidget)
        binding.progressWidget.startAnimation()
        loadBannerAd()

    }

    // Adds a progress overlay to the activity's window and fills it over 30 seconds
    fun addOverlayToWindow(activity: Activity) {
        // Only a FrameLayout decor view can take the overlay; otherwise the method does nothing.
        val decorView = activity.window.decorView
        if (decorView is FrameLayout) {
            // Any exception while inflating or adding the overlay is caught and ignored.
            try {
                binding2 = OverlayBinding.inflate(LayoutInflater.from(activity))
                // The overlay is a square whose side is overlay_progress_size, pinned left and
                // pushed down by overlay_progress_top_margin.
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.overlay_progress_size).toInt(),
                    activity.resources.getDimension(R.dimen.overlay_progress_size).toInt()
                )
                layoutParams.gravity = Gravity.LEFT
                layoutParams.topMargin = activity.resources.getDimension(R.dimen.overlay_progress_top_margin).toInt()
                binding2?.root?.layoutParams = layoutParams
                decorView.addView(binding2?.root)

                // 30000 ms makes the bar go from 0 to 100 over 30 seconds, about 3.3 units per
                // second.
                progressAnimator.duration = 30000
                progressAnimator.addUpdateListener(::onProgressUpdate)
                progressAnimator.start()
            } catch (e: Throwable) {
            }
        }
    }

    private fun onProgressUpdate(animation: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        val progress = animation.animatedValue as Int
        binding2?.progressView?.setProgress(progress)
    }

    private fun onCloseClick(view: View) {
        // dismissAllowingStateLoss lets the dialog close even after the instance state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onClaimClick(view: View) {
        // Once the count has reached the target, claiming dismisses the dialog and gives
        // rewardConfig to the controller; below it, an ad is loaded.
        if (viewModelRewardConfig.selectedIndexFlow.value >= viewModelRewardConfig.statusFlow.value) {
            dismissAllowingStateLoss()
            controller?.onWalletItemSelected(rewardConfig)
        } else {
            Analytics.EventTracker.trackClick(Strings.decrypt("", ""))
            adDialog.show(requireActivity().supportFragmentManager, Strings.decrypt("", ""))
            // The request is tied to lifecycleScope, and the loading dialog is dismissed on both
            // success and failure.
            AdLoader.instance.loadAd(2000, 0, 0, object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adDialog.dismissAllowingStateLoss()
                    // Set additional callback to listen for rewards after viewing the ad
                    if(adFlyweight is RewardVerifyListener){
                        adFlyweight.setRewardVerifyCallback(object : RewardVerifyCallback {
                            override fun onRewardVerified() {
                                // binding2 is non-null only after an ad click added the overlay,
                                // so a verified reward without a click neither completes the bar
                                // nor loads the follow-up ad.
                                if (binding2 != null) {
                                    // Stop animation
                                    progressAnimator.cancel()
                                    binding2?.progressView?.setProgress(100)
                                    loadAd()
                                }
                            }
                        })
                    }

                    // The fragment's own activity is used for showing the ad; if the fragment is
                    // detached, nothing is shown.
                    val activity = activity
                    if (activity != null) {
                        // resetState runs before the ad is shown, and again on ad failure and in
                        // onResume.
                        resetState()
                        adFlyweight.show(activity, binding.root, object : AdEventListener {
                            override fun onAdShown() {
                            }

                            override fun onAdClicked() {
                                // Prefetches with 1040, the screen width and preload_ad_height;
                                // 1040 is also the first argument of the banner request.
                                AdLoader.instance.prefetchAd(
                                    1040,
                                    ScreenUtils.getScreenWidth(activity),
                                    resources.getDimension(R.dimen.preload_ad_height).toInt()
                                )
                                Analytics.EventTracker.trackExposure(getScreenName() + Strings.decrypt("", ""))
                                // The overlay goes onto ActivityTracker's current activity, which
                                // can differ from this fragment's host; with no current activity,
                                // no overlay is added.
                                val currentActivity = ActivityTracker.lazyInstance.currentActivity
                                if (currentActivity != null) {
                                    addOverlayToWindow(currentActivity)
                                }
                            }

                            override fun onAdFailed(adError: AdError) {
                                resetState()
                                AnalyticsLogger.logEvent("", "", ToastUtil.instance)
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
                                // The ad identifiers are checked before the response is recorded.
                                ArgChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                recordAction(Strings.decrypt("", ""))
                                // The payload carries every response field except requestId.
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
                                // A fresh tracker instance is reported through DialogEventReporter
                                // together with the shared event bus.
                                val tracker = AdEventTracker()
                                DialogEventReporter.reportEvent(
                                    "",
                                    "",
                                    AdEventTracker::class.java.name,
                                    ServiceLocator.instance.get(EventBus::class.java),
                                    AdEventTracker::class.java.name,
                                    tracker,
                                    0L
                                )
                            }
                        })
                    }
                }

                // On load failure the state is reset, an event is logged and the loading dialog is
                // closed.
                override fun onAdFailed() {
                    resetState()
                    AnalyticsLogger.logEvent("", "", ToastUtil.instance)
                    adDialog.dismissAllowingStateLoss()
                }
            }, lifecycleScope)

        }
    }

    /**
     * The bar percent is 100 times count over target in float math, so count 3 of 5 gives 60. A
     * zero target gives Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
     */
    private fun updateProgress(count: Int) {
        // 更新进度
        binding.countText.text = count.toString()
        binding.progressBar.progress = (100f * count / viewModelRewardConfig.statusFlow.value).toInt()
        // Sounds play only for counts 1 to 4; any other count is silent.
        when (count) {
            1 -> SoundPlayer.instance.play(R.raw.sound_count_one)
            2 -> SoundPlayer.instance.play(R.raw.sound_count_two)
            3 -> SoundPlayer.instance.play(R.raw.sound_count_three)
            4 -> SoundPlayer.instance.play(R.raw.sound_count_four)
        }

        // At or above the target, the hint text changes and the tip view is hidden.
        if (count >= viewModelRewardConfig.statusFlow.value) {
            binding.hintText.text = Strings.decrypt("", "")
            ViewUtils.setGone(binding.progressTipView)
        }
    }

    private fun updateMax(count: Int) {
        // 更新进度
        binding.maxText.text = "/"+count
        // Recomputed with the current count so the bar stays in step when the target changes; a
        // zero target behaves as in updateProgress.
        binding.progressBar.progress = (100f * viewModelRewardConfig.selectedIndexFlow.value  / count).toInt()
    }

    /**
     * The banner request uses 1040, the banner_ad_width dimension and 0, and the banner is shown
     * in adContainer only while the fragment has an activity.
     */
    private fun loadBannerAd() {
        AdLoader.instance.loadAd(
            1040,
            resources.getDimension(R.dimen.banner_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    val activity = activity
                    if (activity != null) {
                        adFlyweight.show(activity, binding.adContainer, null)
                    }
                }

                // A banner that fails to load simply leaves adContainer empty.
                override fun onAdFailed() {
                    // do nothing
                }
            }, lifecycleScope
        )
    }

    /**
     * Launched in lifecycleScope, so the work is cancelled with the fragment. The reporter is
     * initialised first, and the ad is requested only when DeviceFeatures.isEnabled() returns
     * false.
     */
    fun loadAd() {
        lifecycleScope.launch {
            AppRuntime.reporter().init()
            if (!DeviceFeatures.isEnabled()) {
                Analytics.EventTracker.trackPage(getScreenName() + Strings.decrypt("", ""))
                AdLoader.instance.loadAd(
                    1020,
                    0,
                    0,
                    object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            Analytics.EventTracker.trackShare(getScreenName() + Strings.decrypt("", ""))
                            // The ad is shown in ActivityTracker's current activity and skipped
                            // when there is none.
                            val activity = ActivityTracker.lazyInstance.currentActivity
                            if (activity != null) {
                                adFlyweight.show(
                                    activity, binding.root,
                                    object : AdEventListener {
                                        override fun onAdShown() {
                                            Analytics.EventTracker.trackExposure(getScreenName() + Strings.decrypt("", ""))
                                        }

                                        override fun onAdClicked() {
                                            Analytics.EventTracker.trackExposure(getScreenName() + Strings.decrypt("", ""))
                                        }

                                        override fun onAdFailed(adError: AdError) {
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
                                            // The same argument check as in the claim flow runs
                                            // before revenue is tracked.
                                            ArgChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                            Analytics.EventTracker.trackRevenue(getScreenName() + Strings.decrypt("", ""))

                                        }
                                    })
                            }
                        }

                        override fun onAdFailed() {
                            // do nothing
                        }

                    },
                    lifecycleScope
                )
            }
        }
    }

    /**
     * Each resume calls resetState, after the base class's onResume has run.
     */
    override fun onResume() {
        super.onResume()
        resetState()
    }

}
