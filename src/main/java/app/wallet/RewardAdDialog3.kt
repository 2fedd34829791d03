/*
 * Shows a full-screen dialog that tracks progress toward a target number of watched ads and, once
 * the target is reached, hands its parsed coin reward to the controller. setUpViews seeds
 * WithdrawViewModel's flows from the fragment arguments and AdManager. It then starts two
 * RESUMED-scoped collectors that redraw the count, the total and the progress bar whenever either
 * flow changes. A TaskRewardEvent on the EventBus re-reads AdManager.adCount into the view model,
 * which makes the collectors refresh. Pressing the reward button either claims the reward or,
 * below the target, loads an ad through AdLoader and reports its response.
 */
package app.wallet

import ad.error.AdError2 as AdError
import app.analytics.EventTracker
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ControllerBoundAdapter
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import com.task.mobile.ui.core.R
import databinding.DialogRewardAdBinding
import app.window.WindowUtils as DeviceInfo
import kotlinx.coroutines.Dispatchers
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.messages.TaskRewardEvent
import task.AdEventPayload as AdImpression
import helper.EventHelper as RewardReporter
import app.search.AnalyticsLogger
import sound.SoundPlayer
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil as Toaster
import app.util.ToastUtil
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.wallet.WalletManager as AdManager
import app.wallet.entryFromJson as parseCoinState

class RewardAdDialog3 : ControllerBoundAdapter<DialogRewardAdBinding>() {

    /**
     * Holds the three flows the screen reads: selectedCashFlow for the coin amount,
     * selectedIndexFlow for ads watched so far and statusFlow for the target count.
     */
    private val viewModel: WithdrawViewModel by viewModels()
    /**
     * The delegate is kept beside the property so the SoundPlayer is built only on first access
     * through soundPlayer.
     */
    private val soundPlayerDelegate = lazy { SoundPlayer() }
    private val soundPlayer by soundPlayerDelegate

    /**
     * Parsed from the fragment arguments in setUpViews and passed unchanged to the controller when
     * the reward is claimed, so it may still be null at that point.
     */
    var rewardConfig: CoinState? = null

    override fun getScreenName(): String {
        return Strings.decrypt("", "")
    }

