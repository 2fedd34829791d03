/*
 * Runs a full-screen reward screen that shows an amount and then leads the user through a chain of
 * ads. setUpViews renders the amount, fades the reward view in and then starts a looping pulse.
 * initViews runs a task and opens AdDisplayActivity for a result. A skip tap loads ad 1023 into
 * adContainer. Once that ad responds, or its eight-second countdown ends, or it fails to load,
 * showAdDialog opens a second dialog and loads ad 2002, and a click on that ad schedules ad 1024
 * five seconds later. Every call site of showAdDialog first checks the shared dialogShown flag,
 * and showAdDialog sets it, so the second dialog opens at most once.
 */
package MibeZo

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager
import app.analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.ConfigRepository as ConfigHolder
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.showTaskDialog
import databinding.AdDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.search.AnalyticsLogger
import app.progress.LoadingDialog2
import app.progress.LoadingDialog2 as AdProgressDialog
import sound.SoundManager
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastStyle as LogTarget
import app.util.setInvisible
import app.util.setVisible
import app.util.strikeThroughAndSetRedColor
import ad.cache.AdEventListener as AdListener
import ad.cache.ArgumentChecker as AdTracker
import ad.cache.ArgumentChecker
import ad.error.AdError2
import loader.AdSlotManager as AppServices
import app.search.AdConsentChecker
import ZenvoTro.TaskController
import app.time.TimeHelper as AppContainer
import app.util.CountdownTimer
import app.util.ViewUtils
import app.util.ToastUtil
import app.analytics.EventTracker
import androidx.fragment.app.FragmentManager
import revenue.RevenueTracker
import task.AdEventPayload

