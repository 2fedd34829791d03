/*
 * Shows a full-screen, non-cancelable coin task dialog that tracks progress toward five ads and
 * lets the user watch a reward ad. setUpViews does all the wiring: it prefetches ad slots, loads a
 * banner into adContainer and passes the dialog itself as the listener for the ad shown from the
 * watch button. When that ad reports a response, onAdResponse hands an AdImpression to TaskManager
 * for this taskPosition. A TaskRewardEvent for the same position leads either to another ad or to
 * showCoinReward. A countdown Interval starts on the first onResume and is paused or resumed
 * through toggleCountdown, and onDismiss posts NoviceStatus on the EventBus.
 */
package app.reward.dialog

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdLog
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdLoadError
import ad.loader.AdLoadListener
import loader.AdSlotManager
import task.AdEventPayload as AdImpression
import app.analytics.EventTracker
import logging.Logger as AppLog
import app.messages.TaskProgressEvent
import app.messages.TaskRewardEvent
import app.reward.databinding.DialogCoinTaskBinding
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.ToastUtil as ToastHelper
import app.util.AppContext
import app.util.ToastUtil
import app.util.ViewUtils
import app.animation.AnimatorUtils
import app.wallet.WalletManager as CacheManager
import com.task.mobile.ui.core.R
import ZenvoTro.TaskManager
import viewmodel.ServiceLocator
import viewmodel.EventBus
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.reward.dialog.RewardDialogFragment as BaseBindingDialogFragment

/**
 * Implements both listener interfaces so it can pass itself to showAd, while the banner load in
 * setUpViews uses its own anonymous listener.
 */
