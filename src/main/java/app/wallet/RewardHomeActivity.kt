/*
 * Drives a withdraw screen built on WithdrawViewModel and WalletManager. On init it starts
 * coroutines in lifecycleScope that collect the tier count, the withdraw entries and the banner
 * text into nested collectors, which update viewBinding. It then triggers the view model with a
 * client-side click when the intent carries a CoinState, or a server-side event otherwise, and
 * starts service polling. Selecting a wallet item opens either the WalletManager withdraw hint
 * dialog or NoviceWalletDialog. The ad listeners dismiss the hint sheet, show the ad in
 * viewBinding.layout, and on a response record tracking and run a TaskManager task with the ad
 * data.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AppServices
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.strings.Strings
import app.widget.TextAnimator.TextUpdateListener
import com.task.mobile.ui.core.R
import flipper.FlipperAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import GarreVan.NoviceWalletDialog
import progress.progressTarget
import promote.Promotes
import task.AdEventPayload
import ZenvoTro.TaskManager
import app.util.ToastUtil

open class RewardHomeActivity : BaseDialogActivity() {
    /**
     * Created on first access, so the assignment of walletItemCallback in initView is what first
     * builds the adapter.
     */
    private val rewardAdapter by lazy {
        RewardAdapterOf()
    }

    private val viewModel: WithdrawViewModel by viewModels()
    override fun initView(view: View?) {
        showHintText(Strings.decode("", ""))
        rewardAdapter.walletItemCallback = WalletSelectionListener(this)
        // Each flow gets its own child coroutine so the collections run side by side, and all stop
        // when lifecycleScope is cancelled with the activity.
        lifecycleScope.launch {
            launch {
                WalletManager.defaultTierCount
                    .collect(CounterCollector(this@RewardHomeActivity))
            }
            launch {
                viewModel.entries
                    .collect(SortedEntriesCollector(this@RewardHomeActivity))
            }
            launch {
                viewModel.getContent(Strings.decode("", "").split(""))
                    .collect(BannerTextCollector(this@RewardHomeActivity))
            }
        }
        // Whether this parcelable extra is present decides between the client-side and server-side
        // trigger below.
        val withdrawWallet = intent.getParcelableExtra<CoinState>(Strings.decode("", ""))
        if (withdrawWallet != null) {
            viewModel.triggerByClientSide(WithdrawEvent.Click(withdrawWallet))
        } else {
            viewModel.triggerByServerSide(WithdrawEvent.Event(Strings.decode("", "")))
        }
        lifecycleScope.launch {
            // A missing boolean extra is read as false.
            viewModel.servicePolling(intent.getBooleanExtra(Strings.decode("", ""), false))
        }
    }

    class WalletSelectionListener(private val activity: RewardHomeActivity) : WalletItemCallback {
        override fun onWalletItemSelected(walletItemData: CoinState?) {
            // True only when a first config exists, the tier count is at least its coin, remain is
            // above zero (null counts as zero) and canWithdraw is exactly true. For example, coin
            // 100, count 150, remain 2 and canWithdraw true opens the hint dialog, while a count
            // of 90 falls through to the novice dialog.
            val shouldShowReward = with(activity) {
                WalletManager.getFirstWalletConfig().let {
                    it != null && WalletManager.defaultTierCount.value >= it.coin &&
                            (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                            WalletManager.getFirstWalletConfig()?.additional?.canWithdraw == true
                }
            }

            if (shouldShowReward) {
                activity.onRewardDialogRequested()
            } else {
                with(activity) {
                    // Indexes rewardAdapter.entries with selection.selectedIndex, so that index
                    // must lie inside the current entries.
                    NoviceWalletDialog.show(
                        supportFragmentManager,
                        rewardAdapter.entries[selection.selectedIndex]
                    )
                }
            }
        }
    }

    private fun onRewardDialogRequested(){
        WalletManager.showWithdrawHintDialog(
            this,
            WalletManager.getFirstWalletConfig(),
            setListener(this@RewardHomeActivity),
            lifecycleScope
        )
    }

    class CounterCollector(private val activity: RewardHomeActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            with(activity) {
                // The first value is written directly as value divided by divisor, so 500 with
                // divisor 100 shows "5". Later values animate from the number already shown, which
                // is parsed as a float, so the text must hold a number.
                if (viewBinding.counterView.text.isEmpty()) {
                    viewBinding.counterView.text = (value / TaskManager.instance.divisor.value).toString()
                } else {
                    viewBinding.counterView.run {
                        // Animates over 400 ms with acceleration, and TextUpdateListener writes
                        // each frame's value with the decoded suffix into the counter view.
                        ValueAnimator.ofFloat(
                            text.toString().toFloat(),
                            progressTarget(TaskManager.instance, value)
                        ).setDuration(400L)
                            .apply {
                                interpolator = AccelerateInterpolator()
                                addUpdateListener(
                                    TextUpdateListener(
                                        this@run,
                                        (Strings.decode("", "")) + (Strings.decode("", ""))
                                    )
                                )
                                start()
                            }
                    }
                }
            }
        }
    }

    class BannerTextCollector(private val activity: RewardHomeActivity) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            with(activity) {
                // Each item is formatted with its own random integer from 10 to 30 inclusive, so
                // the numbers change on every emission.
                val content = value.map { getString(R.string.C796cCcccc, (10..30).random(), it) }
                // Every emission installs a new adapter, replacing the old items before flipping
                // restarts.
                viewBinding.flipper.adapter = FlipperAdapter(activity).apply {
                    items = content
                }
                viewBinding.flipper.startFlipping()
            }
        }
    }

    class SortedEntriesCollector(private val activity: RewardHomeActivity) : FlowCollector<List<WithdrawItem>> {
        /**
         * Emit the reward items list.
         */
        override suspend fun emit(value: List<WithdrawItem>) {
            with(activity) {
                // Sorts by ascending weight. The sort is stable, so equal weights keep their
                // incoming order. The lowest-weight entry is then selected, and an empty list
                // selects nothing.
                val sortedActivityItems = value.sortedWith(WalletEntryComparator())
                rewardAdapter.updateEntries(sortedActivityItems, true)
                sortedActivityItems.firstOrNull()?.let {
                    selectWithdrawItem(it)
                }
            }
        }

        class WalletEntryComparator : Comparator<WithdrawItem> {
            override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
                return compareValues(o1.weight, o2.weight)
            }
        }
    }

    /**
     * Once the dialog's activity is available, loads an ad with [AppServices.getInstance().loadAd]
     * and shows it in the activity's layout.
     */

    class ActivityLaunchCallback(
        private val dialog: AnimatedPromptDialog,
        private val activity: RewardHomeActivity
    ) :
        DismissListener {
        override fun onActivityAvailable(activity: FragmentActivity) {
            // The load runs in the dialog's lifecycleScope, so it is tied to the dialog rather
            // than the activity.
            AppServices.getInstance().loadAd(
                1020,
                adFallOutCallback = AdLoadWithoutListener(this.activity),
                coroutineScope = dialog.lifecycleScope
            )
        }

        class AdLoadWithoutListener(private val activity: RewardHomeActivity) : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                // A null listener means no show events reach this class.
                adFlyweight.show(
                    activity,
                    activity.viewBinding.layout,
                    null
                )
            }

            override fun onAdFailed() {
            }
        }
    }


    class HintAdLoadListener(private val activity: RewardHomeActivity) :
        AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // The hint sheet is dismissed before the ad is shown over the layout.
            activity.dismissHintSheet()
            adFlyweight.show(
                activity,
                activity.viewBinding.layout,
                AdShowCallback(activity)
            )
        }

        override fun onAdFailed() {
            // The failure is reported and the hint sheet is still dismissed, so the screen does
            // not stay behind it.
            Promotes.reportAdLoadFailure("", "", ToastUtil)
            activity.dismissHintSheet()
        }

        class AdShowCallback(private val activity: RewardHomeActivity) : AdEventListener {
            override fun onAdResponse(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // Tracking gets uuid, adId and requestId. The payload below carries the other
                // response fields but not requestId.
                Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                activity.dismissHintSheet()
                activity.showHintText(Strings.decode("", ""))
                // Runs after the sheet is dismissed and the hint text is updated, passing uuid,
                // slot, platform, adId, price and activity time as one AdEventPayload.
                TaskManager.instance.runTask(
                    Strings.decode("", ""),
                    AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
                )
            }

            override fun onAdClicked() {
            }

            override fun onAdFailed(adError: AdError2) {
                // A show failure is reported the same way as a load failure, but here the hint
                // sheet is not dismissed.
                Promotes.reportAdLoadFailure("", "", ToastUtil)
            }

            override fun onAdShown() {
            }
        }
    }
}
