/*
 * Shows a reward dialog with close and skip buttons and loads an ad into its ad container two
 * seconds after its views are set up. The reward type goes from newInstance into the fragment
 * arguments, then into rewardType in setUpViews. There it picks the skip button image and is added
 * to the end of each tracked click action. Taps are passed to an optional CountdownListener: close
 * calls cancel and skip calls onFinish. The host must set the listener before the user taps, or
 * taps are only tracked. Ads are loaded through AppServices.instance; a loaded ad makes the
 * container visible, triggers a prefetch and is shown into the container.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AppServices
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import app.base.BaseBindingDialogFragment
import app.databinding.RewardFragmentBinding
import app.strings.Strings
import app.util.AppContextHolder
import app.util.ViewUtils
import com.task.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdFragment : BaseBindingDialogFragment<RewardFragmentBinding>() {

    /**
     * Stays 0 until setUpViews reads the arguments; after that it is 1 when the arguments or the
     * key are missing.
     */
    var rewardType = 0
    /**
     * Null means taps are only tracked; setCountdownListener assigns this same field.
     */
    @JvmField
    var countdownListener: CountdownListener? = null

    /**
     * The close button calls cancel and the skip button calls onFinish.
     */
    interface CountdownListener {
        fun onFinish()
        fun cancel()
    }

    companion object {
        fun newInstance(
            type: Int,
        ) = RewardAdFragment().apply {
            val bundle = Bundle()
            bundle.putInt(Strings.decode("", ""), type)
            // Storing the type in arguments lets it survive when the system recreates the
            // fragment, because setUpViews reads it back from there.
            arguments = bundle
        }
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override val dimAmount get() = 0.85f

    override fun setUpViews() {
        // Both fallbacks give 1, so a dialog built without newInstance uses the primary image.
        rewardType = arguments?.getInt(Strings.decode("", ""), 1) ?: 1

        binding.closeButton.setOnClickListener(this::onCloseClick)
        // Only type 1 gets the primary image; any other value, for example 2, gets the secondary
        // one.
        if (rewardType == 1) {
            binding.skipButton.setImageResource(R.drawable.ic_reward_action_primary)
        } else {
            binding.skipButton.setImageResource(R.drawable.ic_reward_action_secondary)
        }
        binding.skipButton.setOnClickListener(this::onSkipClick)

        // 延迟两秒后请求广告
        lifecycleScope.launch {
            delay(2000)
            requestAd()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardFragmentBinding {
        return RewardFragmentBinding.inflate(inflater, container, false)
    }

    // 请求广告
    fun requestAd() {
        // Width and height come from dimension resources in pixels and are truncated to Int by
        // toInt.
        AppServices.instance
            .loadAd(
                1040,
                resources.getDimension(R.dimen.l640dp).toInt(),
                resources.getDimension(R.dimen.h210dp).toInt(),
                object : AdLoadListener {
                    override fun onAdFailed() {
                    }

                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        ViewUtils.setVisible(binding.adContainer)
                        // The prefetch uses other dimension resources and reads them through
                        // AppContextHolder instead of the fragment's own resources.
                        AppServices.instance.prefetchAd(
                            1040,
                            AppContextHolder.context!!.resources.getDimension(R.dimen.w410dp).toInt(),
                            AppContextHolder.context!!.resources.getDimension(R.dimen.x335dp).toInt()
                        )
                        adFlyweight.show(
                            requireActivity(),
                            binding.adContainer,
                            object : AdEventListener {
                                override fun onAdShown() {

                                }

                                override fun onAdClicked() {

                                }

                                override fun onAdFailed(adError: AdError) {
                                    // Hides the container again when showing fails, undoing the
                                    // setVisible in onAdLoaded.
                                    ViewUtils.setGone(binding.adContainer)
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
                                    );
                                    ViewUtils.setGone(binding.adContainer)
                                }
                            },
                        );
                    }
                },
                lifecycleScope,
            )
    }

    private fun onCloseClick(view: View) {
        // The action name is the screen name, a decoded suffix and rewardType; with type 2 it ends
        // in "2".
        EventTracker.trackAction(getScreenName() + Strings.decode("", "") + rewardType)
        countdownListener?.cancel()
    }

    private fun onSkipClick(view: View) {
        EventTracker.trackAction(getScreenName() + Strings.decode("", "") + rewardType)
        countdownListener?.onFinish()
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setCountdownListener(iOptListener: CountdownListener) {
        this.countdownListener = iOptListener
    }
}
