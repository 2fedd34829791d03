/*
 * Shows a full-screen, non-cancellable dialog that animates in, counts down from 7 and then clicks
 * its own skip button. The click calls showAdDialog, which opens the dialog from createTaskDialog
 * and loads the ad for slot 2001 into contentLayout. When the first ad shows, a second ad for slot
 * 1022 is chained in the activity's scope. On the first ad's impression the result is recorded
 * with TaskManager and initViews closes this dialog. If the load or the show fails, the skip
 * button becomes clickable again so a tap can retry.
 */
package MibeZo

import ad.cache.FlyweightAd as AdFlyweight
import ad.cache.ArgumentChecker as AdReporter
import adcore.AdShowListener
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import app.base.ConfigRepository as ConfigStore
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createTaskDialog
import com.task.mobile.ui.core.showTaskDialog
import envcheck.AdFeatures as AdPolicy
import app.util.ToastUtil
import databinding.DialogAdBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import task.AdEventPayload as AdInfo
import app.strings.Strings as StringDecryptor
import ZenvoTro.TaskManager
import revenue.RevenueTracker
import app.base.BaseBindingDialogFragment
import app.util.AppContextHolder as ContextHolder
import app.util.CountdownTimer
import app.util.gone
import app.util.invisible
import app.util.visible

/**
 * 广告样式弹窗，倒计时结束后自动点击按钮并展示广告
 * */

class AdDialogFragment : BaseBindingDialogFragment<DialogAdBinding>(){

    /**
     * Created on first use in showAdDialog. The same instance is shown on each attempt and
     * dismissed when the first ad shows or fails.
     */
    private val adLazy by lazy { createTaskDialog() }

