/*
 * Runs a nine-card flop board in which each card pick spends one count from CounterViewModel and
 * opens a reward dialog. If that dialog grants its reward and the checkbox is on, the card after
 * the picked one is flipped. initViews must run first: it wires the adapter, binds the checkbox
 * and counter text to the view model's flows, and requests ads for the root layout and a banner
 * container. Picks reach onIndexSelected from the adapter. advanceFlop reads and changes the
 * adapter's item list directly, so the adapter, not the view model, holds the board state.
 */
package app.flop

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.FragmentDialogs
import app.base.ActivityTracker
import app.base.BaseBindingFragment
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import app.reward.dialog.RewardListener
import app.search.AnalyticsLogger
import app.strings.Strings
import app.ui.binding.ItemRowBinding
import app.util.AppContextHolder
import app.util.ViewUtils
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createRewardDialog
import com.dravorio.mobile.ui.flop.FlopAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlopFragment : BaseBindingFragment<ItemRowBinding>(), IndexListener {
    /**
     * Scoped to this fragment; its enabled and count flows drive the checkbox and the counter
     * text.
     */
    val viewModel: CounterViewModel by viewModels()

    /**
     * Lazy because requireContext throws before the fragment is attached, and the first access is
     * in initViews; the fragment is passed in as the listener that receives card picks.
     */
    private val flopAdapter by lazy {
        FlopAdapter(requireContext(), this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemRowBinding {
        return ItemRowBinding.inflate(inflater, container, false)
    }

    override val screenName: String
        get() = Strings.decrypt("", "")

    override fun initViews() {
        // Shows the already cached 1020 ad in the root layout and queues the next one.
        if (AdSlotManager.instance.isAdReadySized(1020, 0, 0)) {
            AdSlotManager.instance.loadAd(
                1020,
                adFallOutCallback = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        // With no current activity tracked, the loaded ad is dropped and no
                        // prefetch is queued, so the slot is not refilled on that path.
                        if (ActivityTracker.getInstance().currentActivity != null) {
                            adFlyweight.show(requireActivity(), binding.rootLayout, null)
                            AdSlotManager.instance.prefetchAd(1020)
                        }
                    }

                    override fun onAdFailed() {}
                },
                coroutineScope = lifecycleScope
            )
        }


        binding.recyclerView.adapter = flopAdapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, resources.getDimension(R.dimen.flop_grid_spacing).toInt(),
                resources.getDimension(R.dimen.flop_grid_spacing).toInt(),
                false
            )
        )
        // Deals nine unflipped STILLNESS cards, which fill three rows under the three-column
        // spacing decoration above.
        flopAdapter.updateItems(List(9) { FlopState(false, FlopStatus.STILLNESS) }, true)

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With no animator, notifyItemChanged in advanceFlop rebinds a card without a change
        // animation.
        binding.recyclerView.itemAnimator = null

        lifecycleScope.launch {
            // activate runs about 100 ms after initViews on the lifecycle scope, so it is
            // cancelled if the fragment is destroyed first.
            delay(100)
            flopAdapter.activate()
        }

        // Setting isChecked here also fires the change listener below when the state differs,
        // which writes the same value back through setEnabled.
        lifecycleScope.launchWhenResumed {
            viewModel.enabled.collect {
                binding.checkBox.isChecked = it
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.count.collect {
                binding.customView.text = it.toString()
            }
        }

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setEnabled(isChecked)
        }

        // The banner request passes banner_ad_width as the width and 0 as the height, and the
        // container is made visible only once an ad loads.
        AdSlotManager.instance.loadAd(
            1040,
            resources.getDimension(R.dimen.banner_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    ViewUtils.setVisible(binding.adContainer)
                    adFlyweight.show(
                        requireActivity(),
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onAdShown() {}

                            override fun onAdClicked() {}

                            override fun onAdFailed(adError: AdError2) {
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
                                // Reports the response identifiers to Tracking, then hides the
                                // container the same way a show failure does.
                                Tracking.checkArguments(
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

    /**
     * Called by the adapter with the picked card's position. At a count of zero it logs through
     * AnalyticsLogger and returns, so no dialog opens and no count is spent.
     */
    override fun onIndexSelected(index: Int) {
        if (viewModel.count.value == 0) {
            AnalyticsLogger.logEvent(
                "", "",
                AppContextHolder.toastUtil
            )
            return
        }

        lifecycleScope.launchWhenResumed {
            // The count is spent before the dialog shows, and nothing here restores it if the
            // dialog closes without a reward.
            viewModel.decrement()
            val dialog = createRewardDialog(Strings.decrypt("", "")).apply {
                // Local to this dialog, so each pick tracks its own reward; only a reward reported
                // before onDismiss counts.
                var hasReward = false
                setOnRewardListener(object : RewardListener {
                    override fun onReward() {
                        hasReward = true
                    }
                })
                // Only a dialog that granted its reward advances the board.
                setDismissListener(object : DismissListener {
                    override fun onDismiss(fragmentActivity: FragmentActivity) {
                        if (hasReward) {
                            this@FlopFragment.lifecycleScope.launchWhenResumed {
                                // The wait starts only once the fragment is resumed again, so the
                                // flip happens after the dialog is gone.
                                delay(700)
                                advanceFlop(index)
                            }
                        }
                    }
                })
            }

            FragmentDialogs.showDialog(
                "",
                "",
                childFragmentManager,
                "",
                "",
                dialog,
                childFragmentManager
            )
        }
    }

    // With the checkbox on, flips the card after [index] (wrapping to the first),
    // or deals a fresh board once every card is flipped.
    private fun advanceFlop(index: Int) {
        if (binding.checkBox.isChecked) {
            val items = flopAdapter.items
            // A full board is dealt again instead of flipping another card; an empty list also
            // passes all and deals a new board.
            if (items.all { it.flopped }) {
                flopAdapter.updateItems(
                    List(9) { FlopState(false, FlopStatus.STILLNESS) },
                    true
                )
            } else {
                // With nine cards, picking 8 wraps to 0 and picking 3 flips 4, so the neighbour is
                // flipped rather than the picked card.
                val nextIndex = if (index == items.size - 1) {
                    0
                } else {
                    index + 1
                }

                // The item is changed in place, so notifyItemChanged is needed for the adapter to
                // rebind that one position.
                flopAdapter.items[nextIndex].setStatus(FlopStatus.FLOP)
                flopAdapter.notifyItemChanged(nextIndex)
            }
        }
    }
}
