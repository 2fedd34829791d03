/*
 * Shows a full-screen, non-cancelable reward dialog that fades in a coin amount, fills a bottom
 * banner ad and offers a reward button that loads a further ad. The dialog itself receives that
 * ad's load and event callbacks. When the shown ad reports its response, the task for taskPosition
 * is run with the ad data, and withdraw records are then observed to update the hint and task
 * progress. coinNum and taskPosition come from the arguments set in newInstance and are read in
 * setUpViews, so they must be set before any ad callback. Closing plays a shrink animation, and
 * onDismiss then posts coin, wallet and novice-status events.
 */
package app.reward.dialog

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.messages.TaskRewardEvent
import app.strings.Strings
import app.util.AppContextHolder
import app.util.ViewUtils
import app.wallet.WalletPlaceholder
import app.wallet.WithdrawDatabaseHolder
import com.task.mobile.ui.core.R
import databinding.AffirmListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.CoinCount
import ZenvoTro.TaskManager
import statusbar.setLightStatusBar
import task.AdEventPayload
import app.util.ToastUtil as Toaster
import viewmodel.EventBus as EventBusCore
import viewmodel.ServiceLocator
import app.reward.dialog.RewardDialogFragment as BaseRewardDialog

/**
 * The dialog is its own load listener and event listener for the ad requested from the reward
 * button, so the ad callbacks at the end of the class run here.
 */
class RewardDialog : BaseRewardDialog<AffirmListener>(), AdLoadListener, AdEventListener{

    /**
     * Reward amount read from the arguments in setUpViews. It falls back to 0 when there are no
     * arguments, and onDismiss posts it inside CoinCount.
     */
    private var coinNum: Int = 0

    /**
     * Task key that each TaskRewardEvent is matched against and that is handed to TaskManager. It
     * holds its initial value until setUpViews runs.
     */
    private var taskPosition = ""

