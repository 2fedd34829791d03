/*
 * Shows a dialog listing withdrawal options built from the configured coin rules, and starts a
 * reward flow from the refresh button. The flow runs through an ad or a cached withdrawal, then
 * dismisses the dialog and may show a cash task. initialize fills the title, balance and grid and
 * caches a reward ad. onRefreshClicked branches on the selected item's fakeNovice flag and on
 * `far`, which a WALLET_LOADED handler registered in onResume clears. On the ad path,
 * AdShowListener shows the ad with AdRewardListener, which calls showRewardAd with a
 * WithdrawResultCallback. currentCallback is kept so it can be unregistered before each new
 * request and in onDestroy.
 */
package app.wallet

import ad.error.AdError2
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.error.WechatLoginHelper
import app.messages.TaskRewardEvent
import app.search.AnalyticsLogger
import app.strings.StringDecoder
import app.util.AppContextHolder
import app.util.roundCoinValue
import com.task.mobile.ui.core.createCashTask
import viewmodel.EventBus
import viewmodel.ServiceLocator

class CoinRewardDialogFragment : BaseBindingDialogFragment<DialogCoiinRewardBinding>(), WechatAuthHelper.WechatDialog {

    companion object {
        /**
         * Callers get the base dialog type, so they see only BaseBindingDialogFragment members.
         */
        fun newInstance(): BaseBindingDialogFragment<DialogCoiinRewardBinding> = CoinRewardDialogFragment()
    }

    /**
     * Created on first use and shared by the grid and every listener class below, which read its
     * items and selectedPosition to find the chosen option.
     */
    private val adapter : WithdrawItemAdapter by lazy { WithdrawItemAdapter() }

    override fun getViewBinding() = DialogCoiinRewardBinding.inflate(layoutInflater)

    override fun initialize() {
        // The middle part is GoldProvider.getGold(false) rounded with roundCoinValue(1); the
        // binding below gets getGold(true) instead.
        binding.textTitle.text = StringDecoder.decrypt("区光暴余") + GoldProvider.getGold(false).toFloat().roundCoinValue(1).toString() + StringDecoder.decrypt("枯")
        binding.gold = GoldProvider.getGold(true)
        binding.btnRefresh.setOnClickListener { onRefreshClicked() }
        initCash()
        // Asks AdManager to cache a reward ad when the dialog opens, before any refresh click.
        AdManager.cacheRewardAd()
        Analytics.EventTracker.trackWithdrawPageShow(StringDecoder.decrypt("学级穿结犯俩峰见升皇晚况场多写死其是精车具"))
    }

    private fun initCash() {

        // Items are added before the adapter is attached, so the first layout already has all six
        // entries.
        adapter.addList(generateList().toMutableList())

        binding.recyclerCash.run {
            adapter = this@CoinRewardDialogFragment.adapter
            // A 3-column vertical grid is set only when no GridLayoutManager is present, so a
            // manager that is already set is kept.
            if (layoutManager !is GridLayoutManager) {
                val gridLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
                layoutManager = gridLayoutManager
            }
        }
    }

    /**
     * Holds the last WithdrawResultCallback given to cacheForReward, so it can be removed from
     * AdManager later.
     */
    private var currentCallback: WithdrawItemCallback2? = null
    private fun onRefreshClicked() {
        dialog?.setCancelable(false)
        // clean callback
        currentCallback?.let {
            AdManager.removeCacheCallback(it)
        }
        val currentPosition = adapter.selectedPosition
        val currentItem = adapter.items[currentPosition]
        // A fakeNovice item requests no ad and no withdrawal: it preloads an ad, posts both events
        // with 0 and reports WALLET_DISMISS.
        if (currentItem.fakeNovice) {
            WalletManager.AdManager.preloadAd()
            ServiceLocator.getService(EventBus::class.java).post(TaskRewardEvent::class.java.name,
                TaskRewardEvent(), 0)
            ServiceLocator.getService(EventBus::class.java).post(WalletPlaceholder::class.java.name,
                WalletPlaceholder(), 0)
            RewardReporter.reportEvent(WALLET_DISMISS)

        } else {
            // While `far` is true the ad is loaded and shown first. Once WALLET_LOADED has
            // arrived, the withdrawal goes through cacheForReward with a stored callback.
            if (far) {
                AdManager.loadAd(currentItem, AdShowListener(this@CoinRewardDialogFragment))
            } else {
                val callback = WithdrawResultCallback(this@CoinRewardDialogFragment)
                currentCallback = callback
                WalletManager.AdManager.cacheForReward(currentItem, callback)
            }
        }
    }

