/*
 * Shows a full-screen, dimmed promo dialog that plays a sound, pops in an icon, runs a
 * seven-second countdown and loads an ad three seconds in. Tapping the icon, or the countdown
 * ending while the icon is still clickable, opens the ad popup and dismisses this dialog. The
 * action button instead fires an intent and closes. All delays, the countdown and the ad load run
 * on lifecycleScope, so they are cancelled with the host lifecycle.
 */
package promo

import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import ad.cache.FlyweightAd
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.animation.AnimatorUtils
import androidx.lifecycle.lifecycleScope
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.showTaskDialog
import databinding.PromoDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sound.SoundManager
import app.strings.StringDecoder
import app.analytics.EventTracker
import app.util.CountdownTimer
import app.util.showView
import MibeZo.BaseBindingActivity
import MibeZo.PopupDialog as AdPopupDialog
import revenue.RevenueTracker

class PromoDialog : BaseBindingActivity<PromoDialogBinding>() {

    override fun getScreenName(): String
        = StringDecoder.decrypt("", "")

    /**
     * Lazy, so the popup is only built the first time the icon is tapped.
     */
    val adDialog by lazy { AdPopupDialog() }

    override val dimAmount: Float get() {
        return 0.8f
    }

    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setUpViews() {
        SoundManager.play(R.raw.Annnn8887An)
        binding.actionButton.setOnClickListener { onOpenAppClick(it) }
        lifecycleScope.launch {
            delay(200)
            showView(binding.iconLayer)
            lifecycleScope.launch {
                // The three values split the 450 ms evenly under the linear interpolator: about
                // 225 ms to overshoot from 0.75 to 1.1, then about 225 ms to settle at 1.0.
                ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        binding.iconLayer.scaleX = this.animatedValue as Float
                        binding.iconLayer.scaleY = this.animatedValue as Float
                    }
                    start()
                }

            }
        }

        AnimatorUtils.pulse(binding.iconView).start()

        CountdownTimer.startCountdown(
            timerSeconds = 7,
            scope = lifecycleScope,
            onTick = { seconds ->
                binding.countdownText.text = "$seconds${StringDecoder.decrypt("", "")}"
            },
            onFinish = {
                // When the countdown ends, act as if the icon had been tapped
                if (binding.iconView.isClickable) {
                    // This runs onShowTaskClick, so an expired countdown behaves like a tap. The
                    // guard stops a second trigger once a tap or the action button has cleared
                    // clickability.
                    binding.iconView.performClick()
                }
                EventTracker.trackAction(screenName + StringDecoder.decrypt("", ""))
            }
        )

        // The ad request waits 3000 ms, so the icon animation and the first countdown ticks come
        // before it.
        lifecycleScope.launch {
            delay(3000)
            loadAd()
        }

        binding.iconView.setOnClickListener { onShowTaskClick(it) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PromoDialogBinding {
        return PromoDialogBinding.inflate(inflater, container, false)
    }


    /**
     * Shows the task dialog on the host activity and turns RevenueTracker off, but only when
     * attached. It then closes this dialog after 300 ms whether or not an activity was found.
     */
    override fun initViews() {
        binding.iconView.isClickable = false
        activity?.let {
            showTaskDialog(it)
            RevenueTracker.enabled = false
        }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    private fun onOpenAppClick(view: View) {
        // Turning the icon off first keeps the countdown's finish handler from also opening the ad
        // popup.
        binding.iconView.isClickable = false
        EventTracker.trackAction(screenName + StringDecoder.decrypt("", ""))
        val intent = Intent(context?.packageName + StringDecoder.decrypt("", ""))
        intent.putExtra(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        intent.addCategory(StringDecoder.decrypt("", ""))
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun onShowTaskClick(view: View) {
        EventTracker.trackAction(screenName + StringDecoder.decrypt("", ""))
        view.isClickable = false
        // The popup goes on the activity's fragment manager, so it stays up after this dialog is
        // dismissed on the next line.
        adDialog.show(
            requireActivity().supportFragmentManager,
            StringDecoder.decrypt("", "")
        )
        dismissAllowingStateLoss()
    }

    fun loadAd() {
        EventTracker.trackImpression(screenName + StringDecoder.decrypt("", ""))
        // On success this reveals the container, renders the ad into it, then reports the show to
        // the loader with the same slot and size. On failure nothing happens.
        AdLoader.instance.loadAd(
            1042,
            resources.getDimension(R.dimen.JJo4395oooo).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    showView(binding.adContainer)
                    adFlyweight.show(
                        requireActivity(),
                        binding.adContainer,
                        null
                    )
                    AdLoader.instance.showAd(
                        1042,
                        resources.getDimension(R.dimen.JJo4395oooo).toInt()
                    )
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }
}
