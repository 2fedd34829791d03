/*
 * Shows a full-screen, non-cancelable reward dialog that plays intro animations, counts down three
 * seconds and then requests and shows an ad, either when the countdown ends or when the user taps
 * the ad button. The started flag blocks a second request until a load fails, and lastStartTime
 * holds the ad back until two seconds after its request began. When an ad response arrives, a hint
 * dialog is shown, a task is chosen from the combined price and current bid and run through
 * TaskManager's controller, and the dialog dismisses itself. A click also schedules a follow-up ad
 * ten seconds later.
 */
package MibeZo

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdParams
import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager
import app.analytics.EventTracker
import app.animation.AnimatorUtils.createLayerAnimator
import app.animation.AnimatorUtils.createScaleAnimator
import app.animation.AnimatorUtils.createSetAnimator
import app.base.ActivityTracker
import app.base.ConfigRepository as AppConfig
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import databinding.DialogCallback
import app.notify.SignalEvent
import app.search.AnalyticsLogger
import task.AdEventPayload
import viewmodel.EventBus
import viewmodel.ServiceLocator
import sound.SoundManager
import app.strings.Strings
import ZenvoTro.TaskManager
import revenue.RevenueTracker
import app.util.CountdownTimer
import app.util.ToastUtil
import app.util.ViewUtils

