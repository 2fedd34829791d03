/*
 * Shows a full-screen reward popup that displays a configured amount, then offers a claim button
 * and a skip path that loads and shows an ad. setUpViews runs a chain of timed steps. It waits 500
 * ms, fades the content in, and pops the reward layer. About a second later it starts a pulsing
 * icon, an animation and a six-tick countdown that presses the skip button itself if that button
 * is still clickable. The skip button's clickable flag is the shared gate: a claim tap or a
 * running ad request clears it, and ad failures set it back. Bid details from an ad response go
 * into RevenueTracker.currentBid, which initViews reads to choose the event it tracks.
 */
package MibeZo

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import app.base.BaseBindingDialogFragment
import app.base.ConfigRepository as ConfigHolder
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createTaskDialog
import com.task.mobile.ui.core.showTaskDialog
import envcheck.AdFeatures as AdPolicy
import app.search.AnalyticsLogger
import databinding.RewardDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import task.AdEventPayload as RewardAdInfo
import sound.SoundManager
import app.strings.Strings
import ZenvoTro.TaskManager
import app.time.TimeHelper as AppContainer
import app.util.CountdownTimer
import app.window.WindowUtils as DeviceUtils
import app.util.ToastUtil
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.wallet.WalletManager
import revenue.RevenueTracker

/**
 * Fills the window in both directions, dims what lies behind to 0.9 and sits at the top;
 * setUpViews makes it non-cancellable by back press or outside touch.
 */
class RewardDialog : BaseBindingActivity<RewardDialogBinding>() {
    private
    /**
     * Loading dialog shown while the skip ad is fetched. It is lazy, so it is built on the first
     * skip, and the same instance is dismissed when the ad is clicked or fails.
     */
    val adDialog: BaseBindingDialogFragment<*> by lazy { createTaskDialog() }

    override
    fun getScreenName(): String
        = Strings.decrypt("", "")

    override
    fun initViews() {
        val currentBid = RevenueTracker.currentBid
        // A missing bid counts as price 0, so a null bid and any price up to 3000000 take the
        // second event name; only a price above 3000000 takes the first.
        val eventName = if ((currentBid?.price ?: 0) > 3000000) {
            Strings.decrypt("", "")
        } else {
            Strings.decrypt("", "")
        }
        TaskManager.taskController.track(eventName, RevenueTracker.currentBid)

        // Runs in its own coroutine, so the rest of initViews carries on without waiting for the
        // task flag or the wallet refresh.
        lifecycleScope.launch {
            TaskManager.setActive(true)
            WalletManager.refresh(AppContainer.elapsedMillis())
        }

        val activity = requireActivity()
        // Opens the task dialog on the host activity, and this dialog closes itself 300 ms later.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state is
        // saved.
        showTaskDialog(activity)

        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    override
    fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RewardDialogBinding = RewardDialogBinding.inflate(inflater, parent, false)

    override
    fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // Claim path; onRewardButtonClick also disarms the countdown's automatic skip.
        binding.rewardButton.setOnClickListener(this::onRewardButtonClick)


        // The amount is treated as hundredths of the shown unit. A multiple of 100 shows only a
        // whole part, while any other value shows a whole and a fractional part.
        val amount = ConfigHolder.config.amount
        if (amount % 100 == 0) {
            // For 12800 the string "128" has length 3, so formatAmount receives 3; only the digit
            // count is passed, not the value itself.
            binding.rewardAmount.setCount(
                RevenueTracker.formatAmount(
                    "${amount / 100}".length
                ),
                false
            )
        } else {
            // For 250, 250 / 100f gives "2.5", and the lengths of the split pieces are each
            // formatted and joined with a dot. list[1] is read, so the split must yield at least
            // two pieces or this throws.
            val list =
                "${amount / 100f}".split(Strings.decrypt("", ""))
            binding.rewardAmount.setCount(
                "${RevenueTracker.formatAmount(list[0].length)}.${
                    RevenueTracker.formatAmount(
                        list[1].length
                    )
                }",
                false
            )
        }

        // 128 * 100 = 12800 is the only amount that plays the max sound; every other amount plays
        // the normal one.
        if (amount == 128 * 100) {
            SoundManager.play(R.raw.sound_reward_max)
        } else {
            SoundManager.play(R.raw.sound_reward)
        }

        // Each stage below starts from the previous stage's end callback, so the order is fixed.
        // It waits 500 ms, fades in the content, waits 180 ms, pops the reward layer, shows the
        // claim button and final value, waits 1 s, then starts the pulse and countdown.
        lifecycleScope.launch {

            delay(500)
            binding.contentView.setVisible()

            // Fades from 20% to full opacity in 150 ms; the view was made visible just before, so
            // the fade is seen from its first frame.
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.contentView.alpha = it.animatedValue as Float
                }
                // The empty callbacks only satisfy the listener interface; onAnimationEnd is the
                // one that moves the chain on.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(180)
                            binding.rewardLayer.setVisible()

