/*
 * Shows a full-screen reward dialog that cannot be cancelled: a tap on the collect layout loads ad
 * slot 2000, and showing that ad reports its details to TaskManager. The EventBus observer in
 * setUpViews pays the coins only when a TaskRewardEvent for the same taskPosition arrives. Paying
 * the coins shows a toast and dismisses the dialog. The close button stays hidden until the
 * countdown finishes. The countdown starts on the first resume and is resumed or paused by
 * doOnFocusChanged. Ad events flow back here because the class passes itself as the load and event
 * listener, and a CompletedReward event loads a separate native ad into adContainer.
 */
package rewarddialog

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdReporter
import ad.cache.FlyweightAd as Flyweight
import loader.AdSlotManager
import ad.loader.AdLoadListener as IAdLoadListener
import ad.error.AdError2 as AdError
import task.AdEventPayload as AdRewardData
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.animation.addListener
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.task.mobile.ui.core.R
import app.reward.databinding.TaskRewardBinding as RewardDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.EventBus
import viewmodel.ServiceLocator
import logging.Logger
import app.messages.CompletedReward
import app.messages.TaskRewardEvent
import app.search.AnalyticsLogger
import app.search.AdConsentChecker as ConsentManager
import app.strings.StringDecoder
import ZenvoTro.TaskManager
import app.util.ToastUtil as Toaster
import app.util.AppContextHolder
import app.util.ToastUtil
import app.util.setGone
import app.util.setVisible
import app.wallet.WithdrawDatabaseHolder
import java.util.concurrent.TimeUnit
import app.reward.dialog.RewardDialogFragment as BaseBindingDialogFragment
import app.reward.dialog.NoviceStatus

/**
 * Implements both listener interfaces so it can pass itself as the callback to loadAd and to
 * show3.
 */
class RewardDialog : BaseBindingDialogFragment<RewardDialogBinding>(), IAdLoadListener, AdEventListener {

