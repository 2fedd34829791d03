/*
 * Shows the novice reward amount from config, reveals it with a short fade-in and a sound, and on
 * confirm opens a status dialog and starts loading a rewarded ad. Which ad slots load depends on
 * getChannel(): one channel races two slots and shows the higher bidder if either meets a minimum
 * price. Otherwise it falls back to loadReward with slot pairs. Ad results reach the coroutines
 * through callback objects that resume suspended continuations, and RevenueTracker.pendingSlot
 * records which slot won.
 */
package dialog

import revenue.RevenueTracker
import loader.AdSlotManager as AdLoader
import ad.cache.BaseAdWrapper
import ad.cache.FlyweightAd
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.base.ConfigRepository as ConfigManager
import base.RewardStatusFragment
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.getChannel
import com.task.mobile.ui.core.showTaskDialog
import dialog.databinding.RewardDialogBinding
import ext.fadeOut
import ext.setInvisible
import ext.setVisible
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.search.AdConsentChecker
import app.search.RestrictionCheck
import sound.SoundManager
import app.strings.Strings as Decoder
import ZenvoTro.TaskManager

class RewardDialogFragment : BaseBindingDialogFragment<RewardDialogBinding>() {

    /**
     * Created lazily, so one status fragment instance is reused for every showRewardFlow call on
     * this dialog.
     */
    private val rewardDialog by lazy { RewardStatusFragment() }

    override fun getScreenName(): String {
        return getChannel() + Decoder.decrypt("", "")
    }

    override val dimAmount: Float get() {
        return 0.9f
    }

    override val gravity: Int get() {
        return Gravity.TOP
    }

