/*
 * Runs a reward screen that plays a chained opening animation, shows a progress ratio and runs two
 * countdowns, then loads and shows an ad when the continue button is pressed or a countdown ends.
 * setUpViews builds every animator and starts the first group. The end listeners start the later
 * steps in turn. onContinueClicked disables the button and calls showAd. A loaded ad is shown with
 * initViews as its completion callback, which refreshes config, opens the task dialog and
 * dismisses this dialog. A failed load re-enables the button so the flow can run again.
 */
package dialog

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.analytics.Analytics
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.showTaskDialog
import app.base.ConfigRepository as AppConfig
import common.LoadingDialog
import dialog.databinding.AdDialogBinding
import format.TimeFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.logError
import app.strings.Strings
import app.util.AppContextHolder
import app.util.CountdownTimer
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible

class AdRewardDialog : BaseBindingDialogFragment<AdDialogBinding>() {

    override fun getScreenName(): String
        = Strings.get("", "")

    override val dimAmount: Float
        get() = 0.9f

    override val gravity: Int
        get() = 48

    override val width: Int
        get() = -1

    override val height: Int
        get() = -1

    /**
     * Created lazily on the first showAd call and reused afterwards; both the loaded and the
     * failed ad paths dismiss it.
     */
    private val adDialog: LoadingDialog<*> by lazy { LoadingDialog.newInstance() }
    private var startTime = 0L