    /**
     * Starts true and only the WALLET_LOADED handler sets it to false. Nothing here sets it back,
     * so the cached path stays in use for this instance.
     */
    private var far = true

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logEvent(WALLET_SHOW)
        // Registers on each resume; the handler only sets `far` to false.
        EventBus.registerEvent(WALLET_LOADED) {
            far = false
        }
    }

    override fun onDestroy() {
        // The callback holds this fragment, so it is removed from AdManager before the fragment is
        // destroyed.
        currentCallback?.let {
            AdManager.removeCacheCallback(it)
        }
        super.onDestroy()
    }

    override fun getBadge(): ImageView? {
        return binding.imageBadge
    }

    override fun getCloseButton(): View? {
        return binding.btnClose
    }

    /**
     * Builds six entries: four from withdrawCoinsRule indexes 0 to 3, then one novice item added
     * twice. A rule that is missing gives coins 0 and cash 0. With two rules, items 3 and 4 both
     * show 0.
     */
    private fun generateList(): List<WithdrawItem> {
        val config = TaskManager.Defaults.config()
        val money1 = config.withdrawCoinsRule.firstOrNull()?.coins
        val money1Amount = config.withdrawCoinsRule.firstOrNull()?.amount
        val money2 = config.withdrawCoinsRule.getOrNull(1)?.coins
        val money2Amount = config.withdrawCoinsRule.getOrNull(1)?.amount
        val money3 = config.withdrawCoinsRule.getOrNull(2)?.coins
        val money3Amount = config.withdrawCoinsRule.getOrNull(2)?.amount
        val money4 = config.withdrawCoinsRule.getOrNull(3)?.coins
        val money4Amount = config.withdrawCoinsRule.getOrNull(3)?.amount
        val item1 = WithdrawItem(
            desc = StringDecoder.decrypt("提看可过奏看字"),
            coins = money1 ?: 0,
            cash = money1Amount?.amount ?: 0,
            tagText = StringDecoder.decrypt("点线满"),
        )
        val item2 = WithdrawItem(
            desc = StringDecoder.decrypt("提看可过奏看字"),
            coins = money2 ?: 0,
            cash = money2Amount?.amount ?: 0,
            tagText = StringDecoder.decrypt("深见对问"),
        )
        val item3 = WithdrawItem(
            desc = StringDecoder.decrypt("提看可过奏看字"),
            coins = money3 ?: 0,
            cash = money3Amount?.amount ?: 0,
            tagText = StringDecoder.decrypt(""),
        )
        val item4 = WithdrawItem(
            desc = StringDecoder.decrypt("水矿车银看参将万"),
            coins = money4 ?: 0,
            cash = money4Amount?.amount ?: 0,
            tagText = StringDecoder.decrypt(""),
        )
        val item5 = WithdrawItem(
            desc = StringDecoder.decrypt("提看可过奏看字"),
            coins = 0,
            cash = 0,
            tagText = StringDecoder.decrypt("点线满"),
            fakeNovice = if (NOVICE_TYPE == 2 && (LocalConfig.get(V2_FAKE_NOVICE_COUNT) < MAX_COUNT)) true else false
        )
        val item6 = WithdrawItem(
            desc = StringDecoder.decrypt("提看可过奏看字"),
            coins = 0,
            cash = 0,
            tagText = StringDecoder.decrypt(""),
            fakeNovice = if (NOVICE_TYPE == 1 && (LocalConfig.get(NOVICE_COUNT) < MAX_COUNT)) true else false
        )
        // item6 is used when NOVICE_TYPE is 1, otherwise item5. The same instance fills positions
        // 4 and 5.
        var noviceItem = item5
        if (NOVICE_TYPE == 1) {
            noviceItem = item6
        }
        return listOf(
            item1,
            item2,
            item3,
            item4,
            noviceItem,
            noviceItem
        )
    }

    private class WithdrawResultCallback(private val fragment: CoinRewardDialogFragment) : WithdrawItemCallback2 {
        /**
         * SUCCESS dismisses the dialog and shows a cash task. Any other code dismisses and logs.
         */
        override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            Analytics.EventTracker.trackWithdraw(StringDecoder.decrypt("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                fragment.requestDismiss()

                fragment.activity?.let {
                    val config = TaskManager.Defaults.config()
                    // The cash is divided by the configured rate and rounded to one decimal. For
                    // example, cash 300 at rate 100 gives 3.0.
                    val coinAmount = (withdrawItemData.cash.toFloat() / config.rate).roundCoinValue(1)
                    val fragment = createCashTask("$coinAmount")
                    fragment.show(it.supportFragmentManager, StringDecoder.decrypt("", ""))
                }
                // Reads the adapter's current selection again, so the novice events are posted
                // only if that item is still fakeNovice.
                if (fragment.adapter.items[fragment.adapter.selectedPosition].fakeNovice) {
                    AdManager.preloadAd()
                    val rewardEvent = TaskRewardEvent("", 0)
                    ServiceLocator.getService(EventBus::class.java).post(TaskRewardEvent::class.java.name,
                        rewardEvent, 0)
                    val placeholder = WalletPlaceholder()
                    ServiceLocator.getService(EventBus::class.java).post(WalletPlaceholder::class.java.name,
                        placeholder, 0)
                }
            } else {
                Analytics.EventTracker.trackWithdraw(StringDecoder.decrypt("", ""))
                fragment.requestDismiss()
                AnalyticsLogger.logEvent("", "", AppContextHolder)
            }
        }
    }

    private class AdShowListener(private val fragment: CoinRewardDialogFragment) : AdLoadListener {
        /**
         * Shows the loaded ad inside adContainer, and the next steps go to a new AdRewardListener.
         */
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            Analytics.EventTracker.trackLoad(StringDecoder.decrypt("", ""))
            adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, AdRewardListener(fragment))
        }

        /**
         * A failed load ends the flow: the dialog is dismissed and the failure is logged.
         */
        override fun onAdFailed() {
            Analytics.EventTracker.trackLoad(StringDecoder.decrypt("", ""))
            fragment.requestDismiss()
            AnalyticsLogger.logEvent("", "", AppContextHolder)
        }

    }

    private class AdRewardListener(private val fragment: CoinRewardDialogFragment) : AdEventListener {
        override fun onAdShown() {
        }

        override fun onAdClicked() {
        }

        override fun onAdFailed(adError: AdError2) {
            fragment.requestDismiss()
            AnalyticsLogger.logEvent("", "", AppContextHolder)
        }

        /**
         * An ad response triggers the actual reward request, handing a fresh
         * WithdrawResultCallback to showRewardAd. That callback is not stored in currentCallback.
         */
        override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            Analytics.EventTracker.trackAdResponse(StringDecoder.decrypt("", ""))
            // Checks that the selection is inside the list. Otherwise it tracks, dismisses and
            // logs instead of indexing.
            if (fragment.adapter.selectedPosition < fragment.adapter.items.size) {
                val selectItem = fragment.adapter.items[fragment.adapter.selectedPosition]
                AdManager.showRewardAd(selectItem, WithdrawResultCallback(fragment))
            } else {
                Analytics.EventTracker.trackWithdraw(StringDecoder.decrypt("", ""))
                fragment.requestDismiss()
                AnalyticsLogger.logEvent("", "", AppContextHolder)
            }
        }
    }

    private class WechatConfirmListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm() {
            Analytics.EventTracker.trackConfirm(StringDecoder.decrypt("", ""))
            // The cast throws ClassCastException if the host activity is not a BaseDialogActivity.
            val hostActivity = dialog.requireActivity() as BaseDialogActivity
            WechatLoginHelper.sendAuthRequest(hostActivity)
            // On both confirm and cancel the dialog closes with dismissAllowingStateLoss, so it
            // can close even after state is saved.
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }
}
