/*
 * Shows a sign-in reward dialog with a four-column grid of days, a counter, and a button that
 * plays an ad to add one to the stored sign-in count. setUpViews wires the grid, the button state
 * and an event-bus observer, then loads a second ad into adContainer. A button press goes through
 * requestRewardAd and loadAdOrRunFallback to incrementRewardCount, which runs after the played ad
 * reports a response or when the ad fails to load. The count lives in SignInPrefs and is copied
 * into adapter.selectedDay and countText. A matching TaskRewardEvent closes this dialog after two
 * seconds and opens RewardDialogFragment with the event's reward.
 */
package app.reward

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as Tracking
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.base.BaseBindingDialogFragment
import app.messages.TaskRewardEvent
import app.strings.Strings as Decoder
import app.util.AppContextHolder
import app.util.ViewUtils
import app.reward.databinding.SignInRewardBinding as DialogRewardBinding
import app.reward.SignInAdapter as RewardAdapter
import ZenvoTro.TaskManager
import app.util.ToastUtil as Toaster
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.task.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import task.AdEventPayload
import viewmodel.EventBus
import viewmodel.ServiceLocator

class RewardAdDialog : BaseBindingDialogFragment<DialogRewardBinding>() {
    private val adapter: RewardAdapter by lazy { RewardAdapter(requireContext()) }
    private val gridLayoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    /**
     * Read from SignInPrefs.wasSignedToday() once, on first access, so it stays fixed for this
     * instance even if the stored flag changes later.
     */
    private val isRewardEnabled: Boolean by lazy { SignInPrefs.wasSignedToday() }
    override fun getScreenName(): String = Decoder.decrypt("", "")
    override fun setUpViews() {
        dialog?.window?.setType(98)
        // With four spans, the item at adapter position 6 fills two columns and every other item
        // fills one.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 6) 2 else 1
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.closeButton.setOnClickListener(::onCloseClicked)

        // If the flag is set, the disabled image is shown and the listener removed, so
        // onWatchAdClicked cannot fire.
        if (!isRewardEnabled) {
            binding.watchAdButton.setImageResource(R.drawable.ic_watch_ad)
            binding.watchAdButton.setOnClickListener(::onWatchAdClicked)
        } else {
            binding.watchAdButton.setImageResource(R.drawable.ic_watch_ad_disabled)
            binding.watchAdButton.setOnClickListener(null)
        }
        val count = SignInPrefs.signCount
        adapter.selectedDay = count
        binding.countText.text = "${Decoder.decrypt("", "")}$count${Decoder.decrypt("", "")}"
        ServiceLocator.instance.get(EventBus::class.java).observe<TaskRewardEvent>(
            this, TaskRewardEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) {
            // Only events whose taskPosition equals the decoded value react; the two-second delay
            // lets the toast show before the dialog is dismissed and the follow-up dialog opens
            // with taskReward.
            if (it.taskPosition == Decoder.decrypt("", "")) {
                Toaster.show(Decoder.decrypt("", ""))
                lifecycleScope.launch {
                    delay(2000)
                    // dismissAllowingStateLoss does not throw if the fragment state was already
                    // saved.
                    dismissAllowingStateLoss()
                    showRewardDialog(it.taskReward)
                }
            }
        }
        loadRewardAd()
    }

    fun showRewardDialog(reward: Int) {
        val rewardDialog = RewardDialogFragment.createWithReward(reward)
        rewardDialog.show(parentFragmentManager, Decoder.decrypt("", ""))
    }

    private fun onWatchAdClicked(view: View) {
        // requestRewardAd clears isClickable, and only the show-failure callback sets it back, so
        // taps while an ad is pending are ignored.
        if (view.isClickable) {
            requestRewardAd()
        }
    }

    fun requestRewardAd() {
        // requestRewardAd is public, so the flag is checked again for callers that bypass the
        // button handler.
        if (isRewardEnabled) {
            Toaster.show(Decoder.decrypt("", ""))
            return
        }
        binding.watchAdButton.isClickable = false
        loadAdOrRunFallback {
            incrementRewardCount()
        }
    }