    // 按钮呼吸缩放动画
    private fun pulseAnimator(vararg buttonViews: View): Animator {
        // Scale runs from 1.0 down to 0.9 in 500 ms and back under REVERSE with INFINITE repeat,
        // so one shrink-and-grow cycle takes 1000 ms and lasts until cancel. Every passed view
        // gets the same scale.
        val animator = ValueAnimator.ofFloat(1.0f, 0.9f)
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
     * Stays null until the pop-in animation ends, so the skip click cancels it with a safe call.
     */
    private var pulse: Animator? = null

    override fun getScreenName(): String
        = StringDecryptor.decrypt("", "") // 界面名称

    override val dimAmount: Float get() = 0.9f // 灰度

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT // Full width

    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val gravity: Int get() = Gravity.TOP

    /**
     * The coroutine runs the entry animations, while the price, click handler and countdown below
     * are set up right away. The 7-step countdown therefore runs alongside the animations, not
     * after them.
     */
    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
        lifecycleScope.launch {
            binding.introView.visible()
            binding.progressBar.setAnimation(StringDecryptor.decrypt("", ""))
            binding.progressBar.setImageAssetsFolder(StringDecryptor.decrypt("", ""))
            binding.progressBar.playAnimation()
            // Suspends without blocking the main thread, so scaleLayer appears 90 ms after the
            // progress animation starts.
            delay(90)
            binding.scaleLayer.visible()

            // Four evenly spaced keyframes over 750 ms give three 250 ms legs: 0.35 to 1.1, then
            // 0.9, then 1.0, a pop with overshoot that settles at full size.
            val animator = ValueAnimator.ofFloat(
                0.35f, // Initial scale
                1.1f, // Overshoot
                0.9f, // Scale down
                1.0f, // Return to original size
            )
            animator.duration = 750
            animator.addUpdateListener { animation ->
                binding.scaleLayer.scaleX = animation.animatedValue as Float
                binding.scaleLayer.scaleY = animation.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                // The countdown animation and the pulse start only once the pop-in ends, though
                // the countdown timer has been ticking since setUpViews.
                override fun onAnimationEnd(animation: Animator) {
                    binding.countdownView.visible()
                    binding.countdownView.playAnimation()

                    pulse = pulseAnimator(binding.pulseLayer).apply { start() }
                }
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
            // Fades the top, price and bottom views in over 150 ms, started together with the 750
            // ms scale animation, so it ends first.
            val animator2 = ValueAnimator.ofFloat(0f, 1f)
            animator2.duration = 150
            animator2.addUpdateListener { animation ->
                binding.topView.alpha = animation.animatedValue as Float
                binding.priceText.alpha = animation.animatedValue as Float
                binding.bottomView.alpha = animation.animatedValue as Float
            }
            animator2.start()
        }
        // Amount divided by rate, for example 500 / 100 = 5.0. Float.toString keeps a trailing .0
        // on whole values, and a rate of 0 gives Infinity rather than throwing.
        val price = ConfigStore.config.amount.toFloat() / ConfigStore.config.rate // 广告金额
        binding.priceText.text = price.toString()

        binding.skipButton.setOnClickListener {
            // Once this is false, touches no longer produce clicks and onFinished skips
            // performClick, so one countdown triggers at most one load. The failure callbacks set
            // it back to true.
            it.isClickable = false
            pulse?.cancel()
            binding.countdownView.gone()
            showAdDialog()
        }

        // onTick gets the remaining count. Zero hides the text; any other value shows the number
        // followed by a suffix. onFinished clicks only if skip has not already been used.
        CountdownTimer.start(
            7,
            lifecycleScope,
            onTick = { remaining ->
                if (remaining == 0) {
                    binding.countdownText.gone()
                } else {
                    binding.countdownText.text = "${remaining}"+StringDecryptor.decrypt("", "")
                }
            },
            onFinished = {
                if (binding.skipButton.isClickable) {
                    binding.skipButton.performClick()
                }
            }
        )

        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Marks TaskManager active, shows the task dialog on the host activity if still attached, then
     * dismisses. dismissAllowingStateLoss avoids the exception a plain dismiss throws after state
     * is saved.
     */
    fun initViews() {
        lifecycleScope.launch {
            TaskManager.setActive(true)
        }
        activity?.let {
            showTaskDialog(it)
        }
        dismissAllowingStateLoss()
    }

    /**
     * The task dialog covers the screen while loading. invisible keeps contentLayout's size in the
     * layout, and the ad is later shown into it.
     */
    fun showAdDialog() {
        adLazy.show(requireActivity().supportFragmentManager, StringDecryptor.decrypt("", ""))
        binding.contentLayout.invisible()
        Analytics.trackRequest(StringDecryptor.decrypt("", ""))
        AdManager.instance.loadAd(2001, adFallOutCallback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                Analytics.trackLoaded(StringDecryptor.decrypt("", ""))
                // Slot 1022 is prefetched here and loaded after the first ad shows.
                AdManager.instance.prefetchAd(1022)
                lifecycleScope.launch {
                    // After one second the ad is shown in the activity ActivityTracker reports as
                    // current. If there is none, nothing is shown and none of the callbacks below
                    // run.
                    delay(1000)
                    val activity = ActivityTracker.getInstance().currentActivity
                    if (activity != null) {
                        adFlyweight.show(activity, binding.contentLayout, object : AdShowListener {
                            override fun onAdClick() {
                                Analytics.trackClick(StringDecryptor.decrypt("", ""))
                            }

                            override fun onAdShow() {
                                onAdShown()
                                Analytics.trackShow(StringDecryptor.decrypt("", ""))
                                adLazy.dismissAllowingStateLoss()
                                // The activity's scope keeps this chain alive after initViews
                                // dismisses the fragment, which ends work in the fragment's
                                // lifecycleScope.
                                requireActivity().lifecycleScope.launch {
                                    // Slot 1040 receives ad_banner_width in pixels, truncated to
                                    // Int.
                                    AdManager.instance.prefetchAd(
                                        1040,
                                        activity.resources.getDimension(R.dimen.ad_banner_width).toInt()
                                    )
                                    AdManager.instance.prefetchAd(1020)
                                    delay(5000)
                                    // Five seconds later, slot 1022 is loaded only when isAdFree
                                    // is false. The load is bound to this activity-scoped
                                    // coroutine through coroutineScope = this.
                                    if (!AdPolicy.isAdFree()) {
                                        Analytics.trackRequest(StringDecryptor.decrypt("", ""))
                                        AdManager.instance.loadAd(1022, adFallOutCallback = object : AdLoadListener {
                                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                                Analytics.trackLoaded(StringDecryptor.decrypt("", ""))
                                                val current = ActivityTracker.getInstance().currentActivity
                                                if (current != null) {
                                                    adFlyweight.show(current, binding.contentLayout, object : AdShowListener {
                                                        override fun onAdClick() {}

                                                        override fun onAdShow() {
                                                            Analytics.trackShow(StringDecryptor.decrypt("", ""))
                                                        }

                                                        override fun onAdError(adError: AdError) {
                                                        }

                                                        override fun onAdImpression(
                                                            uuid: String,
                                                            slotId: Int,
                                                            platformId: Int,
                                                            adId: String,
                                                            price: Long,
                                                            adActivityTime: Long,
                                                            requestId: String
                                                        ) {
                                                            AdReporter.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                                            Analytics.trackImpression(StringDecryptor.decrypt("", ""))
                                                        }
                                                    })
                                                }
                                            }

                                            override fun onAdFailed() {}
                                        }, coroutineScope = this)
                                    }
                                }
                            }

                            // Closes the task dialog, shows a toast and re-enables skip.
                            // contentLayout stays invisible.
                            override fun onAdError(adError: AdError) {
                                adLazy.dismissAllowingStateLoss()
                                ToastUtil.show("", "", ContextHolder.context)
                                binding.skipButton.isClickable = true
                            }

                            override fun onAdImpression(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                AdReporter.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                Analytics.trackImpression(StringDecryptor.decrypt("", ""))
                                val stats = RevenueTracker.currentBid
                                // Adds this impression's price to the current bid's price, using 0
                                // when there is no bid, and tests strictly above 3000000. For
                                // example, 2500000 + 600000 = 3100000 picks the first type, while
                                // 2500000 alone picks the second.
                                val type = if (price + (stats?.price ?: 0) > 3000000L)
                                    StringDecryptor.decrypt("", "")
                                else
                                    StringDecryptor.decrypt("", "")
                                // The impression is recorded with its slot, platform and price
                                // before initViews closes the dialog.
                                TaskManager.taskController
                                    .record(type, AdInfo(uuid, slotId, platformId, adId, price, adActivityTime))
                                initViews()
                            }
                        })
                    }
                }
            }

            // A load failure recovers the same way as a show failure, leaving skip free for
            // another attempt.
            override fun onAdFailed() {
                adLazy.dismissAllowingStateLoss()
                ToastUtil.show("", "", ContextHolder.context)
                binding.skipButton.isClickable = true
            }
        }, coroutineScope = lifecycleScope)
    }

    /**
     * Inflates without attaching to container.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAdBinding =
        DialogAdBinding.inflate(inflater, container, false)
}
