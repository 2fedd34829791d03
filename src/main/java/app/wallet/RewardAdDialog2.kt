/*
 * Shows a full-screen, undimmed dialog that offers a reward ad and can be closed only through its
 * own buttons or the ad flow. On setup, a pulse animation plays; when it ends, the icon fades in,
 * the paired images animate, and slot 2000 is requested. Tapping the reward button logs a click,
 * calls requestHostBack, and loads slot 2000 with this dialog as listener. An ad response stores a
 * run time one day ahead and opens an AnimatedPromptDialog, whose dismissal loads slot 1020 and
 * then dismisses this dialog.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as ArgChecker
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.analytics.EventTracker
import app.animation.AnimatorUtils
import app.base.BaseBindingDialogFragment
import app.base.DismissListener
import app.databinding.RewardAdBinding
import app.search.AnalyticsLogger
import app.strings.Strings
import ZenvoTro.TaskManager
import app.time.TimeHelper
import app.util.ToastUtil
import app.util.startOfHour
import app.util.MILLIS_PER_DAY
import app.util.visible
import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.timer.setTimeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

class RewardAdDialog2: BaseBindingDialogFragment<RewardAdBinding>(),
    AdLoadListener, AdEventListener {

    /**
     * Defaults to false when the dialog has no arguments or the key is absent; when true, this
     * dialog's dismissListener is cleared before the prompt-driven dismissal.
     */
    private val argFlag: Boolean by lazy { arguments?.getBoolean(Strings.decode("", "")) ?: false }

    override fun getScreenName(): String
        = Strings.decode("", "")

    override val height get() = WindowManager.LayoutParams.MATCH_PARENT

    override val width get() = WindowManager.LayoutParams.MATCH_PARENT

    override val dimAmount get() = 0.0f

    /**
     * The dialog asks to close before the ad is shown; passing this as the event listener routes
     * the ad's click and shown callbacks back here.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        requestClose()
        adFlyweight.show3(requireActivity(), binding.rootLayout, this)
    }

    override fun setUpViews() {
        setupInitialDialogState()
        startPulseAnimation()
        setupClickListeners()
        // The close button appears only after the timeout, so for that period the only way out is
        // the reward button.
        setTimeOut(3L) { binding.closeButton.visible() }
    }

    /**
     * Sets up initial dialog state
     */
    private fun setupInitialDialogState() {
        // Together with isCancelable = false, this blocks both outside taps and the back button
        // from dismissing the dialog.
        setCancelOnTouchOutside(false)
        isCancelable = false
    }

    /**
     * Sets up all click listeners
     */
    private fun setupClickListeners() {
        binding.rewardButton.setOnClickListener {
            logClick()
            requestHostBack()
            // The load result comes back to this dialog's onAdLoaded or onAdFailed.
            AdManager.instance.loadAd(2000, adFallOutCallback = this@RewardAdDialog2, coroutineScope = lifecycleScope)
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Starts the pulse animation, followed by the icon and image animations
     */
    private fun startPulseAnimation() {
        val fadeAnimator = AnimatorUtils.fadeIn(arrayOf<android.view.View>(binding.iconView))
        val tapAnimatorSet = AnimatorUtils.createPairAnimator(binding.leftImage, binding.rightImage)
        val pulseAnimator = AnimatorUtils.createLayerAnimator(binding.pulseLayer)

        pulseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The follow-up animations and the slot request run only when the pulse ends; a
            // cancelled pulse starts neither.
            override fun onAnimationEnd(animation: Animator) {
                // After pulse, start subsequent animations
                fadeAnimator.start()
                tapAnimatorSet.start()

                AdManager.instance.getAdForSlotSized(2000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Start the pulse animation
        pulseAnimator.start()
    }

    private fun logClick() {
        EventTracker.trackClick(Strings.decode("", ""))
    }

    /**
     * Only this no-argument failure closes the dialog; the overload that takes an AdError does
     * nothing.
     */
    override fun onAdFailed() {
        requestClose()
        AnalyticsLogger.logEvent("", "", ToastUtil)
    }

    override fun onAdClicked() {
        requestClose()
    }

    override fun onAdResponse(uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String) {
        ArgChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)

        // 86400000 ms is one day
        TaskManager.setLastRunTime(TimeHelper.elapsedMillis().startOfHour() + MILLIS_PER_DAY)

        // With no attached activity, no prompt is shown and the dialog stays open.
        activity?.let {
            val adsDlg = AnimatedPromptDialog().apply {
                dismissListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        AdManager.instance.loadAd(1020, adFallOutCallback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                // A null listener means events from this second ad do not reach
                                // this dialog's callbacks; it still draws into this dialog's
                                // rootLayout.
                                adFlyweight.show3(activity, this@RewardAdDialog2.binding.rootLayout, null)
                            }

                            override fun onAdFailed() {

                            }

                        }, coroutineScope = activity.lifecycleScope)

                        if (argFlag) this@RewardAdDialog2.dismissListener = null
                        // This runs after the slot 1020 load has been started, not after that ad
                        // is shown.
                        this@RewardAdDialog2.dismissAllowingStateLoss()
                    }
                }
            }
            adsDlg.show(it.supportFragmentManager, Strings.decode("", ""))
        }
    }

    override fun onAdShown() {

    }

    override fun onAdFailed(adError: AdError) {

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?) = RewardAdBinding.inflate(inflater, container, false)
}
