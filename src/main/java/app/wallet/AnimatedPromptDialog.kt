/*
 * Shows a full-screen dialog with no dimming that touches outside and the back key do not dismiss.
 * On setup it runs a layer animation on the icon container and, when that ends, fades in the icon
 * and asks AppServices to prefetch an ad. The skip button records an analytics event and then
 * dismisses, while the close button dismisses without recording anything.
 */
package app.wallet

import loader.AdSlotManager as AppServices

import app.analytics.EventTracker

import app.animation.AnimatorUtils

import app.base.BaseBindingDialogFragment

import app.strings.Strings

import app.databinding.PromptDialogBinding

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AnimatedPromptDialog : BaseBindingDialogFragment<PromptDialogBinding>() {

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    /**
     * A dim amount of zero leaves the content behind the dialog undarkened.
     */
    override val dimAmount: Float get() {
        return 0f
    }

    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PromptDialogBinding {
        return PromptDialogBinding.inflate(inflater, container, false)
    }

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        isCancelable = false

        startIconAnimation()

        binding.skipButton.setOnClickListener(this::onSkipClicked)
        binding.closeButton.setOnClickListener(this::onCloseClicked)
    }

    /**
     * The fade-in is built first but only started from the layer animator's end callback, so the
     * two animations play one after the other.
     */
    fun startIconAnimation() {
        val farAnimation = AnimatorUtils.fadeIn(arrayOf<View>(binding.iconImage))
        AnimatorUtils.createLayerAnimator(binding.iconLayer).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // Run the icon animation once the layer animation has finished
                    farAnimation.start()

                    AppServices.instance.prefetchAd(1020)
                }

                // Android calls onAnimationEnd after a cancel too, so the fade-in and prefetch
                // still run then.
                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
            // The listener is attached before start so that the end callback cannot be missed.
            start()
        }
    }

    private fun onSkipClicked(view: View) {
        EventTracker.trackEvent(Strings.decode("", ""))
        // The state-loss variant does not throw if the dialog is dismissed after its state has
        // been saved.
        dismissAllowingStateLoss()
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

}