    companion object {
        /**
         * Both values go into the arguments Bundle, so they survive fragment recreation. A null
         * taskPosition is stored as null and is replaced by the fallback string when read in
         * setUpViews.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null) = RewardDialog().apply {
            arguments = Bundle().apply {
                putInt(Strings.decode("", ""), coinNum)
                putString(Strings.decode("", ""), taskPosition)
            }
        }
    }

    override val dimAmount = 0.9f

    override fun getScreenName(): String = Strings.decode("", "")

    override val width: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    override val height: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun setUpViews() {
        coinNum =
            arguments?.getInt(Strings.decode("", ""))
                ?: 0
        taskPosition =
            arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
        // With both calls, outside taps and back presses do not close the dialog.
        setCancelOnTouchOutside((false))
        setCancelable(false)

        lifecycleScope.launch {
            ViewUtils.setVisible(binding.overlay)
            // Fades the overlay from 0.1 to 1 over 300 ms. The coin count text is written only
            // once the fade has ended.
            ValueAnimator.ofFloat(0.1f, 1f).run {
                duration = 300L
                addUpdateListener {
                    binding.overlay.alpha = animatedValue as Float
                }
                doOnEnd {
                    binding.coinNum.text = coinNum.toString()
                }
                start()
            }
        }

        showBottomBanner()
        // Preloads an ad ahead of the reward button tap, using the same argument that loadAd uses
        // below.
        AdManager.instanceLazy.preloadAd(2000)
        // This value is captured by the click lambda, so it persists across taps. Starting at 0
        // lets the first tap through, because elapsed time since boot is then compared against 0.
        var lastClickTime = 0L
        binding.rewardButton.setOnClickListener {
            // Ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()
                requestHostBack()
                // Passes this dialog as the callback, so onAdLoaded or one of the onAdFailed
                // overrides below handles the result.
                AdManager.instanceLazy.loadAd(2000, adFallOutCallback = this, coroutineScope = lifecycleScope)
            }
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Events are delivered on the main dispatcher and only while the dialog is at least
        // STARTED.
        val dispatcher = Dispatchers.Main.immediate
        val minState = Lifecycle.State.STARTED
        ServiceLocator.instance.get(EventBusCore::class.java).observeEvent(
            this,
            TaskRewardEvent::class.java.name,
            minState,
            dispatcher,
            false
        ) { event: TaskRewardEvent ->
            if (event.taskPosition == taskPosition) {
                requestDismiss()
                requestClose()
                lifecycleScope.launch {
                    binding.coinNum.text = coinNum.toString()
                }
            }
        }
    }

    /**
     * Loads a banner sized from banner_ad_size. On success, it makes bottomBanner visible,
     * preloads the next banner with the same arguments and shows the ad in bottomBanner with a
     * listener whose callbacks are all empty. A failed load does nothing.
     */
    private fun showBottomBanner() {
        AdManager.instanceLazy.loadBannerAd(1041,
            resources.getDimension(R.dimen.banner_ad_size).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    ViewUtils.setVisible(binding.bottomBanner)
                    AdManager.instanceLazy.preloadBannerAd(
                        1041,
                        AppContextHolder.appContext!!.resources.getDimension(R.dimen.banner_ad_size).toInt(),
                        0
                    )
                    val listener = object : AdEventListener {
                        override fun onAdShown() {
                        }

                        override fun onAdClicked() {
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
                            requestId: String,
                        ) {
                        }
                    }
                    adFlyweight.show3(requireActivity(), binding.bottomBanner, listener)

                }

                override fun onAdFailed() {
                }
            }, lifecycleScope)

    }

    /**
     * On every emission of the withdraw records, rewrites the hint with the record count against a
     * fixed total of 10. For example, 3 records give "3/10".
     */
    private fun collectCoins() {
        lifecycleScope.launch {
            WithdrawDatabaseHolder.instance.getDao().observeAll().collect {
                binding.coinHintText.text = "Task successfully completed! ${it.size}/10 clutches unlocked next to get 500 coins!"
            }
        }
    }

    /**
     * Only unfinished records count, and the first one drives the bar. On each emission, progress
     * is reset to 0 without animation and then animated to its stored value over 200 ms. With no
     * unfinished records, the task counter is hidden.
     */
    private fun collectTasks() {
        lifecycleScope.launch {
            WithdrawDatabaseHolder.instance.getDao().observeAll().collect { tasks ->
                val tasks = tasks.filter { !it.done }
                if (tasks.isNotEmpty()) {
                    binding.taskNum.isVisible = true
                    binding.taskContentText.text = tasks.first().taskContent
                    binding.taskBar.max = tasks.first().count
                    binding.taskBar.setProgress(0, animate = false)
                    binding.taskBar.setProgress(tasks.first().progress, true, 200)
                } else {
                    binding.taskNum.isVisible = false
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AffirmListener {
        return AffirmListener.inflate(inflater, container, false)
    }

    /**
     * Hides the close button and shrinks contentLayout from full size to zero over 300 ms. The
     * real dismissal runs in onAnimationEnd through the superclass call, which avoids re-entering
     * this override.
     */
    override fun dismissAllowingStateLoss() {
        ViewUtils.setInvisible(binding.closeButton)
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.contentLayout.scaleX = scale
                binding.contentLayout.scaleY = scale
            }
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    super@RewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }


    /**
     * Calls rewardListener if one is set. It then posts CoinCount carrying coinNum, a
     * WalletPlaceholder and NoviceStatus(false) on the event bus before the superclass handles the
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        val serviceLocator = ServiceLocator.instance
        serviceLocator.get(EventBusCore::class.java)
            .postEvent(CoinCount::class.java.name, CoinCount(coinNum), 0L)
        serviceLocator.get(EventBusCore::class.java)
            .postEvent(WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L)
        serviceLocator.get(EventBusCore::class.java)
            .postEvent(NoviceStatus::class.java.name, NoviceStatus(false), 0L)
        super.onDismiss(dialog)

    }


    override fun onResume() {
        super.onResume()
        // Reapplies the light status bar on every resume.
        requireActivity().setLightStatusBar(true)

    }

    /**
     * When the reward ad has loaded, the dialog calls requestClose and hides the placeholder. It
     * then shows the ad inside contentLayout with this dialog as its event listener, so
     * onAdResponse below is called from that ad.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        requestClose()
        ViewUtils.setInvisible(binding.adPlaceholder)
        adFlyweight.show3(requireActivity(), binding.contentLayout, this)
    }

    /**
     * This and the no-argument onAdFailed both show the same toast and call requestClose.
     */
    override fun onAdFailed(adError: AdError) {
        Toaster.show(Strings.decode("", ""))
        requestClose()
    }

    override fun onAdShown() {
    }

    /**
     * A click on the shown ad preloads a banner with 1040, while the bottom banner uses 1041.
     */
    override fun onAdClicked() {
        AdManager.instanceLazy
            .preloadBannerAd(1040, resources.getDimension(R.dimen.banner_ad_size).toInt(), 0)
    }

    /**
     * Shows a hint dialog and hands the ad data to TaskManager under taskPosition. requestId is
     * not part of the payload. It then starts both database collectors, and each call launches new
     * collectors in lifecycleScope.
     */
    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        showHintDialog(Strings.decode("", ""))
        TaskManager.instance.runTask(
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
        collectCoins()
        collectTasks()
    }

    override fun onAdFailed() {
        Toaster.show(Strings.decode("", ""))
        requestClose()
    }
}