    private var isFocused: Boolean = false // Tracks window focus
    /**
     * Read lazily from the arguments that newInstance writes. It is compared with
     * TaskRewardEvent.taskPosition and passed to TaskManager.runTask, so a mismatch means the
     * reward event is ignored.
     */
    private val taskPosition by lazy { arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "") }
    /**
     * Falls back to false when arguments are missing.
     */
    private val isNovice by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }
    private var coinNumber: Int? = null // Ad slot shown before granting coins, when set
    override val dimAmount: Float = 0.9f
    override val width = ViewGroup.LayoutParams.MATCH_PARENT
    override val height = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Lazy, so binding is touched only when the countdown first runs. Its finish callback reveals
     * the close button, which is the dialog's only user-driven exit because back press and outside
     * taps are disabled below.
     */
    private val countdown by lazy {
        Interval(4, 1, TimeUnit.SECONDS).apply {
            subscribe {
            }.finish {
                binding.closeButton.setVisible()
            }
        }
    }
    /**
     * Ensures the countdown is started only once, since onResume runs again after every ad or app
     * switch.
     */
    private var firstResume = true

    /**
     * Used as the prefix of every EventTracker event, so novice and regular screens are tracked
     * separately.
     */
    override fun getScreenName(): String
        = StringDecoder.decode(if (isNovice) "" else "", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding = RewardDialogBinding.inflate(inflater, container, false)

    override fun setUpViews() {
        isFocused = true // Init focus
        dialog?.window?.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
        // Observe coin number
        observeCoins()

        // Fade in the coin icon
        lifecycleScope.launchWhenResumed {
            // The block waits until the fragment is resumed. The alpha rises from 0.1 to 1 over
            // 300 ms, and the end listener pins it to 1 so the icon is left fully opaque when the
            // animation ends.
            binding.coinIcon.setVisible()
            ValueAnimator.ofFloat(0.1f, 1f).apply {
                duration = 300
                addUpdateListener { binding.coinIcon.alpha = animatedValue as Float }
                addListener(onEnd = { binding.coinIcon.alpha = 1f })
            }.start()
        }

        // Warms slot 2000, the same slot that onCollectClick loads.
        AdSlotManager.instance.prefetchAd(2000)

        setCancelOnTouchOutside(false) // A click outside the view does not dismiss the dialog
        isCancelable = false // Back press does not dismiss the dialog

        binding.layoutCollectCoins.setOnClickListener { onCollectClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        val immediate = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        val serviceLocator = ServiceLocator.instance
        // Both observers are bound to this fragment's lifecycle and are delivered from STARTED on
        // Main.immediate.
        serviceLocator.get(EventBus::class.java).observe(this, CompletedReward::class.java.name, state, immediate, false) { _: CompletedReward ->
            lifecycleScope.launch { loadNativeAd() }
        }

        // The root is made visible for every TaskRewardEvent, but coins are paid only when the
        // event's taskPosition matches this dialog's own.
        serviceLocator.get(EventBus::class.java).observe(this, TaskRewardEvent::class.java.name, state, Dispatchers.Main.immediate, false) { event: TaskRewardEvent ->
            lifecycleScope.launch { binding.root.setVisible() }
            if (event.taskPosition == taskPosition) {
                val slotId = coinNumber
                // When coinNumber is set and that slot reports ready, its ad is shown in
                // binding.layout before paying. Coins are paid on both load and failure, so a
                // failed ad never withholds the reward.
                if (slotId != null && AdSlotManager.instance.isAdReadySized(slotId, 0, 0)) {
                    AdSlotManager.instance.loadAd(
                        slotId,
                        adFallOutCallback = object : IAdLoadListener {
                            override fun onAdLoaded(adFlyweight: Flyweight) {
                                activity?.let { adFlyweight.show3(it, binding.layout, null) }
                                rewardCoins(event.taskReward)
                            }

                            override fun onAdFailed() {
                                rewardCoins(event.taskReward)
                            }
                        },
                        coroutineScope = lifecycleScope
                    )
                } else {
                    rewardCoins(event.taskReward)
                }
            }
        }

        lifecycleScope.launch {
            // The block reruns each time the lifecycle reaches CREATED and passes the current
            // isFocused, which setUpViews has set to true.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                doOnFocusChanged(isFocused)
            }
        }
    }

    private fun onCollectClick(v: View) {
        // Blocks repeat taps from starting a second ad load; nothing here makes the view clickable
        // again.
        v.isClickable = false
        adsResponserContainer()
        EventTracker.trackButtonClick(getScreenName() + StringDecoder.decode("", ""))
        EventTracker.trackFallbackExposure(getScreenName() + StringDecoder.decode("", ""))
        // Passes this as the callback, so the result arrives in this class's onAdLoaded or
        // onAdFailed.
        AdSlotManager.instance.loadAd(2000, adFallOutCallback = this, coroutineScope = lifecycleScope)
    }

    private fun onCloseClick(v: View) {
        EventTracker.trackButtonClick(getScreenName() + StringDecoder.decode("", ""))
        binding.closeButton.setGone()
        val noviceStatus = NoviceStatus(isNovice)
        // Posts the novice flag with zero delay before dismissing, so observers learn the state as
        // the dialog closes.
        ServiceLocator.instance.get(EventBus::class.java).post(NoviceStatus::class.java.name, noviceStatus, 0L)
        dismissAllowingStateLoss()
    }

    override fun onAdShown() {}

    /* Preloads ad slot 1041 and, after 5 s, loads ad slot 1020 unless consent was given */
    override fun onAdClicked() {
        EventTracker.trackAdClick(getScreenName() + StringDecoder.decode("", ""))
        // The !! throws if AppContextHolder has no context yet.
        AdSlotManager.instance.prefetchAd(1041, AppContextHolder.context!!.resources.getDimension(R.dimen.JJo4395oooo).toInt(), 0)
        lifecycleScope.launch {
            delay(5000)
            // The follow-up ad is loaded only when consent has not been given.
            if (ConsentManager.isConsentGiven()) { return@launch }
            EventTracker.trackFallbackExposure(getScreenName() + StringDecoder.decode("", ""))
            AdSlotManager.instance.loadAd(
                1020,
                adFallOutCallback = object : IAdLoadListener {
                    override fun onAdLoaded(adFlyweight: Flyweight) {
                        // Passes this dialog as the event listener, as onAdLoaded does for slot
                        // 2000.
                        activity?.let { adFlyweight.show3(it, binding.layout, this@RewardDialog) }
                    }

                    override fun onAdFailed() {}
                },
                coroutineScope = lifecycleScope
            )
        }
    }

    /**
     * Handles the slot 2000 load started by onCollectClick. It shows the ad in binding.layout with
     * this as the event listener and prefetches slot 1020, which onAdClicked loads later.
     */
    override fun onAdLoaded(adFlyweight: Flyweight) {
        requestClose()
        EventTracker.trackAdLoaded(getScreenName() + StringDecoder.decode("", ""))
        activity?.let { adFlyweight.show3(it, binding.layout, this) }
        AdSlotManager.instance.prefetchAd(1020)
    }

    override fun onAdFailed(error: AdError) { AnalyticsLogger.logError("", "", ToastUtil) }
    /**
     * Toasts and requests a close when the load fails without an error object.
     */
    override fun onAdFailed() { Toaster.showMessage(StringDecoder.decode("", "")); requestClose() }

    /**
     * Packs the ad's identity and price into AdRewardData for the task at taskPosition. The coins
     * themselves are paid later by the TaskRewardEvent observer, not here.
     */
    override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdReporter.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.trackAdReward(getScreenName() + StringDecoder.decode("", ""))
        showHintDialog(StringDecoder.decode("", ""))
        // Request a reward
        TaskManager.runTask(taskPosition, AdRewardData(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    // Pulsing scale animation for the given views
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator = ValueAnimator.ofFloat(1f, 1.1f)
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            for (view in buttonViews) {
                view.scaleX = scale
                view.scaleY = scale
            }
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 500
        return animator
    }

    /**
     * Deferred until the fragment is resumed, so while a full-screen ad covers the dialog the
     * toast and dismissal wait. For example, coinNum 50 shows a toast of "50" once the user
     * returns.
     */
    private fun rewardCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            Toaster.showMessage(coinNum.toString())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Uses resume and pause rather than start, so the countdown, once started in onResume, is
     * resumed or paused in place instead of being restarted.
     */
    private fun doOnFocusChanged(viewIsFocused: Boolean) {
        if (viewIsFocused) {
            Logger.debug(StringDecoder.decode("", ""))
            countdown.resume() // Start countdown (sec) when the view is focused
        } else {
            Logger.debug(StringDecoder.decode("", ""))
            countdown.pause() // Pause countdown (4 sec) when the view is out of focus
        }
    }

    fun loadNativeAd() {
        // Loads slot 1041 with a width taken from a dimension resource and a height of 0. It shows
        // the ad in adContainer with no event listener and ignores failures. The resources call
        // needs the fragment to be attached.
        AdSlotManager.instance.loadAd(
            1041,
            resources.getDimension(R.dimen.JJo4395oooo).toInt(),
            0,
            object : IAdLoadListener {
                override fun onAdLoaded(adFlyweight: Flyweight) { activity?.let { adFlyweight.show3(it, binding.adContainer, null) } }
                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    @SuppressLint("SetTextI18n")
    private fun observeCoins() {
        // Collects for the life of lifecycleScope and writes every emitted coin total to textCoin.
        lifecycleScope.launch { WithdrawDatabaseHolder.database().coinsFlow().collect { binding.textCoin.text = it.toString() } }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            countdown.start()
        }
    }

    companion object Factory {
        /**
         * Writes the arguments under the same keys that the lazy taskPosition and isNovice
         * properties read.
         */
        fun newInstance(taskPosition: String, isNovice: Boolean = false): RewardDialog {
            return RewardDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), taskPosition)
                    putBoolean(StringDecoder.decode("", ""), isNovice)
                }
            }
        }
    }
}