    /**
     * Multiplies every duration below, so one change stretches all phases together, including the
     * coroutine delay inside openAnim. At 1 the values are plain milliseconds, for example
     * openDuration = 300.
     */
    private val durationScale = 1L
    private val confettiDuration = 250 * durationScale
    private val preOpenDuration = 150 * durationScale
    private val openDuration = 300 * durationScale
    private val privacyDuration = 230 * durationScale
    private val closeDuration = 190 * durationScale

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): AdDialogBinding {
        return AdDialogBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Passed as the onDone callback when the ad is shown, so it runs only after a successful load.
     * The config refresh is launched before the dialog dismisses itself.
     */
    fun initViews() {
        lifecycleScope.launch { AppConfig.refresh() }

        activity?.showTaskDialog()
        dismissAllowingStateLoss()
    }

    /**
     * Builds the animators, wires their hand-offs, starts the first group, fills the progress
     * text, starts both countdowns and finally attaches the continue click handler.
     */
    override fun setUpViews() {
        // Both flags are off, so the dialog can only close through the continue path that ends in
        // initViews.
        cancelOnTouchOutside = false
        isCancelable = false

        val confettiAnim = ObjectAnimator.ofFloat(binding.ringView, Strings.get("", ""), 0.0f, 1.0f).apply {
            duration = confettiDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    startTime = System.currentTimeMillis()
                    binding.confettiView.play()
                }

                override fun onAnimationEnd(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }

        val preOpenAnim = ObjectAnimator.ofFloat(binding.spinView, Strings.get("", ""), 0.15f, 1.0f).apply {
            duration = preOpenDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    setVisible(binding.spinView)
                }

                override fun onAnimationEnd(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }

        // The coroutine in onAnimationStart waits openDuration, the same length as this animator,
        // so spinView is hidden at about the moment the animation finishes.
        val openAnim = ObjectAnimator.ofFloat(binding.spinView, Strings.get("", ""), 0.0f, 360.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = openDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    lifecycleScope.launch {
                        delay(openDuration)
                        setGone(binding.spinView)
                    }
                }

                override fun onAnimationEnd(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }

        // Targets the same view and range as scaleUpAnim1 and starts at the same moment, but
        // nothing chains from it.
        val idleAnim = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 0.15f, 1.1f).apply {
            duration = openDuration
        }

        val scaleUpAnim1 = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 0.15f, 1.1f).apply {
            duration = openDuration
        }
        val scaleDownAnim1 = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 1.1f, 0.95f).apply {
            duration = privacyDuration
        }
        val scaleDownAnim2 = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 1.1f, 0.95f).apply {
            duration = privacyDuration
        }
        val scaleUpAnim3 = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 0.95f, 1.02f).apply {
            duration = preOpenDuration
        }
        val scaleUpAnim4 = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 0.95f, 1.02f).apply {
            duration = preOpenDuration
        }
        val scaleDownAnim3 = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 1.02f, 1.0f).apply {
            duration = closeDuration
        }
        val scaleDownAnim4 = ObjectAnimator.ofFloat(binding.pulseView, Strings.get("", ""), 1.02f, 1.0f).apply {
            duration = closeDuration
        }

        val glowAnim = ObjectAnimator.ofFloat(binding.glowView, Strings.get("", ""), 0.15f, 1.0f).apply {
            duration = preOpenDuration
        }

        // Each finished pulse step starts the next pair of animators
        scaleUpAnim1.doOnEnd {
            scaleDownAnim1.start()
            scaleDownAnim2.start()
        }
        // The chain continues from scaleDownAnim2 and scaleUpAnim4; their twins run in parallel
        // but have no end listeners.
        scaleDownAnim2.doOnEnd {
            scaleUpAnim3.start()
            scaleUpAnim4.start()
        }
        // The glow starts together with the third pulse step, about 300 + 230 = 530 ms after
        // scaleUpAnim1 starts.
        scaleUpAnim4.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                setVisible(binding.glowView)
                glowAnim.start()
            }

            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        scaleUpAnim4.doOnEnd {
            scaleDownAnim3.start()
            scaleDownAnim4.start()
        }

        // Moves contentView by the negative of the reward_content_offset dimension, converted by
        // getDimension into pixels.
        val contentTranslateAnim = ObjectAnimator.ofFloat(
            binding.contentView,
            Strings.get("", ""),
            0.0f,
            -resources.getDimension(R.dimen.reward_content_offset)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = preOpenDuration
        }

        val contentTranslateBackAnim = ObjectAnimator.ofFloat(
            binding.contentView,
            Strings.get("", ""),
            1.0f,
            0.0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = preOpenDuration
        }

        val hintAnim = ObjectAnimator.ofFloat(binding.hintView, Strings.get("", ""), 0.15f, 1.0f).apply {
            duration = privacyDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    setVisible(binding.hintView)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        // checkView hides itself when its own animation ends.
        binding.checkView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setGone(binding.checkView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // With durationScale 1, this fires about 300 + 230 + 150 + 190 = 870 ms after scaleUpAnim1
        // starts. It then starts the content and hint animators together.
        scaleDownAnim4.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                lifecycleScope.launch {
                    contentTranslateAnim.start()
                    contentTranslateBackAnim.start()
                    hintAnim.start()
                }
            }

            override fun onAnimationRepeat(p0: Animator) {}
        })

        // Only these five start directly. Every other animator is started by a listener further
        // down the chain.
        confettiAnim.start()
        preOpenAnim.start()
        openAnim.start()
        idleAnim.start()
        scaleUpAnim1.start()

        // Float division gives a fractional string. For example, current 3 and total 4 give
        // "0.75". A total of 0 gives no exception: it yields "Infinity", or "NaN" when current is
        // also 0.
        binding.progressText.text = (AppConfig.config.current.toFloat() / AppConfig.config.total).toString()

        // This is a 7-second countdown. When it finishes, it presses continue only if the button
        // is still clickable.
        CountdownTimer.startCountdown(
            7,
            lifecycleScope,
            onTick = { seconds ->
                binding.countdownText.text = "$seconds${Strings.get("", "")}"
            },
            onFinish = clickContinue@{
                val continueButton = binding.continueButton
                // onContinueClicked clears isClickable, so a countdown that expires while an ad is
                // loading does not start a second load. onAdFailed sets it back.
                if (!continueButton.isClickable) return@clickContinue
                continueButton.performClick()
            }
        )

        // This second, 60-second countdown uses the same guard. Whichever countdown finishes while
        // the button is clickable triggers showAd, and with a 7-second timer running the shorter
        // one normally fires first.
        CountdownTimer.startCountdown(
            60,
            lifecycleScope,
            onTick = { seconds ->
                val formatted = if (seconds < 10) {
                    TimeFormat.pad("0", seconds)
                } else {
                    "$seconds"
                }
                binding.timerText.text = "${Strings.get("", "")}$formatted${Strings.get("", "")}"
            },
            onFinish = clickContinue@{
                val continueButton = binding.continueButton
                if (!continueButton.isClickable) return@clickContinue
                continueButton.performClick()
            }
        )

        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    /**
     * The button is disabled before loading, so extra taps and countdown expiries are ignored
     * until the load fails.
     */
    private fun onContinueClicked(view: View) {
        view.isClickable = false
        showAd()
    }

    /**
     * Shows the loading dialog, records a page view, then requests slot 2001 on lifecycleScope.
     * The listener decides whether the dialog moves on to initViews or stays open for another try.
     */
    private fun showAd() {
        adDialog.show(requireActivity().supportFragmentManager, Strings.get("", ""))
        setInvisible(binding.loadingView)

        Analytics.trackPageView(Strings.get("", ""))
        AdManager.instance.loadAd(
            slotId = 2001,
            adFallOutCallback = object : AdLoadListener {
                // On success, slot 1022 is prefetched. Then, inside lifecycleScope, the loading
                // dialog is dismissed and the ad is shown with initViews as its completion
                // callback.
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.trackEvent(Strings.get("", ""))
                    AdManager.instance.prefetchAd(1022)

                    lifecycleScope.launch {
                        adDialog.dismissAllowingStateLoss()
                        adFlyweight.show(requireActivity(), onDone = ::initViews)
                    }
                }

                // On failure, the loading dialog is dismissed and the error is logged. The button
                // is made clickable again, so a tap or the countdown still running can retry.
                override fun onAdFailed() {
                    adDialog.dismissAllowingStateLoss()
                    logError("", "", AppContextHolder)
                    binding.continueButton.isClickable = true
                }
            },
            coroutineScope = lifecycleScope
        )
    }
}