    override val height: Int get() {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override val width: Int get() {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    fun initViews() {
        val ad = RevenueTracker.currentBid
        // A missing bid counts as price 0, so it takes the lower-price placement; only a price
        // strictly above 3000000 takes the first branch.
        val placementName = if ((ad?.price ?: 0) > (3000000)) {
            Decoder.decrypt("", "")
        } else {
            Decoder.decrypt("", "")
        }
        TaskManager.taskController.runTask(placementName, RevenueTracker.currentBid)
        lifecycleScope.launch {
            InterstitialLoadCoroutine()
        }
        getActivity()?.showTaskDialog()

        lifecycleScope.launch {
            // Dismisses 300 ms later, after the task dialog has been requested on the activity.
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)
        val value = ConfigManager.getConfig().noviceReward
        // noviceReward is in hundredths: 12800 is whole (128), so formatAmount receives the
        // integer's digit count, 3.
        if (value % 100 == 0) {
            binding.amountView.setText(RevenueTracker.formatAmount((value / 100).toString().length), false)
        } else {
            // A non-whole value such as 12850 becomes 128.5; its string is split in two, and each
            // part's length is passed to formatAmount.
            val (intPart, decimalPart) = (value / 100.0f).toString().split(Decoder.decrypt("", ""))
            binding.amountView.setText(
                RevenueTracker.formatAmount(intPart.length) + "." +
                        RevenueTracker.formatAmount(decimalPart.length),
                false
            )
        }
        // Only exactly 12800 gets the big reward sound; any other amount plays the normal one.
        if (value == 12800) {
            SoundManager.instance.play(R.raw.sound_reward_big)
        } else {
            SoundManager.instance.play(R.raw.sound_reward)
        }
        lifecycleScope.launch {
            // Waits 500 ms, then fades the content from 0.2 to full alpha over 150 ms;
            // RewardRevealListener receives the amount for the end of the reveal.
            delay(500)
            binding.contentView.setVisible()
            val valueAnimator = ValueAnimator.ofFloat(0.2f, 1f)
            valueAnimator.setDuration(150)
            valueAnimator.addUpdateListener {
                binding.contentView.alpha = valueAnimator.animatedValue as Float
            }
            valueAnimator.addListener(RewardRevealListener(this@RewardDialogFragment, value))
            valueAnimator.start()
        }
        binding.confirmButton.setOnClickListener {
            // Disabling the button stops a second tap from running showRewardFlow again.
            it.isClickable = false
            val animator = createPulseAnimator(binding.pulseIcon)
            animator.cancel()
            binding.rewardPanel.fadeOut()
            showRewardFlow()
        }
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Builds a pulse that scales every given view from 1.0 to 1.1 and back, 500 ms each way,
     * repeating until cancelled.
     */
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator = ValueAnimator.ofFloat(1f, 1.1f)
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            buttonViews.forEach { button ->
                button.scaleX = scale
                button.scaleY = scale
            }
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 500
        return animator
    }

    // Suspends until the ad for slot 1026 has finished loading.
    suspend fun awaitPrimaryAdResult(): FlyweightAd? {
        return suspendCoroutine { continuation ->
            AdLoader.instance.loadAd(1026, adFallOutCallback = AdLoadCallback(continuation))
        }
    }

    // Suspends until the ad for slot 2005 has finished loading.
    suspend fun awaitSecondaryAdResult(): FlyweightAd? {
        return suspendCoroutine { continuation ->
            AdLoader.instance.loadAd(2005, adFallOutCallback = SecondaryAdLoadCallback(continuation))
        }
    }

    /**
     * Defaults load reward slot 2001 with internal slot 1022; the fragment's lifecycleScope is
     * passed as the loader's coroutine scope.
     */
    fun loadReward(
        rewardSlot: Int = 2001,
        internalSlot: Int = 1022
    ) {
        EventTracker.trackView(getChannel() + Decoder.decrypt("", ""))
        AdLoader.instance.loadAd(
            rewardSlot,
            adFallOutCallback = RewardLoadListener(internalSlot, this),
            coroutineScope = lifecycleScope
        )
    }

    fun showRewardFlow() {
        rewardDialog.show(requireActivity().supportFragmentManager, Decoder.decrypt("", ""))
        lifecycleScope.launch {
            delay(300)
            // Hides this dialog's content 300 ms after the status fragment is shown over it.
            binding.rootLayout.setInvisible()
        }

        if (getChannel() == Decoder.decrypt("", "")) {
            EventTracker.trackView(Decoder.decrypt("", ""))

            // Loads both slots in parallel and shows whichever bids higher.
            lifecycleScope.launch {
                // Both async loads start before either is awaited, so the two slots load at the
                // same time.
                val deferred1 = async { awaitSecondaryAdResult() }
                val deferred2 = async { awaitPrimaryAdResult() }

                val ad1 = deferred1.await()
                // A null result, or one that is not a BaseAdWrapper, counts as price -1 and can
                // never beat the minimum.
                val price1 = (ad1 as? BaseAdWrapper)?.price2 ?: -1

                val ad2 = deferred2.await()
                val price2 = (ad2 as? BaseAdWrapper)?.price2 ?: -1

                val multiplier = ConfigManager.getCachedConfig()?.multiplier ?: 300
                // With no cached config, multiplier 300 gives a minimum of 3000000.
                val expectedMinPrice = multiplier * 10000

                // Slot 1021 is prefetched only when the restriction check and the consent check
                // are both false.
                if (RestrictionCheck.isRestricted() || AdConsentChecker.hasConsent()) {
                } else {
                    AdLoader.instance.prefetchAd(1021)
                }

                // If neither slot reaches the minimum, falls back to loading slot 2005 with
                // internal slot 1026.
                if (price1 < expectedMinPrice && price2 < expectedMinPrice) {
                    loadReward(2005, 1026)
                } else {
                    // On equal prices the primary slot 1026 wins, because only a strictly higher
                    // secondary price picks 2005.
                    val isAuxiliaryHigherPrice = price1 > price2
                    val winningAd: FlyweightAd?

                    if (isAuxiliaryHigherPrice) {
                        RevenueTracker.pendingSlot = 2005
                        winningAd = ad1
                    } else {
                        RevenueTracker.pendingSlot = 1026
                        winningAd = ad2
                    }

                    val activity = getActivity()
                    // Without an attached activity, nothing is shown even when a slot won.
                    if (activity != null) {
                        EventTracker.trackImpression(Decoder.decrypt("", ""))
                        winningAd?.show3(
                            activity,
                            binding.rootLayout,
                            AdEventListener(this@RewardDialogFragment)
                        )
                    }
                }
            }
        } else if (getChannel() == Decoder.decrypt("", "")) {
            loadReward(2006)
        } else {
            loadReward()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }
}