import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment : BaseBindingDialogFragment<DialogCallback>(),
    AdLoadListener, AdEventListener {

    /**
     * Set by startAd and cleared only by the failure callbacks, so the countdown, button taps and
     * onResume cause at most one request at a time.
     */
    private var started = false
    /**
     * Elapsed-realtime stamp of the latest request, from which onAdLoaded measures its two-second
     * minimum.
     */
    private var lastStartTime = 0L
    /**
     * Lets onResume start the ad when the countdown finished while the dialog was not resumed.
     */
    private var countdownDone = false

    override fun getScreenName(): String
        = Strings.decrypt("", "")

    override fun setUpViews() {
        // Outside taps and the back key are both disabled, so the dialog leaves only through
        // requestClose or its own dismissal.
        setCancelOnTouchOutside(false)
        isCancelable = false

        startIconAnimation()

        // On finish the button stops taking clicks and the ad starts at once if the dialog is
        // resumed; otherwise onResume starts it through countdownDone.
        CountdownTimer.start(3, lifecycleScope,
            onTick = { binding.countdownText.text = getString(R.string.Bcc9657cBcc, it) },
            onFinish = {
                countdownDone = true
                ViewUtils.hideView(binding.countdownText)
                binding.adButton.isClickable = false
                if (isResumed) startAd(auto = true)
            })

        binding.adButton.setOnClickListener { startAd(auto = false) }
        // Shows the configured totalAmount divided by the task controller's progress, converted to
        // text.
        binding.priceText.text =
            (AppConfig.instance.getConfig().totalAmount /
                TaskManager.taskController.progress).toString()
        binding.animationView.setAnimation(Strings.decrypt("", ""))
        binding.animationView.setImageAssetsFolder(Strings.decrypt("", ""))
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Replays the animation 600 ms after each end, looping it with a pause for as long
                // as the fragment's scope lives.
                lifecycleScope.launch { delay(600); binding.animationView.playAnimation() }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        SoundManager.instance.play(R.raw.Ax8x763xxxA)
    }

    private fun startAd(auto: Boolean) {
        // Logs whether the start was automatic or a tap, plays a sound, calls requestHostBack,
        // stamps the time and loads slot 2001 with this fragment as the load listener.
        if (!started) {
            started = true
            EventTracker.trackAdStart(
                Strings.decrypt(if (auto) "" else "", "")
            )
            SoundManager.instance.play(R.raw.Ax8xxx2Ax)
            requestHostBack()
            lastStartTime = SystemClock.elapsedRealtime()
            AdSlotManager.instance.loadAd(2001, adFallOutCallback = this, coroutineScope = lifecycleScope)
        }
    }

    private fun startIconAnimation() {
        val animatorScale: Animator =
            createScaleAnimator(binding.iconView)
        val animatorSet = createSetAnimator(binding.leftIcon, binding.rightIcon)
        val upAnimator = createLayerAnimator(binding.layer)
        upAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Only after the layer animation ends do the scale and side-icon animations start,
            // both slots get prefetched and the main animation begins.
            override fun onAnimationEnd(animation: Animator) {
                animatorScale.start()
                animatorSet.start()
                AdSlotManager.instance.prefetchAd(2001)
                AdSlotManager.instance.prefetchAd(1020)
                binding.animationView.playAnimation()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        upAnimator.start()
    }

    /**
     * Full-screen size with no dimming behind.
     */
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val dimAmount: Float get() = 0.0f

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): DialogCallback {
        return DialogCallback.inflate(inflater, container, false)
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // launchWhenResumed suspends the block while the fragment is not resumed, so show3 gets a
        // live activity and root layout.
        lifecycleScope.launchWhenResumed {
            // Show the ad no sooner than two seconds after the request started.
            val diff = SystemClock.elapsedRealtime() - lastStartTime
            // Loaded 700 ms after the request, it waits 1300 ms; loaded after 2500 ms, it shows at
            // once.
            if (diff < 2000) delay(2000 - diff)
            requestClose()
            adFlyweight.show3(requireActivity(), binding.rootLayout, this@RewardDialogFragment)
        }
    }

    override fun onAdFailed(adError: AdError2) {
        // Clearing the flag lets the button or onResume request again.
        started = false
    }

    override fun onAdShown() {
        EventTracker.trackAdShown(
            Strings.decrypt("", "")
        )
    }

    override fun onAdClicked() {
        EventTracker.trackAdClicked(
            Strings.decrypt("", "")
        )
        val eventBus = ServiceLocator.instance.getService(EventBus::class.java)
        // Observes non-sticky SignalEvents on the immediate main dispatcher until the fragment is
        // destroyed, logging another ad-start event for each.
        eventBus.observe(
            this,
            SignalEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            sticky = false
        ) { event: SignalEvent ->
            EventTracker.trackAdStart(
                Strings.decrypt("", "")
            )
        }
        requestClose()
        // Ten seconds after the click, show a further ad if one is ready.
        lifecycleScope.launch {
            delay(10 * 1000L)
            // Only a ready slot 1020 is loaded; it is shown on whatever activity ActivityTracker
            // reports as current, with no event listener.
            if (AdSlotManager.instance.isAdReadySized(1020, 0, 0)) {
                AdSlotManager.instance.loadAd(1020,
                    adFallOutCallback = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            ActivityTracker.lazyInstance.currentActivity?.let {
                                adFlyweight.show3(it, binding.rootLayout, null)
                            }
                        }

                        override fun onAdFailed() {}
                    }, coroutineScope = lifecycleScope)
            }
        }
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
        AdParams.checkArguments("", "",
            uuid, "", "", adId, "", "", requestId)
        EventTracker.trackAdResponse(
            Strings.decrypt("", "")
        )
        // Marks TaskManager active at once; the rest waits until the fragment is resumed.
        TaskManager.setActive()
        lifecycleScope.launchWhenResumed {
            showHintDialog(Strings.decrypt("", ""))
            // Price 2,500,000 plus a current bid of 600,000 gives 3,100,000, above 3,000,000, so
            // the first task id is chosen; with no current bid only the price counts.
            val taskId = if (price + (RevenueTracker.currentBid?.price
                    ?: 0) > 3000000
            ) {
                Strings.decrypt("", "")
            } else {
                Strings.decrypt("", "")
            }
            val taskManager = TaskManager
            // Configuration comes before runTask, and the dialog is dismissed only after the task
            // is handed over.
            taskManager.configure(shouldContinue = true)
            taskManager.taskController
                .runTask(
                    taskId, AdEventPayload(
                        uuid, slotId, platformId, adId, price,
                        adActivityTime
                    )
                )
            // Allows the dismissal even if the fragment's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onAdFailed() {
        // Closes the dialog and clears the flag so a later resume or countdown can request again.
        requestClose()
        started = false
        AnalyticsLogger.logEvent(
            "", "",
            ToastUtil.instance
        )
    }

    override fun onResume() {
        super.onResume()
        // Waits 400 ms after each resume; if a request is already in progress, startAd's flag
        // turns this call into a no-op.
        lifecycleScope.launch { delay(400); if (countdownDone) startAd(auto = true) }
    }
}