class CoinTaskDialog : BaseBindingDialogFragment<DialogCoinTaskBinding>(),
    AdLoadListener , AdEventListener{

    companion object {

        /**
         * 创建对话框实例
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): CoinTaskDialog {
            // Task position and novice flag travel in the arguments Bundle and are read back
            // lazily by taskPosition and isNovice.
            return CoinTaskDialog().apply {
                this.arguments = Bundle().apply {
                    putString(Strings.decrypt("", ""), taskPosition)
                    putBoolean(Strings.decrypt("", ""), novice)
                }
            }
        }
    }

    /**
     * Depends on isNovice and prefixes every EventTracker event name sent from this dialog.
     */
    override fun getScreenName(): String
        = Strings.decrypt(if (isNovice) "" else "", "")

    /**
     * Only read in the TaskRewardEvent handler; while it is null, a matching reward goes straight
     * to showCoinReward.
     */
    private var adPosition: Int? = null

    // 任务位置
    private val taskPosition by lazy {
        // Falls back to a default key when there are no arguments or no entry; it is compared with
        // TaskRewardEvent.taskPosition and passed to TaskManager.runTask.
        arguments?.getString(Strings.decrypt("", ""))
            ?: Strings.decrypt("", "")
    }

    /**
     * 是否为新手任务
     */
    internal val isNovice: Boolean by lazy {
        // False when the dialog has no arguments.
        arguments?.getBoolean(Strings.decrypt("", "")) ?: false
    }

    /**
     * 是否已经开始执行
     */
    internal var isStarted = false

    /**
     * Created on first access, so its tick and finish handlers are attached before start, pause or
     * resume reach it.
     */
    private val countDownInterval: Interval by lazy {
        Interval(4, 1, TimeUnit.SECONDS).apply {
            this.subscribe(TimerTickUpdater(this@CoinTaskDialog))
                .finish(TimerFinishHandler(this@CoinTaskDialog))
        }
    }
    /**
     * Makes onResume start the countdown only once per instance, not on every return to the
     * foreground.
     */
    private var isFirst: Boolean = true

    /**
     * No dimming behind the window, and the window fills the screen in both directions.
     */
    override val dimAmount = 0f
    override val height = ViewGroup.LayoutParams.MATCH_PARENT
    override val width = ViewGroup.LayoutParams.MATCH_PARENT
    override fun setUpViews() {
        isStarted = true
        dialog?.window?.setType(99)
        // Slot 2000 is also the one the watch button later shows.
        AdSlotManager.instance.prefetchAd(2000)
        AdSlotManager.instance.prefetchAd(1020)
        // Neither outside taps nor back dismiss the dialog; the close button is the user's own way
        // out.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        //动画播放
        AnimatorUtils.fadeIn(arrayOf<View>(binding.watchAdButton))
            .let { fadeInAnimator ->
                AnimatorUtils.createPairAnimator(binding.coinIconLeft, binding.coinIconRight).let { coinAnimator ->
                    AnimatorUtils.createLayerAnimator(binding.coinLayer).apply {
                        // Only the layer animator is started here; the fade-in and coin animators
                        // are handed to AnimatorChainListener instead.
                        addListener(AnimatorChainListener(fadeInAnimator, coinAnimator))
                        start()
                    }
                }
            }
        // The close button appears 3.5 s after setup; because the coroutine runs in
        // lifecycleScope, it is cancelled if the dialog is destroyed first.
        lifecycleScope.launch {
            delay(3500)
            ViewUtils.setVisible(binding.closeButton)
        }

        // Banner for slot 1041, sized to dialog_ad_width; a failed load leaves adContainer empty.
        AdSlotManager.instance.loadAd(
            1041,
            resources.getDimension(R.dimen.dialog_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // Skipped when the fragment is no longer attached to an activity.
                    activity?.let {
                        adFlyweight.show(
                            it, binding.adContainer, null
                        )
                    }
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )

        // 点击看广告按钮
        binding.watchAdButton.setOnClickListener {
            // Disabled at once so repeated taps don't request the reward ad twice.
            it.isClickable = false
            requestHostBack()
            EventTracker.trackClick(
                getScreenName() + Strings.decrypt("", "")
            )
            EventTracker.trackView(
                getScreenName() + Strings.decrypt("", "")
            )
            // The outcome comes back through this dialog's own onAdLoaded, onAdFailed and
            // onAdResponse.
            AdSlotManager.instance.showAd(
                2000,
                listener = this,
                scope = lifecycleScope
            )
        }

        binding.closeButton.setOnClickListener {
            EventTracker.trackClick(
                getScreenName() + Strings.decrypt("", "")
            )
            ViewUtils.setInvisible(binding.closeButton)
            // dismissAllowingStateLoss still works after the instance state has been saved.
            dismissAllowingStateLoss()
        }

        val count = CacheManager.adCount
        // Integer math over a goal of 5: count 3 gives 60 and count 1 gives 20.
        binding.progressBar.progress = 100 * count / 5
        binding.progressText.text = getString(R.string.coin_task_progress, count, 5)
        // At 5 or more the goal is met, so a fixed message replaces the remaining-count text.
        if (count >= 5) {
            binding.messageText.text = Strings.decrypt("", "")
        } else {
            val content =
                getString(R.string.coin_task_remaining, maxOf(0, 5 - count))
            val spannable = SpannableString(content)
            val primaryColor = Color.parseColor(Strings.decrypt("", ""))
            val secondColor = Color.parseColor(Strings.decrypt("", ""))
            // The primary color covers from offset 2 up to the first occurrence of the marker
            // text; the second span starts 3 characters after that occurrence and runs to the end.
            spannable.setSpan(
                LinkSpanPrimary(primaryColor),
                2,
                spannable.indexOf(Strings.decrypt("", ""), 0, false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                LinkSpanSecondary(secondColor),
                spannable.indexOf(Strings.decrypt("", ""), 0, false) + 3,
                spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.messageText.text = spannable
        }
//  接收任务进度事件
        ServiceLocator.getViewModel(EventBus::class.java).observe(
            this,
            TaskProgressEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskProgressEvent ->
            lifecycleScope.launch(block = ProgressUpdateCoroutine(this@CoinTaskDialog))
        }
//  接收一个任务完成
        ServiceLocator.getViewModel(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { it: TaskRewardEvent ->
            lifecycleScope.launch(block = RewardRefreshCoroutine(this@CoinTaskDialog))
            // Events for other task positions only trigger the refresh coroutine launched above.
            if (it.taskPosition == taskPosition) {
                // A ready ad at adPosition is shown first, with CoinRewardAdListener holding the
                // event; otherwise the reward amount is shown directly.
                if ((adPosition != null) && AdSlotManager.instance
                        .isAdReadySized(adPosition!!, 0, 0)
                ) {
                    AdSlotManager.instance.showAd(
                        adPosition!!,
                        listener = CoinRewardAdListener(this@CoinTaskDialog, it),
                        scope = lifecycleScope
                    )

                } else {
                    showCoinReward(it.taskReward)
                }
            }
        }
        lifecycleScope.launch {
            // repeatOnLifecycle runs FocusPollCoroutine whenever the lifecycle is at least CREATED
            // and cancels it when the lifecycle drops below that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, FocusPollCoroutine(this@CoinTaskDialog))
        }
    }

    override fun onAdShown() {
    }

    override fun onAdClicked() {
        // A click on the reward ad is tracked, and a sized ad for slot 1041 is then shown using
        // slot_ad_width read from the application context.
        EventTracker.trackShare(
            getScreenName() + Strings.decrypt("", "")
        )
        AdSlotManager.instance.showAdSized(
            1041, AppContext.context!!.resources.getDimension(
                R.dimen.slot_ad_width
            ).toInt(), 0
        )
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        EventTracker.trackLogin(
            getScreenName() + Strings.decrypt("", "")
        )
        // Closing is requested before the ad is shown in contentLayout, with this dialog receiving
        // its events.
        requestClose()
        activity?.let {
            adFlyweight.show(it, binding.contentLayout, this)
        }
    }

    override fun onAdFailed(adError: AdLoadError) {
        // This overload only logs; unlike the no-argument onAdFailed, it neither shows a toast nor
        // closes.
        AnalyticsLogger.log("", "", ToastUtil)
    }

    override fun onAdFailed() {
        // Tells the user and closes the dialog.
        ToastHelper.show(Strings.decrypt("", ""))
        requestClose()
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
        AdLog.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.trackRevenue(
            getScreenName() + Strings.decrypt("", "")
        )
        markAction(Strings.decrypt("", ""))
        // TaskManager receives six of the response fields as an AdImpression; requestId is only
        // passed to the argument check and is not forwarded.
        TaskManager.runTask(
            taskPosition,
            AdImpression(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    fun showCoinReward(coinNum: Int) {
        // launchWhenResumed holds CoinRewardCoroutine until the dialog is resumed, so a reward
        // that arrives while paused waits instead of running at once.
        lifecycleScope.launchWhenResumed(CoinRewardCoroutine(coinNum, this@CoinTaskDialog))
    }

    /**
     * 切换倒计时的运行状态
     * @param focused 为 true 时恢复倒计时，否则暂停倒计时
     */
    fun toggleCountdown(focused: Boolean) {
        // Touching countDownInterval here creates it if it does not exist yet, with its handlers
        // attached.
        if (focused) {
            AppLog.d(Strings.decrypt("", ""))
            countDownInterval.resume()
        } else {
            AppLog.d(Strings.decrypt("", ""))
            countDownInterval.pause()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCoinTaskBinding {
        // Inflated without being attached to the container.
        return DialogCoinTaskBinding.inflate(inflater, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted after the base dismissal with a 0L delay, carrying isNovice so observers can tell
        // which variant closed.
        val event = NoviceStatus(isNovice)
        ServiceLocator.getViewModel(EventBus::class.java)
            .post(NoviceStatus::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip this; from then on, toggleCountdown governs the countdown.
        if (isFirst) {
            isFirst = false
            countDownInterval.start()
        }
    }
}