    /**
     * Ad callbacks check this because they can arrive after the dialog has closed.
     */
    fun isFragmentAlive(): Boolean {
        return !AppContextHolder.isActivityDead(activity) && !isRemoving && !isDetached
    }

    /**
     * The loaded ad is shown in adContainer, which is hidden again when showing fails or when
     * onAdResponse arrives.
     */
    fun loadRewardAd() {
        AdLoader.instance.loadAd(
            1041,
            resources.getDimension(R.dimen.reward_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(flyweightAd: FlyweightAd) {

                    if (AppContextHolder.isActivityDead(requireActivity())) return
                    if (isDetached || isRemoving) return

                    ViewUtils.setVisible(binding.adContainer)

                    flyweightAd.show(
                        requireActivity(),
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onAdShown() {}
                            override fun onAdClicked() {}
                            override fun onAdFailed(error: AdError) {
                                ViewUtils.setGone(binding.adContainer)
                            }
                            override fun onAdResponse(
                                uuid: String, slotId: Int, platformId: Int, adId: String,
                                price: Long, adActivityTime: Long, requestId: String
                            ) {
                                Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                ViewUtils.setGone(binding.adContainer)
                            }
                        }
                    )
                }

                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RewardAdDialog {
            return RewardAdDialog()
        }

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * fallbackTask runs after a shown ad reports onAdResponse, or when loading fails, and in both
     * cases only while isFragmentAlive holds; a show failure re-enables the button and does not
     * run fallbackTask.
     */
    private fun loadAdOrRunFallback(fallbackTask: () -> Unit) {
        requestHostBack()

        val adEventListener = object : AdEventListener {
            override fun onAdShown() {}
            override fun onAdClicked() {}
            override fun onAdFailed(error: AdError) {
                binding.watchAdButton.isClickable = true
            }

            override fun onAdResponse(
                uuid: String, slotId: Int, platformId: Int, adId: String,
                price: Long, adActivityTime: Long, requestId: String,
            ) {
                Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                // The response values go to TaskManager as an AdEventPayload before the count is
                // raised.
                TaskManager.runTask(
                    taskType = Decoder.decrypt("", ""),
                    payload = AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                if (isFragmentAlive()) {
                    fallbackTask()
                }

            }
        }

        val adLoadListener = object : AdLoadListener {
            override fun onAdLoaded(flyweightAd: FlyweightAd) {
                // requestClose runs 300 ms after either load outcome and is skipped if
                // lifecycleScope is cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    delay(300)
                    requestClose()
                }
                if (isFragmentAlive()) {
                    // This ad is shown in adLayout, which is separate from the adContainer used by
                    // loadRewardAd.
                    flyweightAd.show(requireActivity(), binding.adLayout, adEventListener)
                }
            }

            override fun onAdFailed() {
                lifecycleScope.launch {
                    delay(300)
                    requestClose()
                }
                if (isFragmentAlive()) {
                    // On a load failure the increment still runs, but nothing is sent to
                    // TaskManager.
                    fallbackTask()
                }
            }
        }

        // the two size arguments keep their default values
        AdLoader.instance.loadAd(
            2000, adFallOutCallback = adLoadListener, coroutineScope = lifecycleScope
        )

    }

    /**
     * Reads the stored count, adds one, writes it back and saves it. For example, a stored 3
     * becomes 4, and both the grid selection and the counter show 4. Nothing here caps the count
     * or changes isRewardEnabled.
     */
    fun incrementRewardCount() {
        val newCount = SignInPrefs.signCount + 1
        SignInPrefs.signCount = newCount
        SignInPrefs.save()
        adapter.selectedDay = newCount

        binding.countText.text = "${Decoder.decrypt("", "")}$newCount${Decoder.decrypt("", "")}"
    }


}
