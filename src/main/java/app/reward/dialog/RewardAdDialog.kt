/*
 * Shows a full-screen, non-cancelable reward dialog that scales its content in, then pulses the
 * watch button, cross-fades two shine views, prefetches an ad and counts coins up. Tapping the
 * watch button loads an ad with this dialog as load and event listener, so onAdLoaded shows it and
 * onAdResponse hands its details to TaskManager under taskPosition. A later TaskRewardEvent for
 * that position replaces coinNum and replays the count. Closing shrinks the content before the
 * real dismissal, and onDismiss then posts CoinCount and WalletPlaceholder events carrying the
 * final coinNum.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.animation.AnimatorUtils
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import app.reward.databinding.RewardAdBinding
import app.strings.Strings
import app.util.ToastUtil as Toaster
import app.util.ViewUtils as ViewHelpers
import app.wallet.WalletPlaceholder
import app.widget.TextUpdateListener
import app.window.WindowUtils
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import task.AdEventPayload
import app.wallet.CoinCount
import ZenvoTro.TaskManager
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.messages.TaskRewardEvent
import app.reward.dialog.RewardDialogFragment as RewardBaseDialog

/**
 * 广告激励弹窗：展示金币动画并加载激励广告，关闭时通知调用方并发送金币事件。
 */
