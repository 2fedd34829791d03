/*
 * Shows a full-screen, non-cancelable coin dialog that counts its coin amount up from zero, loads
 * a feed ad for slot 1041 into a side container, and lets the user tap the coin to load and show a
 * rewarded ad for slot 2000. When that rewarded ad reports its response, the dialog shows a
 * loading hint and hands the ad details to TaskManager.runTask under taskPosition. A
 * TaskRewardEvent whose taskPosition matches, observed on the EventBus, sets rewarded, swaps the
 * icons and animates the count up by the reward. After that, tapping the coin closes the dialog
 * instead of loading another ad. Closing runs a 300 ms shrink animation before the base dismiss,
 * and onDismiss then posts the final CoinCount and a RewardDialogClosedEvent.
 */
package app.reward.dialog

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdTracker
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import task.AdEventPayload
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
import com.task.mobile.ui.core.R
import databinding.CoinRewardBinding
import events.RewardDialogClosedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.messages.TaskRewardEvent
import app.window.WindowUtils
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.strings.Strings
import app.wallet.CoinCount
import ZenvoTro.TaskCheckCallback as TaskEventListener
import ZenvoTro.TaskManager
import app.util.ToastUtil as ToastUtils
import app.util.gone
import app.util.visible
import app.widget.TextUpdateListener
import app.reward.dialog.RewardDialogFragment as BaseRewardDialog
import app.reward.dialog.EventReporter as EventPoster

/**
 * The dialog is itself the load listener passed to loadAd for slot 2000 and the event listener
 * given to the rewarded ad, so the overrides below belong to that flow.
 */
