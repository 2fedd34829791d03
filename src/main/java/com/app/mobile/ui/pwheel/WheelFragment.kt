/*
 * Runs a wheel screen whose spin animation loops with a pause between runs, and shows a loaded ad
 * in a container. ActivityReadyListener starts the first run and sets canSpin. AnimatorEndListener
 * then starts each later run 2600 ms after the previous one ends, as long as canSpin is true.
 * AdLoadListener makes the ad container visible before showing an ad, and hides it again on an ad
 * failure or ad response event. All listeners read the fragment's binding, so binding must be set
 * before any of them fire.
 */
package com.app.mobile.ui.pwheel

import android.animation.ValueAnimator
import ad.cache.AdEventListener
import ads.AdReport
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import base.DismissListener
import app.util.AppContextHolder
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WheelFragment : AppFragment() {
    /**
     * Read by AnimatorEndListener after each 2600 ms pause to decide whether the loop goes on.
     */
    private var canSpin = false
    private lateinit var binding: PwheelFragmentBinding

    private val viewModel: WheelViewModel by viewModels()

    /**
     * One instance drives the whole loop: onReady starts it, and its own end listener starts it
     * again.
     */
    private val spinAnimator = ValueAnimator.ofFloat(360f).apply {
        addListener(AnimatorEndListener(this@WheelFragment, this))
    }

    // Starts the wheel animation and, if requested, presses the spin button after a short delay
    class ActivityReadyListener(private val fragment: WheelFragment, private val flag: Ref.BooleanRef) : DismissListener {
        override fun onReady(activity: FragmentActivity) {
            fragment.spinAnimator.start()
            fragment.canSpin = true
            // The flag is a shared box read when onReady runs, not when the listener is built. The
            // button is clicked only if the checkbox is still checked 700 ms later.
            if (flag.element) {
                fragment.lifecycleScope.launch {
                    delay(700)
                    if (fragment.binding.checkBox.isChecked) {
                        fragment.binding.spinButton.performClick()
                    }
                }
            }
        }
    }

    private class AdLoadListener(private val fragment: WheelFragment) : adloader.AdLoadListener {
        override fun onAdFailed() {

        }

        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // The container is shown first and then passed to show as the ad's host view.
            AppContextHolder.setVisible(fragment.binding.adContainer)
            adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, object : AdEventListener {
                override fun onAdShown() {
                }

                override fun onAdClicked() {
                }

                override fun onAdFailed(adError: AdError) {
                    // Handle ad failed event
                    AppContextHolder.setGone(fragment.binding.adContainer)
                }

                override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, activityTime: Long, requestId: String) {
                    // Handle ad response event
                    AdReport.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                    AppContextHolder.setGone(fragment.binding.adContainer)
                }
            })
        }
    }

    private class AnimatorEndListener(private val fragment: WheelFragment, private val animator: ValueAnimator) : android.animation.Animator.AnimatorListener {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            fragment.lifecycleScope.launch {
                // Restart the animation after it ends if is spinning
                delay(2600)
                if (fragment.canSpin) {
                    animator.start()
                }
            }
        }

        override fun onAnimationStart(animation: android.animation.Animator) {
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {
        }

        override fun onAnimationRepeat(animation: android.animation.Animator) {
        }
    }
}