class RewardAdDialog : RewardBaseDialog<RewardAdBinding>(), AdLoadListener,
    AdEventListener {
    /**
     * Starts as the amount given to newInstance and is overwritten by a matching TaskRewardEvent;
     * onDismiss posts whatever value it holds then.
     */
    private var coinNum = 0
    /**
     * Filters incoming TaskRewardEvents and is the key passed to TaskManager.runTask.
     */
    private var taskPosition = ""

    companion object {
        /**
         * Values go into the fragment arguments so they survive recreation; setUpViews reads them
         * back with the same keys, falling back to 0 and a default string when absent.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardAdDialog =
            RewardAdDialog().apply {
                arguments = Bundle().apply {
                    putInt(Strings.decrypt("", ""), coinNum)
                    putString(Strings.decrypt("", ""), taskPosition)
                }
            }
    }

    override fun getScreenName(): String
        = Strings.decrypt("", "")

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val dimAmount: Float
        get() = 0.0f

    override fun setUpViews() {
        coinNum = arguments?.getInt(Strings.decrypt("", "")) ?: 0
        taskPosition = arguments?.getString(Strings.decrypt("", "")) ?: Strings.decrypt("", "")
        // Outside touches and back presses are both disabled, so the close button and the reward
        // flow's own calls are the ways the dialog ends.
        setCancelOnTouchOutside(false)
        isCancelable = false
        val pulse = AnimatorUtils.pulse(binding.watchAdButton)
        val crossFade = AnimatorUtils.crossFade(binding.shineFront, binding.shineBack)
        AnimatorUtils.scaleAnimator(binding.contentLayer).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The pulse, cross-fade and prefetch wait for the entrance scale to finish, so
                // they never run on a half-shown layout.
                override fun onAnimationEnd(animation: Animator) {
                    pulse.start()
                    crossFade.start()
                    AdLoader.instance.prefetchAd(2000)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
        // The close button appears 250 ms after setup, and the counter animates from 0 to the
        // target RewardCalc.coinTarget derives from coinNum, over 1200 ms on an accelerating
        // curve.
        lifecycleScope.launch {
            delay(250)
            ViewHelpers.setVisible(binding.closeButton)
            val calc = RewardCalc.coinTarget(
                TaskManager,
                coinNum.toFloat()
            )

            val animator = ValueAnimator.ofFloat(0.0f, calc).setDuration(1200)
            val text = Strings.decrypt("", "") + Strings.decrypt("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(TextUpdateListener(binding.coinText, text))
            animator.start()
        }


        // 700ms 内的重复点击忽略
        var lastClickTime = 0L
        // With an accepted tap at time T, a tap at T+500 ms is ignored and one at T+800 ms is
        // accepted and becomes the new mark; lastClickTime is a local captured by this listener.
        binding.watchAdButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()
                requestHostBack()
                // Passing this routes load results to onAdLoaded and onAdFailed below, and
                // lifecycleScope ties the request to this fragment's lifecycle.
                AdLoader.instance.loadAd(
                    2000,
                    adFallOutCallback = this,
                    coroutineScope = lifecycleScope
                )
            }

        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // A separate banner request whose load failure is ignored; once loaded, the container is
        // made visible and the banner shown, and the container fades out again on an ad error or
        // an ad response.
        AdLoader.instance.loadAd(
            1041,
            resources.getDimension(com.task.mobile.ui.core.R.dimen.banner_ad_size).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdFailed() {
                }

                override fun onAdLoaded(flyweightAd: FlyweightAd) {
                    ViewHelpers.setVisible(binding.bannerContainer)
                    flyweightAd.show3(requireActivity(), binding.bannerContainer, object : AdEventListener {
                        override fun onAdShown() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdFailed(adError: AdError2) {
                            ViewHelpers.fadeOut(binding.bannerContainer)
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
                            ViewHelpers.fadeOut(binding.bannerContainer)
                        }

                    })
                }
            },
            lifecycleScope
        )
        // 当前位点的任务奖励到账后刷新金币数
        val onTaskReward: (TaskRewardEvent) -> Unit = { event ->
            if (event.taskPosition == taskPosition) {
                // Events for other task positions are ignored; on a match, requestDismiss and
                // requestClose run first, then after 250 ms the count restarts from 0 toward the
                // new target over 1000 ms.
                requestDismiss()
                requestClose()
                lifecycleScope.launch {
                    delay(250)
                    coinNum = event.taskReward
                    val calc = RewardCalc.coinTarget(
                        TaskManager,
                        coinNum.toFloat()
                    )
                    val animator = ValueAnimator.ofFloat(0.0f, calc).setDuration(1000)
                    val text = Strings.decrypt("", "") + Strings.decrypt("", "") + ""
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(TextUpdateListener(binding.coinText, text))
                    animator.start()
                }
            }
        }
        // Delivery is tied to this fragment and only happens while it is at least STARTED, on the
        // main dispatcher.
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onTaskReward
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }

    /**
     * The close button fades and the content shrinks from scale 1 to 0 over 300 ms; the base
     * dismissal runs only when that animation ends, so the dialog stays attached during the
     * shrink.
     */
    override fun dismissAllowingStateLoss() {
        ViewHelpers.fadeOut(binding.closeButton)
        val animator = ValueAnimator.ofFloat(1F, 0F).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.contentLayer.scaleX = value
                binding.contentLayer.scaleY = value
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    super@RewardAdDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    /**
     * The listener and both events fire before super.onDismiss; for example after newInstance(50)
     * with no reward event, CoinCount carries 50.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        val coinCount = CoinCount(coinNum)
        ServiceLocator.get(EventBus::class.java).post(CoinCount::class.java.name, coinCount, 0L)
        val walletPlaceholder = WalletPlaceholder()
        ServiceLocator.get(EventBus::class.java).post(WalletPlaceholder::class.java.name, walletPlaceholder, 0L)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies translucency to the host activity on every resume, including when returning
        // from a shown ad.
        WindowUtils.setTranslucent(requireActivity(), true)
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
        // Shows a hint, then forwards the response fields except requestId to TaskManager under
        // taskPosition; the reward event that follows is what the observer in setUpViews waits
        // for.
        showHintDialog(Strings.decrypt("", ""))
        TaskManager.runTask(
            taskPosition,
            AdEventPayload(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // The ad is shown in adContainer with this dialog as event listener, so shown, clicked,
        // failed and response callbacks return to the overrides here.
        requestClose()
        adFlyweight.show3(requireActivity(), binding.adContainer, this)
    }

    /**
     * Load failure and display error take the same path: a toast followed by requestClose.
     */
    override fun onAdFailed() {
        Toaster.show(Strings.decrypt("", ""))
        requestClose()
    }

    override fun onAdFailed(adError: AdError2) {
        Toaster.show(Strings.decrypt("", ""))
        requestClose()
    }

    override fun onAdShown() {
    }

    /**
     * A click on the shown ad starts a prefetch for slot 1040 sized from the ad_slot_margin
     * dimension.
     */
    override fun onAdClicked() {
        AdLoader.instance.prefetchAd(1040, resources.getDimension(com.task.mobile.ui.core.R.dimen.ad_slot_margin).toInt(), 0)
    }

}