class CoinRewardDialog : BaseRewardDialog<CoinRewardBinding>(),
    AdLoadListener,
    AdEventListener,
    TaskEventListener {

    /**
     * Starts from the arguments, grows by each matching reward, and is the value onDismiss
     * publishes.
     */
    private var coinNum = 0
    /**
     * Must equal the key carried by TaskRewardEvent, or rewards are ignored; it is also the task
     * key passed to TaskManager.runTask.
     */
    private var taskPosition = ""
    /**
     * Set only by the reward observer; it switches the coin tap from loading an ad to closing.
     */
    private var rewarded = false

    companion object Factory {
        /**
         * Values go into the arguments Bundle so they survive fragment recreation; setUpViews
         * reads them back with the same keys.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): CoinRewardDialog {
            return CoinRewardDialog().apply {
                arguments = Bundle().apply {
                    putInt(Strings.decode("", ""), coinNum)
                    putString(Strings.decode("", ""), taskPosition)
                }
            }
        }
    }

    /**
     * No dimming and a MATCH_PARENT size make the window cover the whole screen.
     */
    override val dimAmount = 0f
    override val height = ViewGroup.LayoutParams.MATCH_PARENT
    override val width = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getScreenName() = Strings.decode("", "")
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding =
        CoinRewardBinding.inflate(inflater, container, false)

    override fun setUpViews() {
        // Missing arguments give 0 coins, and a null taskPosition falls back to a default string.
        coinNum = arguments?.getInt(Strings.decode("", "")) ?: 0
        taskPosition = arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
        // Outside touches and back are both disabled, so closing goes through the close button or
        // the coin tap after a reward.
        setCancelOnTouchOutside(false)
        isCancelable = false
        val coinBounceAnim = AnimatorUtils.bounceAnimator(binding.coinIcon)
        val hintAnim = AnimatorUtils.hintAnimator(binding.leftIcon, binding.rightIcon)
        val openAnim = AnimatorUtils.scaleAnimator(binding.layer)
        // The coin bounce and arrow hints start only once the scale-in ends, and the slot 2000
        // rewarded ad is prefetched at that point.
        openAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                coinBounceAnim.start()
                hintAnim.start()
                // 激励广告预加载
                AdLoader.instance.prefetchAd(2000)
            }
        })
        openAnim.start()

        binding.coinIcon.setImageResource(R.drawable.coin2)
        // After 250 ms the close button appears and the count runs from 0 to
        // actualRewardQuantity(coinNum) over 1.2 s, starting slow and speeding up. Because it runs
        // in lifecycleScope, it is cancelled if the view is destroyed first.
        lifecycleScope.launch {
            delay(250)
            // 显示关闭按钮和金币数量动画
            binding.closeButton.visible()
            val coinAnim = ValueAnimator.ofFloat(
                0f,
                TaskManager.actualRewardQuantity(coinNum.toFloat())
            )
            coinAnim.duration = 1200
            coinAnim.interpolator = AccelerateInterpolator()
            coinAnim.addUpdateListener(
                TextUpdateListener(
                    binding.coinText,
                    Strings.decode("", "") + Strings.decode("", "") + ""
                )
            )
            coinAnim.start()
        }

        // The lambda captures this local. A tap within 700 ms of the last ad request is ignored:
        // with a request at 10000 ms, a tap at 10500 is dropped and a tap at 10800 goes through.
        var lastClickTime = 0L
        binding.coinIcon.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                if (rewarded) {
                    dismissAllowingStateLoss()
                } else {
                    lastClickTime = SystemClock.elapsedRealtime()
                    showLoading(Strings.decode("", ""))
                    // The loading hint shown above is hidden by onAdLoaded, onError or either
                    // onAdFailed.
                    AdLoader.instance.loadAd(
                        2000,
                        adFallOutCallback = this@CoinRewardDialog,
                        coroutineScope = lifecycleScope
                    )
                }
            }
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 信息流广告加载
        AdLoader.instance.loadAd(
            1041,
            resources.getDimension(R.dimen.x370).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    binding.adContainer.visible()
                    adFlyweight.show(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdShown() {}
                        override fun onAdClicked() {}
                        override fun onAdFailed(adError: AdError) {
                            binding.adContainer.gone()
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
                            AdTracker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                            binding.adContainer.gone()
                        }
                    })
                }

                override fun onAdFailed() {}
            },
            lifecycleScope
        )

        // Events are delivered from STARTED on Main.immediate, so the handler can touch views
        // directly. Events for other task positions are ignored.
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskRewardEvent ->
            if (event.taskPosition == taskPosition) {
                rewarded = true
                binding.coinIcon.setImageResource(R.drawable.done)
                binding.doneIcon.setImageResource(R.drawable.holding_phone)
                hideLoading()
                // 领取奖励动画
                lifecycleScope.launch {
                    delay(250)
                    // The count moves from the old amount to the new one, both passed through
                    // actualRewardQuantity. With coinNum 100 and taskReward 50, it animates
                    // actualRewardQuantity(100) to actualRewardQuantity(150) over 1 s.
                    val coinAnim = ValueAnimator.ofFloat(
                        TaskManager.actualRewardQuantity(
                            coinNum.toFloat()
                        ),
                        TaskManager.actualRewardQuantity(
                            (coinNum + event.taskReward).toFloat()
                        )
                    )
                    coinAnim.duration = 1000
                    coinAnim.interpolator = AccelerateInterpolator()
                    coinAnim.addUpdateListener(
                        TextUpdateListener(
                            binding.coinText,
                            Strings.decode("", "") + Strings.decode("", "") + ""
                        )
                    )
                    coinAnim.start()

                    // coinNum is raised only after the start value has been read, so repeated
                    // matching events keep adding to the total.
                    coinNum += event.taskReward
                }
            }
        }
    }

    /**
     * Immersive mode is applied again each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        WindowUtils.setImmersive(requireActivity(), true)
    }

    /**
     * This override hides the close button and shrinks the layer from 1 to 0 over 300 ms. The real
     * dismiss happens only when the animation ends.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.gone()
        val scaleAnim = ValueAnimator.ofFloat(1f, 0f)
        scaleAnim.addUpdateListener {
            val value = it.animatedValue as Float
            binding.layer.scaleX = value
            binding.layer.scaleY = value
        }
        scaleAnim.duration = 300
        scaleAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The qualified super call reaches the base dismiss; an unqualified call would
                // re-enter this override and restart the animation.
                super@CoinRewardDialog.dismissAllowingStateLoss()
            }
        })
        scaleAnim.start()
    }

    /**
     * rewardCallback is notified first, then the final coinNum, rewards included, is posted before
     * the closed event. super runs last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardCallback?.onReward()
        val coinEvent = CoinCount(coinNum)
        val eventBus = ServiceLocator.get(EventBus::class.java)
        eventBus.post(CoinCount::class.java.name, coinEvent, 0L)
        val closedEvent = RewardDialogClosedEvent()
        val closedEventBus = ServiceLocator.get(EventBus::class.java)
        val closedEventName = RewardDialogClosedEvent::class.java.name
        EventPoster.post("", "", closedEventName, closedEventBus, closedEventName, closedEvent, 0L)
        super.onDismiss(dialog)
    }

    override fun onAdShown() {

    }

    /**
     * The rewarded ad is shown in rootLayout with this dialog as listener, so its onAdResponse
     * triggers the task push below.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // 激励广告获取成功，关闭加载框，展示广告
        hideLoading()
        adFlyweight.show(
            requireActivity(),
            binding.rootLayout,
            this
        )
    }

    /**
     * Clicking the rewarded ad prefetches slot 1040 at the same width as the feed ad.
     */
    override fun onAdClicked() {
        AdLoader.instance.prefetchAd(
            1040,
            resources.getDimension(R.dimen.x370).toInt(),
            0
        )
    }

    /**
     * Each failure path shows a toast and hides the loading hint, so the user can tap the coin
     * again after 700 ms.
     */
    override fun onError(code: Int, message: String) {
        ToastUtils.show(Strings.decode("", ""))
        hideLoading()
    }

    /**
     * Amounts reported here are not applied; the displayed total changes only in the
     * TaskRewardEvent observer.
     */
    override fun onReward(rewardCoinNumber: Long) {
    }

    override fun onAdFailed(adError: AdError) {
        ToastUtils.show(Strings.decode("", ""))
        hideLoading()
    }

    override fun onAdFailed() {
        ToastUtils.show(Strings.decode("", ""))
        hideLoading()
    }

    /**
     * The loading hint stays up until a matching TaskRewardEvent or a failure callback hides it.
     */
    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // 显示加载提示
        showLoading(Strings.decode("", ""))
        // 主动推送看广告任务完成
        TaskManager.runTask(
            taskPosition,
            AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }
}