                            // Three keyframes give an overshoot: the scale goes from 0.75 up to
                            // 1.1 and settles at 1 over 450 ms, linear between keyframes.
                            ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                                duration = 450
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    // animatedValue here is the animator's own property reached
                                    // through apply, the same value the fade above reads from its
                                    // callback argument.
                                    binding.rewardLayer.scaleX = animatedValue as Float
                                    binding.rewardLayer.scaleY = animatedValue as Float
                                }
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.rewardButton.setVisible()
                                        // Mirrors the display branch above. For any amount that is
                                        // not a whole hundred, it converts the amount to Float
                                        // before dividing by exchangeRate so the fraction is kept.
                                        if (amount % 100 == 0) {
                                            binding.rewardAmount.setAmount(
                                                "${amount / ConfigHolder.config.exchangeRate}"
                                            )
                                        } else {
                                            binding.rewardAmount.setAmount(
                                                "${amount.toFloat() / ConfigHolder.config.exchangeRate}"
                                            )
                                        }
                                        // launchWhenResumed suspends this block while the screen
                                        // is not resumed, so the pulse and countdown begin only
                                        // once the screen is back in the resumed state.
                                        lifecycleScope.launchWhenResumed {
                                            delay(1000)
                                            // Kept in a field so onSkipClick can cancel it; the
                                            // animator repeats without end and would keep running
                                            // otherwise.
                                            pulse = pulseAnimator(binding.pulseIcon).apply { start() }
                                            binding.rewardAnimation.setVisible()
                                            binding.rewardAnimation.playAnimation()
                                            binding.countdownText.setVisible()
                                            // Six ticks; at count 0 the label is hidden, otherwise
                                            // it shows the count with a suffix. onFinish presses
                                            // skip only while it is clickable, so a claim tap or a
                                            // skip already under way stops the automatic ad
                                            // request.
                                            CountdownTimer.start(
                                                delay = 6,
                                                scope = lifecycleScope,
                                                onTick = { count ->
                                                    if (count == 0) {
                                                        binding.countdownText.setGone()
                                                    } else {
                                                        binding.countdownText.text =
                                                            "${count}${Strings.decrypt("", "")}"
                                                    }
                                                },
                                                onFinish = {
                                                    val skipButton = binding.skipButton
                                                    if (skipButton.isClickable) {
                                                        skipButton.performClick()
                                                    }
                                                }
                                            )
                                        }
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }

                                    override fun onAnimationStart(animation: Animator) {
                                    }
                                })
                                start()
                            }
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
        }

        // Attached straight away, while the animation chain above is still waiting on its first
        // delay.
        binding.skipButton.setOnClickListener(this::onSkipClick)

        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    override
    val dimAmount: Float get() = 0.9f

    override
    val gravity: Int get() = Gravity.TOP

    /**
     * Builds the pulse but does not start it. It scales each given view between 1 and 1.1 without
     * end, and REVERSE makes each 500 ms run swing back, so one full in-and-out takes 1 s.
     */
    private fun pulseAnimator(vararg lottieViews: View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { anim ->
                val scale = anim.animatedValue as Float
                lottieViews.forEach {
                    it.scaleX = scale
                    it.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * Null until the countdown stage starts; onSkipClick cancels it through a safe call, so a skip
     * before then simply does nothing to it.
     */
    private var pulse: Animator? = null

    /**
     * Clearing skip's clickable flag before dismissing means the countdown's onFinish will not
     * open an ad after the user has claimed.
     */
    private fun onRewardButtonClick(v: View) {
        EventTracker.trackReward(
            screenName + Strings.decrypt("", "")
        )

        binding.skipButton.isClickable = false

        closeDismissListener?.onCloseDismiss()

        TaskManager.setActive(true, false)

        dismissAllowingStateLoss()
    }

    private fun onSkipClick(v: View) {
        // Blocks repeat taps so only one ad request runs at a time; both failure callbacks in
        // showRewardAd make the button clickable again.
        v.isClickable = false

        // Stops the pulse and hides the reward animation before the ad flow takes over the screen.
        pulse?.cancel()
        binding.rewardAnimation.setGone()

        showRewardAd()
    }

    override
    val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override
    val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Requests id 1040 at the screen width minus the banner margin and shows it in adContainer
     * once loaded; a failure leaves the container as it was.
     */
    fun loadBannerAd() {
        AdSlotManager.instance.loadAd(
            1040,
            DeviceUtils.getScreenWidth(requireActivity()) - resources.getDimension(R.dimen.banner_ad_margin).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: FlyweightAd) {
                    binding.adContainer.setVisible()
                    // Shows the ad only while the fragment still has an activity attached.
                    activity?.let {
                        ad.show3(it, binding.adContainer, null)
                    }
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * It shows the loading dialog and requests 2001, and once that loads it waits 1 s and shows
     * the ad in adLayout. A click on that ad closes the loading dialog, prefetches, and after 5 s
     * loads and shows 1022 in the same layout. A failure at either of the first two steps restores
     * the skip button.
     */
    private fun showRewardAd() {
        adDialog.show(
            requireActivity().supportFragmentManager,
            Strings.decrypt("", "")
        )

        lifecycleScope.launch {
            delay(300)
            // adLayout is hidden 300 ms after the loading dialog appears.
            binding.adLayout.setInvisible()
        }

        EventTracker.trackAdRequest(Strings.decrypt("", ""))

        AdSlotManager.instance.loadAd(
            2001,
            adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(flyweightAd: FlyweightAd) {
                    EventTracker.trackAdLoaded(Strings.decrypt("", ""))
                    // 1022 is the id the click path loads later; it is prefetched here as soon as
                    // the first ad arrives.
                    AdSlotManager.instance.prefetchAd(1022)

                    lifecycleScope.launch {
                        delay(1000)

                        // The ad is shown against whichever activity ActivityTracker reports as
                        // current, not this fragment's; if there is none, nothing is shown.
                        val activity = ActivityTracker.getInstance().currentActivity
                        activity?.let { currentActivity ->
                            flyweightAd.show3(
                                currentActivity,
                                binding.adLayout,
                                object : AdEventListener {
                                    override fun onAdShown() {
                                        EventTracker.trackAdShown(Strings.decrypt("", ""))
                                    }

                                    override fun onAdClicked() {
                                        adDialog.dismissAllowingStateLoss()
                                        markReady()
                                        EventTracker.trackAdEvent(Strings.decrypt("", ""))
                                        // Runs in the host activity's lifecycleScope rather than
                                        // this dialog's, so the 5 s wait and the follow-up ad
                                        // carry on after this dialog is dismissed.
                                        requireActivity().lifecycleScope.launch {
                                            // Prefetches id 1040 at the banner width taken from
                                            // the showing activity's resources, along with 1020.
                                            AdSlotManager.instance.prefetchAd(
                                                1040,
                                                currentActivity.resources.getDimension(R.dimen.banner_ad_width).toInt()
                                            )
                                            AdSlotManager.instance.prefetchAd(1020)
                                            delay(5000)
                                            // The follow-up ad is requested only when
                                            // AdPolicy.isAdFree() is false.
                                            if (!AdPolicy.isAdFree()) {
                                                EventTracker.trackAdRequest(Strings.decrypt("", ""))
                                                // coroutineScope = this ties the load to the
                                                // launched coroutine, so it is cancelled if the
                                                // activity's scope is.
                                                AdSlotManager.instance.loadAd(
                                                    1022,
                                                    adFallOutCallback = object : AdLoadListener {
                                                        override fun onAdLoaded(nextAd: FlyweightAd) {
                                                            EventTracker.trackAdLoaded(Strings.decrypt("", ""))
                                                            val nextActivity =
                                                                ActivityTracker.getInstance().currentActivity
                                                            // The follow-up ad again uses the tracker's current
                                                            // activity and is dropped when there is none.
                                                            if (nextActivity != null) {
                                                                nextAd.show3(
                                                                    nextActivity,
                                                                    binding.adLayout,
                                                                    object : AdEventListener {
                                                                        override fun onAdShown() {
                                                                            EventTracker.trackAdEvent(Strings.decrypt("", ""))
                                                                        }

                                                                        override fun onAdClicked() {
                                                                            EventTracker.trackAdEvent(Strings.decrypt("", ""))
                                                                        }

                                                                        override fun onAdFailed(error: AdError2) {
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
                                                                            Tracking.checkArguments(
                                                                                "", "", uuid, "", "", adId, "", "", requestId
                                                                            )
                                                                            EventTracker.trackAdResponse(Strings.decrypt("", ""))
                                                                            // Once the follow-up ad responds, 1020 is prefetched
                                                                            // again.
                                                                            AdSlotManager.instance.prefetchAd(1020)
                                                                        }
                                                                    })
                                                            }
                                                        }

                                                        override fun onAdFailed() {
                                                        }
                                                    },
                                                    coroutineScope = this
                                                )
                                            }
                                        }
                                    }

                                    // Same recovery as a load failure: it closes the loading
                                    // dialog, logs, and makes skip clickable so the user can try
                                    // again.
                                    override fun onAdFailed(error: AdError2) {
                                        adDialog.dismissAllowingStateLoss()
                                        AnalyticsLogger.logEvent("", "", ToastUtil)
                                        binding.skipButton.isClickable = true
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
                                        Tracking.checkArguments(
                                            "", "", uuid, "", "", adId, "", "", requestId
                                        )
                                        EventTracker.trackAdResponse(Strings.decrypt("", ""))
                                        // Stores this response's bid fields; initViews compares
                                        // its price against 3000000 the next time it runs.
                                        RevenueTracker.currentBid = RewardAdInfo(
                                            uuid, slotId, platformId, adId, price, adActivityTime
                                        )
                                    }
                                })
                        }
                    }
                }

                // Load failure takes the same recovery as a show failure, re-enabling skip that
                // onSkipClick disabled.
                override fun onAdFailed() {
                    adDialog.dismissAllowingStateLoss()
                    AnalyticsLogger.logEvent("", "", ToastUtil)
                    binding.skipButton.isClickable = true
                }
            },
            coroutineScope = lifecycleScope
        )
    }
}
