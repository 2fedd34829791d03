/*
 * Shows a full-screen, non-cancelable dialog whose confirm button either opens a vendor activity
 * or asks the ad slot manager to load an ad. setUpViews reads two boolean arguments and starts an
 * entry animation; when it ends, the button animation, the spinning icon and an ad preload start.
 * It also runs a countdown that reveals the close button and auto-clicks confirm, and subscribes
 * to reward events. The dialog passes itself as load and event listener, so results return through
 * onAdLoaded, onAdFailed, onAdUnavailable and onAdResponse. The confirm button's clickable flag
 * stops a second load: a click clears it, and only onAdUnavailable sets it again.
 */
package app.reward.dialog

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.FragmentDialogs
import app.analytics.Analytics
import app.animation.AnimatorUtils
import app.base.BaseBindingDialogFragment
import app.launch.VendorLauncher
import app.messages.TaskRewardEvent
import app.reward.dialog.databinding.AdLoadingBinding
import app.strings.Strings
import app.util.ToastUtil as Toaster
import app.util.AppContextHolder.AppContext
import app.util.CountdownTimer
import app.util.setVisible
import app.widget.TextUpdateListener
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createCoinTask
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import task.AdEventPayload
import ZenvoTro.TaskManager
import viewmodel.EventBus as EventBusViewModel
import viewmodel.ServiceLocator

class AdLoadingDialog : BaseBindingDialogFragment<AdLoadingBinding>(), AdLoadListener,
    AdEventListener {

    /**
     * vendorMode is checked before autoShow, so it decides the name when both are true; before
     * setUpViews runs, both are false and the last branch is used.
     */
    override fun getScreenName(): String
        = if (vendorMode) Strings.decode("", "") else if (autoShow) Strings.decode("", "") else Strings.decode("", "")

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val dimAmount: Float
        get() = 0f

    /**
     * Set from the arguments in setUpViews; when true, confirm launches the vendor activity
     * instead of loading an ad.
     */
    @JvmField
    var vendorMode = false

    @JvmField
    var autoShow = false

    override fun setUpViews() {
        // requireArguments throws when no arguments were set, so the dialog has to be built
        // through newInstance; a missing key reads as false.
        vendorMode = requireArguments().getBoolean(
            Strings.decode("", ""),
            false,
        )

        autoShow = requireArguments().getBoolean(Strings.decode("", ""), false)
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val action = AnimatorUtils.createAnimator(binding.confirmButton)
        // Spins the loading icon through 360 degrees every 3000 ms and repeats forever; it is not
        // started here but by AnimationEndListener once the layer animation ends.
        val progress = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener(::updateRotation)
            setInterpolator(LinearInterpolator())
            setDuration(3000)
            setRepeatMode(ValueAnimator.RESTART)
            setRepeatCount(ValueAnimator.INFINITE)
        }

        val layerAnimator = AnimatorUtils.createLayerAnimator(binding.layer).apply {
            addListener(AnimationEndListener(action, progress))
            start()
        }
        cancelWithView(layerAnimator, action, progress)

        lifecycleScope.launch {
            delay(250)
            val text = "${Strings.decode("", "")}${Strings.decode("", "")}"
            // After a 250 ms delay, animates from 0 to 6.66 over 1200 ms with accelerating speed,
            // and TextUpdateListener writes each frame into progressText together with the prefix
            // text.
            ValueAnimator.ofFloat(0f, 6.66f).setDuration(1200).apply {
                setInterpolator(AccelerateInterpolator())
                addUpdateListener(TextUpdateListener(binding.progressText, text))
                start()
            }
        }

        // Counts down the remaining seconds shown before the close button appears
        var second = 4
        // Each emission shows the current value of second and then lowers it, so successive
        // emissions display 4, 3, 2 and so on; the flow runs in lifecycleScope and stops with the
        // fragment.
        CountdownTimer.tick(1.seconds, count = second)
            .onEach {
                binding.countdownText.setText(getString(R.string.countdown_seconds, second))
                second--
            }.onCompletion {
                binding.closeButton.setVisible()
                setCancelOnTouchOutside(false)
                setCancelable(false)
                // A cleared clickable flag means confirm was already pressed and a load is
                // pending, so the auto-click is skipped and no second load starts.
                if (binding.confirmButton.isClickable) {
                    binding.confirmButton.performClick()
                }
            }.launchIn(lifecycleScope)

        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.closeButton.setOnClickListener(::onCloseClick)

        val eventBus = ServiceLocator.get(EventBusViewModel::class.java)
        // Handles reward events only while the dialog is at least STARTED, on the main thread; a
        // matching taskPosition opens the coin task dialog on the activity's fragment manager
        // before this dialog closes itself.
        eventBus.observeEvent(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { event: TaskRewardEvent ->
            if (event.taskPosition == Strings.decode("", "")) {
                val createTask = event.taskReward.createCoinTask()
                val supportFragmentManager = requireActivity().supportFragmentManager
                FragmentDialogs.showDialog(
                    "",
                    "",
                    supportFragmentManager,
                    "",
                    "",
                    createTask,
                    supportFragmentManager,
                )

                requestClose()
                requestDismiss()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun updateRotation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.loadingIcon.rotation = value
    }

    /**
     * Clearing clickable first makes a repeated tap, or the countdown's auto-click, do nothing
     * until onAdUnavailable sets it again.
     */
    private fun onConfirmClick(v: View) {
        v.isClickable = false
        if (vendorMode) {
            Analytics.trackClick(Strings.decode("", ""))
            dismissAllowingStateLoss()
            // The dialog is dismissed before the launch; the non-null assertion throws if no
            // application context is held.
            VendorLauncher.startVendorActivity(AppContext.context!!, Strings.decode("", ""))
        } else {
            Analytics.trackClick(Strings.decode("", ""))
            requestHostBack()
            AdLoader.instanceLazy.loadAd(2000, adFallOutCallback = this, coroutineScope = lifecycleScope)
        }
    }

    /**
     * Holds the button animator and the icon spinner and starts both when the layer animation
     * ends, also preloading slot 2001.
     */
    class AnimationEndListener(
        private val action: Animator,
        private val progress: ValueAnimator,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            action.start()
            progress.start()

            AdLoader.instanceLazy.preloadAd(2001)
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        requestClose()
        // The ad is shown inside binding.container, with this dialog passed as the event listener.
        adFlyweight.showAd(requireActivity(), binding.container, this)
    }

    override fun onAdFailed(adError: AdError2) {
        Toaster.show(Strings.decode("", ""))
        requestDismiss()
        requestClose()
    }

    /**
     * Unlike onAdFailed, this does not request dismissal; it makes confirm clickable again so the
     * user can retry.
     */
    override fun onAdUnavailable() {
        Toaster.show(Strings.decode("", ""))
        binding.confirmButton.isClickable = true
        requestClose()
    }

    override fun onAdShown() {}

    override fun onAdClicked() {}

    /**
     * requestId is not placed in the payload; the other six fields go to TaskManager after the
     * hint dialog is shown.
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
        requestClose()
        showHintDialog(Strings.decode("", ""))

        TaskManager.instance.runTask(
            Strings.decode("", ""),
            AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): AdLoadingBinding {
        return AdLoadingBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * setUpViews reads these two booleans back from the arguments into vendorMode and
         * autoShow.
         */
        fun newInstance(isO: Boolean, isOAttach: Boolean): AdLoadingDialog {
            val fragment = AdLoadingDialog()
            val args = Bundle().apply {
                putBoolean(Strings.decode("", ""), isO)
                putBoolean(Strings.decode("", ""), isOAttach)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