    override val dimAmount: Float get() = 0.85f
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setUpViews() {
        // Both counters are set before the collectors below are launched, so their first emission
        // already divides by the target count.
        rewardConfig = parseCoinState(arguments?.getString(Strings.decrypt("", "")))
        // A missing config leaves the coin amount at 0.
        viewModel.selectedCashFlow.value = rewardConfig?.coin ?: 0
        viewModel.selectedIndexFlow.value = AdManager.adCount
        viewModel.statusFlow.value = AdManager.ALL_COUNT

        val hintStr = getString(R.string.CCccc7cc269)
        val spannableHint = SpannableString(hintStr)
        val hintColor = ForegroundColorSpan(Color.parseColor(Strings.decrypt("", "")))
        // Colours the last two characters of the hint; the string resource needs at least two
        // characters, otherwise the start index is negative and setSpan throws.
        spannableHint.setSpan(hintColor, spannableHint.length - 2, spannableHint.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.hintText.text = spannableHint
        binding.closeButton.setOnClickListener { onCloseClick() }
        binding.rewardButton.setOnClickListener { onRewardClick() }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.selectedIndexFlow.collect { adCount ->
                    binding.countText.text = "$adCount"
                    // Progress is a percentage of the target, e.g. 3 of 5 ads gives 3 * 100 / 5 =
                    // 60; because the division is in floats, a target of 0 yields Infinity or NaN,
                    // which toInt turns into Int.MAX_VALUE or 0.
                    binding.progressBar.progress = (adCount * 100f / viewModel.statusFlow.value.toFloat()).toInt()
                    // Reaching or passing the target plays one fixed sound and relabels the
                    // button; below it, each change picks one of two sounds at random with equal
                    // odds.
                    if(adCount >= viewModel.statusFlow.value){
                        soundPlayer.play(R.raw.B465l7Bllll, 0)
                        binding.rewardButton.text = Strings.decrypt("", "")
                    }else{
                        val randomId = (1..2).random()
                        when (randomId) {
                            1 -> soundPlayer.play(R.raw.B595hhhB7hh, 0)
                            2 -> soundPlayer.play(R.raw.B5997uuuuuB, 0)
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Redraws the total and recomputes progress when the target changes, reading the
                // current count so the bar stays in step even if the count did not emit.
                viewModel.statusFlow.collect {
                    binding.totalText.text = "/$it"
                    binding.progressBar.progress = (viewModel.selectedIndexFlow.value * 100f / it).toInt()
                }
            }
        }

        // Registered with this fragment as owner and STARTED as the lifecycle state, with delivery
        // on the main thread without a redispatch when already there.
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRewardEvent ->
            viewModel.selectedIndexFlow.value = AdManager.adCount
            // Once the fresh count reaches the target only a log call runs; otherwise the toast
            // shows how many ads remain, e.g. target 5 and count 3 put 2 between the two strings.
            if(viewModel.selectedIndexFlow.value >= viewModel.statusFlow.value){
                AnalyticsLogger.log("", "", ToastUtil)
            } else {
                val hintStr = Strings.decrypt("", "") + (viewModel.statusFlow.value - viewModel.selectedIndexFlow.value) + Strings.decrypt("", "")
                Toaster.show(hintStr)
            }
        }
    }

    private fun onCloseClick() {
        // Allowing state loss lets the close work even after the fragment's state has been saved.
        this.dismissAllowingStateLoss()
    }

    private fun onRewardClick() {
        // At or above the target the dialog closes first and then passes rewardConfig to the
        // controller, if one is attached; below it, the click starts an ad load instead.
        if(viewModel.selectedIndexFlow.value >= viewModel.statusFlow.value){
            this.dismissAllowingStateLoss()
            controller?.onWalletItemSelected(rewardConfig)
        } else {
            EventTracker.track(Strings.decrypt("", ""))
            requestHostBack()
            // The load is given lifecycleScope as its coroutine scope, tying it to this dialog's
            // lifecycle.
            AdLoader.instance.loadAd(2000, adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    val activity = getActivity()
                    // The ad is shown only while the fragment is attached to an activity, and it
                    // is placed inside binding.container.
                    if (activity != null) {
                        requestClose()
                        adFlyweight.show3(activity, binding.container, object : AdEventListener {
                            override fun onAdShown() {
                            }

                            override fun onAdClicked() {
                                // A click prefetches another ad, sized from the screen info and a
                                // width read from a dimension resource.
                                val screenInfo = DeviceInfo.getScreenInfo(activity)
                                val width = resources.getDimension(R.dimen.Ehhh87h2hE).toInt()
                                AdLoader.instance.prefetchAd(
                                    1040,
                                    screenInfo,
                                    width
                                )
                            }

                            override fun onAdFailed(adError: AdError) {
                                requestClose()
                                AnalyticsLogger.log("", "", ToastUtil)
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
                                // For each response the ids are checked, a hint dialog is shown, a
                                // task is started with the impression data, and a
                                // WalletPlaceholder event is reported on the shared EventBus with
                                // its class name as both tags.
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
                                showHintDialog(Strings.decrypt("", ""))
                                TaskManager.runTask(
                                    Strings.decrypt("", ""),
                                    AdImpression(uuid, slotId, platformId, adId, price, adActivityTime)
                                )
                                val event = WalletPlaceholder()
                                val eventBus = ServiceLocator.get(EventBus::class.java)
                                val requestTag = WalletPlaceholder::class.java.name
                                RewardReporter.reportEvent(
                                    "",
                                    "",
                                    requestTag,
                                    eventBus,
                                    requestTag,
                                    event,
                                    0L
                                )
                            }
                        })
                    }
                }

                // A failed load ends the same way as a failed show: requestClose, then a log call.
                override fun onAdFailed() {
                    requestClose()
                    AnalyticsLogger.log("", "", ToastUtil)
                }
            }, coroutineScope = lifecycleScope)
        }
    }

    /**
     * Passes false for attachToParent so the inflated root is not added to container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardAdBinding {
        return DialogRewardAdBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player at destroy, whereas onPause below only stops playback so the player
        // can be reused after a resume.
        soundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.stop()
    }

    override fun onResume() {
        super.onResume()
        requestClose()
    }
}