class AdLoadingDialog : BaseBindingActivity<AdDialogBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding =
        AdDialogBinding.inflate(inflater, container, false)

    // ── State ───────────────────────────────────────────────────────────────

    private val loadingDialog: LoadingDialog2 by lazy {
        AdProgressDialog.newInstance()
    }

    /**
     * Created on first access and then reused. showAdDialog shows it, and the failure and click
     * callbacks for ad 2002 dismiss it.
     */
    private val adDialog: BaseBindingDialogFragment<*> by lazy {
        AdProviderFactory()
    }

    private var adLoaded = false
    /**
     * Set only by showAdDialog and never cleared. The load callbacks, the countdown and the
     * response handler read it, so whichever of them fires first opens the second dialog and the
     * rest do nothing.
     */
    private var dialogShown = false

    // ── Base class overrides ─────────────────────────────────────────────────

    override val width: Int get() = MATCH_PARENT
    override val height: Int get() = MATCH_PARENT
    /**
     * The window is full-size and anchored to the top, and a dim amount of 0 leaves whatever is
     * behind it undarkened.
     */
    override val dimAmount: Float get() = 0f
    override val gravity: Int get() = Gravity.TOP

    override fun setUpViews() {
        // Back presses and outside taps cannot close the screen. The only ways out are the ad flow
        // and onActivityResult.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val cfg = ConfigHolder.instance
        val valueToAppend = cfg.config.amount
        // Whole hundreds are divided as integers and anything else as a float. With a divisor of
        // 100, an amount of 500 shows "5" and an amount of 550 shows "5.5".
        if (valueToAppend % 100 == 0) {
            binding.counter.setValue(
                (valueToAppend / cfg.config.divisor).toString(),
                false,
            )
        } else {
            binding.counter.setValue(
                (valueToAppend.toFloat() / cfg.config.divisor).toString(),
                false,
            )
        }
        // The reward sound plays only when the amount is exactly 6660.
        if(valueToAppend==6660) {
            SoundManager.instance.play(R.raw.reward_sound)
        }
        // After 500 ms the reward view is made visible and its alpha rises from 0.2 to 1 over 150
        // ms. When that fade ends, LaunchOnEndListener starts the pulse.
        lifecycleScope.launch {
            delay(500)
            binding.adView.setVisible()
            val animator = ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { binding.adView.alpha = it.animatedValue as Float }
                addListener(SplashAnimations.LaunchOnEndListener(this@AdLoadingDialog))
            }
            animator.start()
        }
        binding.skipButton.setOnClickListener { btn ->
            onSkipClicked(btn)
        }

        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initViews() {
        val revenueTracker=RevenueTracker
        // Elvis binds tighter than ">", so a missing bid counts as price 0 and takes the else
        // branch. The bid read here is the one that showAdAfterDelay last stored in
        // RevenueTracker.
        val taskPosition = if(revenueTracker.currentBid?.price ?: 0 > 3_000_000) Strings.decode("", "")
        else Strings.decode("", "")
        TaskManager.taskController.runTask(taskPosition, revenueTracker.currentBid)

        lifecycleScope.launch {
        }
        // Request code 1012 is matched in onActivityResult. That method acts only when the result
        // code is also 1012.
        startActivityForResult(Intent(requireActivity(),AdDisplayActivity::class.java), 1012)
    }

    // ── Button click ─────────────────────────────────────────────────────────

    private fun onSkipClicked(btn: View) {
        // The button stays unclickable until one of the failure paths sets it clickable again,
        // which blocks a second load while one is running.
        btn.isClickable = false
        // The safe call handles a tap that comes before the fade-in has ended, while pulse is
        // still null.
        pulse?.cancel()
        binding.priceText.strikeThroughAndSetRedColor()
        lifecycleScope.launch {
            loadingDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            loadAd()
        }
    }

    // ── Animation ────────────────────────────────────────────────────────────

    private var pulse: Animator? = null

    /**
     * A single animator scales every view passed in from 1 to 1.1 and back, 500 ms each way, and
     * repeats until it is cancelled.
     */
    private fun createPulseAnimator(vararg views: View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { pulseViews(views, it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500L
        }
    }

    private fun pulseViews(views: Array<out View>, animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        for (view in views) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    // ── Ad logic ─────────────────────────────────────────────────────────────

    private fun loadAd() {
        Analytics.trackView(getScreenName()+ Strings.decode("", ""))
        // The loading dialog opened in onSkipClicked is dismissed in both callbacks, so it never
        // outlives this load.
        AdSlotManager.instance.loadAd(
            1023,
            adFallOutCallback = object : AdLoadListener {

                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adLoaded = true
                    loadingDialog.dismissAllowingStateLoss()
                    Analytics.trackEvent(getScreenName()+ Strings.decode("", ""))
                    val currentActivity = ActivityTracker.instance.currentActivity
                    if (currentActivity != null) {
                        // The ad is shown only if an activity is tracked and the second dialog is
                        // not yet open. AdEventListener then takes over the next steps.
                        if (!dialogShown) {
                            adFlyweight.show3(currentActivity, binding.adContainer, AdEventListener())
                        }
                    }
                }

                override fun onAdFailed() {
                    adLoaded = true
                    loadingDialog.dismissAllowingStateLoss()
                    // If the load fails, the skip button is re-enabled and the flow jumps straight
                    // to the second dialog.
                    binding.skipButton.isClickable = true
                    if (!dialogShown) {
                        showAdDialog()
                    }
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    private fun showAdDialog() {
        // Finishes the currently tracked activity unless it is a BaseDialogActivity.
        finishActivityIfNeeded()
        // The flag is set before anything is shown, so callbacks that arrive during the 300 ms
        // delay or the ad load below see it and do not open the dialog again.
        dialogShown = true
        adDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))

        lifecycleScope.launch {
            delay(300L)
            // Hides adContainer 300 ms after the dialog is shown.
            binding.adContainer.setInvisible()
        }

        Analytics.trackView(getScreenName()+Strings.decode("", ""))
        AdSlotManager.instance.loadAd(
            2002,
            adFallOutCallback = object : AdLoadListener {

                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.trackEvent(getScreenName()+Strings.decode("", ""))
                    // Once 2002 has loaded, ads 1024 and 1012 are prefetched before it is
                    // displayed.
                    AdSlotManager.instance.prefetchAd(1024)
                    AdSlotManager.instance.prefetchAd(1012)
                    lifecycleScope.launch {
                        showAdAfterDelay(adFlyweight)
                    }
                }

                override fun onAdFailed() {
                    // If 2002 fails, the dialog is closed, skip is re-enabled, and the flow falls
                    // back to AdDisplayActivity with the same request code as initViews.
                    adDialog.dismissAllowingStateLoss()
                    AnalyticsLogger.logEvent("", "", LogTarget.DEFAULT)
                    binding.skipButton.isClickable = true
                    AdSlotManager.instance.prefetchAd(1020)
                    startActivityForResult(Intent(requireActivity(),AdDisplayActivity::class.java), 1012)
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    fun finishActivityIfNeeded() {
        val activity = ActivityTracker.instance.currentActivity
        if (activity !is BaseDialogActivity) {
            activity?.finish()
        }
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Both codes must be 1012. The task dialog is shown first, and this screen is
            // dismissed 300 ms later.
            if(requestCode== 1012 && resultCode== 1012) {
                val activity = requireActivity()
                showTaskDialog(activity)
                lifecycleScope.launch {
                    delay(300L)
                    dismissAllowingStateLoss()
                }
            }
    }

    // ── Moved in from AdLoadingDialog.kt (second copy) ───────────────────────

    private suspend fun loadAfterDelay() {
        // Runs on lifecycleScope and is launched from the click handler in showAdAfterDelay. If
        // that scope is cancelled during the five-second wait, nothing after the delay runs.
        delay(5000)
        if (!AdConsentChecker.isConsentGiven()) {
            Analytics.trackAdFailure(this.screenName + Strings.decrypt("", ""))
            // Ad 1024 is shown in adLayout inside whichever activity ActivityTracker reports at
            // load time. Failures in both callbacks are ignored.
            AppServices.instance.loadAd(
                1024,
                0,
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(ad: FlyweightAd) {
                        Analytics.trackAdLoad(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                        val activity = ActivityTracker.getInstance().currentActivity
                        if (activity != null) {
                            val adContainer: androidx.constraintlayout.widget.ConstraintLayout = this@AdLoadingDialog.binding.adLayout
                            ad.show(
                                activity,
                                adContainer,
                                object : AdListener {
                                    override fun onAdShown() {
                                        Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                                    }

                                    override fun onAdClicked() {
                                        Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                                    }

                                    override fun onAdFailed(err: AdError2) {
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
                                        Analytics.trackAdResponse(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
                                    }
                                }
                            )
                        }
                    }

                    override fun onAdFailed() {
                    }
                },
                this.lifecycleScope
            )
        }
    }

    /**
     * Listens to ad 1023 and moves the flow on to showAdDialog either when the ad reports a
     * response or when the countdown finishes, whichever happens first.
     */
    inner class AdEventListener : AdListener {
        override fun onAdShown() {
            Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
            // Eight-second countdown on the label; once it ends the dialog is shown unless already opened
            CountdownTimer.start(
                seconds = 8,
                scope  = this@AdLoadingDialog.lifecycleScope,
                onTick = { remaining: Int ->
                    if (remaining == 0) {
                        // At zero the label is hidden instead of showing "0".
                        ViewUtils.hide(this@AdLoadingDialog.binding.tvCountdown)
                    } else {
                        val tv: android.widget.TextView = this@AdLoadingDialog.binding.tvCountdown
                        tv.text = remaining.toString() + Strings.decrypt("", "")
                    }
                },
                onFinish = {
                    val shown = this@AdLoadingDialog.dialogShown
                    if (!shown) {
                        this@AdLoadingDialog.showAdDialog()
                    }
                }
            )
        }

        override fun onAdClicked() {
            Analytics.trackAdAction(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
        }

        override fun onAdFailed(err: AdError2) {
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
            Analytics.trackAdResponse(this@AdLoadingDialog.screenName + Strings.decrypt("", ""))
            // The flag is read at the moment the response arrives. If the countdown has already
            // opened the dialog, this does nothing.
            val openedBeforeHandler: Boolean = this@AdLoadingDialog.dialogShown
            if (!openedBeforeHandler) {
                this@AdLoadingDialog.showAdDialog()
            }
        }
    }

    // ── Moved in from AdLoadingDialogAd.kt (second copy) ─────────────────────

    // Waits a second, then shows the ad in the dialog's layout and reports what happens to it.
    suspend fun AdLoadingDialog.showAdAfterDelay(adFlyweight: FlyweightAd) {
        // Called from the 2002 load callback inside a new lifecycleScope coroutine. Leaving the
        // lifecycle during this one-second wait cancels the display.
        kotlinx.coroutines.delay(1000)

        adFlyweight.show(
            requireActivity(),
            AdLoadingDialog.bindingOf(this).layout,
            object : AdListener {
                override fun onAdShown() {
                    EventTracker.trackImpression(eventPrefix() + Strings.decode("", ""))
                }

                override fun onAdClicked() {
                    // A click closes the second dialog and starts the five-second wait before ad
                    // 1024.
                    AdLoadingDialog.adDialogOf(this@showAdAfterDelay).dismissAllowingStateLoss()
                    markReady()
                    EventTracker.trackClick(eventPrefix() + Strings.decode("", ""))
                    lifecycleScope.launch {
                        loadAfterDelay(this@showAdAfterDelay)
                    }
                }

                override fun onAdFailed(adError: AdError2) {
                    AdLoadingDialog.adDialogOf(this@showAdAfterDelay).dismissAllowingStateLoss()
                    AnalyticsLogger.logEvent("", "", ToastUtil.instance)
                    // Re-enables skip through the companion accessor so the user can retry from
                    // the first step.
                    AdLoadingDialog.bindingOf(this@showAdAfterDelay).skipButton.isClickable = true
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
                    ArgumentChecker.checkArguments(
                        "",
                        "",
                        uuid,
                        "",
                        "",
                        adId,
                        "",
                        "",
                        requestId
                    )
                    EventTracker.trackResponse(eventPrefix() + Strings.decode("", ""))

                    // The stored payload is what initViews compares against 3,000,000 the next
                    // time it runs. requestId is not part of it.
                    RevenueTracker.currentBid = AdEventPayload(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                    // Ad 1020 is prefetched after each response.
                    AppServices.instance.prefetchAd(1020)
                }
            }
        )
    }

    // What AdLoadingDialogAd.kt's members reach the dialog through
    fun eventPrefix(): String = getScreenName()

    /**
     * Lets the showAdAfterDelay extension call the private loadAfterDelay on its receiver dialog.
     */
    suspend fun loadAfterDelay(dialog: AdLoadingDialog) = dialog.loadAfterDelay()

    /**
     * The accessors below give the showAdAfterDelay extension access to a given dialog's private
     * binding and adDialog.
     */
    companion object {
        fun bindingOf(dialog: AdLoadingDialog): AdDialogBinding = dialog.binding

        fun adDialogOf(dialog: AdLoadingDialog): BaseBindingDialogFragment<*> = dialog.adDialog
    }

    object SplashAnimations {
        // Once the reward view has faded in, the icon starts pulsing (the skip button or the view's end cancels it)
        class LaunchOnEndListener(private val dialog: AdLoadingDialog) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            /**
             * The new animator is stored in dialog.pulse so that onSkipClicked can cancel it. It
             * is passed to cancelWithView right after it starts.
             */
            override fun onAnimationEnd(animation: Animator) {
                dialog.lifecycleScope.launch {
                    dialog.pulse = dialog.createPulseAnimator(dialog.binding.pulseIcon).apply { start(); dialog.cancelWithView(this) }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }
    }
}

class AdPlaceholderOne

class AdPlaceholderTwo
