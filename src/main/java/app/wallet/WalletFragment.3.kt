/*
 * Shows a wallet page with a balance header and a list of withdrawal items, and turns a selected
 * item into a withdrawal request. initializeUI wires pull-to-refresh and creates the adapter, then
 * fetches the balance and fills the list only once that balance arrives. A tap in the adapter
 * comes back through onItemSelected into requestWithdraw. When
 * WalletManager.AdManager.isTaskEnabled() is false the withdrawal is sent at once. Otherwise an ad
 * is loaded and shown through AppServices, and the withdrawal is sent only from its onAdResponse
 * callback, using the adapter's current selection; each failure path calls requestDismiss and
 * reports through AnalyticsLogger.
 */
package app.wallet

import ad.error.AdError2
import loader.AdSlotManager as AppServices
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.Analytics
import app.search.AnalyticsLogger
import app.search.IntentUris
import app.strings.Strings
import app.strings.Strings.Decryptor
import app.util.AppContextHolder

/**
 * Implements WithdrawItemCallback so the adapter it creates can hand taps back to this fragment.
 */
class WalletFragment : BaseBindingFragment<WalletPageBinding>(), WithdrawItemCallback {

    /**
     * Assigned in initializeUI and read later inside the ad callbacks for the selected item, so
     * nothing here may use it before initializeUI has run.
     */
    private lateinit var adapter: WalletListAdapter

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> WalletPageBinding
        get() = WalletPageBinding::inflate

    override fun initializeUI() {
        super.initializeUI()
        viewBinding.let {
            it.header.headerTitle.setTitle(Strings.Decryptor.decrypt("", ""))
            it.header.headerTitle.setBalanceClickListener { onBalanceClick() }
            // A pull only re-fetches the balance and clears the spinner in the callback; the item
            // list is not reloaded.
            it.refreshContainer.setOnRefreshListener {
                Analytics.EventTracker.trackRefresh(Decryptor.decrypt("", ""))
                WalletManager.BalanceManager.getBalance { balance ->
                    it.refreshContainer.isRefreshing = false
                    it.header.headerTitle.setBalance("$balance ${Decryptor.decrypt("", "")}")
                }
            }
            adapter = WalletListAdapter(requireContext(), this).also { adapter ->
                it.itemsRv.adapter = adapter

                Analytics.EventTracker.trackPageView(Decryptor.decrypt("", ""))
                // The spinner is turned on before the first fetch, and the list stays empty until
                // the balance callback fills it with WalletConfigUtil.items.
                it.refreshContainer.isRefreshing = true
                WalletManager.BalanceManager.getBalance { balance ->
                    it.refreshContainer.isRefreshing = false
                    it.header.headerTitle.setBalance("$balance ${Decryptor.decrypt("", "")}")
                    adapter.updateAll(WalletConfigUtil.items)
                }
            }
        }
    }

    override fun handleBackPressed(): Boolean {
        Analytics.EventTracker.trackBack(Decryptor.decrypt("", ""))
        return super.handleBackPressed()
    }

    private fun onBalanceClick() {
        // A balance tap does nothing when the app id equals MULTI_TASK_ID; otherwise it opens a
        // browser, if the fragment is still attached.
        if (WalletUtil.getAppId() != WalletUtil.MULTI_TASK_ID) {
            activity?.let {
                // The same string, built on top of the package name, goes both into the URI and
                // into the description passed to launchBrowser.
                val desc = it.packageName + Decryptor.decrypt("", "")
                UrlRedirector.launchBrowser(it, IntentUris.build("", desc), desc)
            }
        }
    }

    override fun onItemSelected(item: WithdrawItem) {
        requestWithdraw(item)
    }

    private fun requestWithdraw(item: WithdrawItem) {
        // With the task flag off there is no ad step, so the tapped item is withdrawn directly.
        if (!WalletManager.AdManager.isTaskEnabled()) {
            WalletManager.AdManager.requestWithdraw(item, WithdrawResultListener(this))
        } else {
            activity?.let {
                // If the fragment has no activity, nothing is loaded and only the report at the
                // end of this chain runs.
                AppServices.loadAd(item.adPlatformId, item.adId, Tracker.ArgumentChecker.checkArguments("", "", item.adPlatformName, "", "", "", "", "", app.task.util.Decryptor.decrypt("", "")), object : AppServices.AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        Analytics.EventTracker.trackAdResult(Decryptor.decrypt("", ""))
                        val ad = adFlyweight
                        ad.show3(requireActivity(), viewBinding.container, object : AdEventListener {
                            override fun onAdShown() {
                            }

                            override fun onAdClicked() {
                            }

                            override fun onAdFailed(adError: AdError2) {
                                requestDismiss()
                                AnalyticsLogger.report("", "", AppContextHolder.ToastUtil.instance)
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
                                // The value returned by this call is not used.
                                Tracker.ArgumentChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                Analytics.EventTracker.trackAdRequest(Decryptor.decrypt("", ""))
                                // A selection of -1 passes this check and is then mapped to index
                                // 0. For example, with 3 items, -1 picks item 0, 2 picks item 2,
                                // and 5 falls to the else branch, which dismisses and reports.
                                if (adapter.selectedPosition < adapter.items.size) {
                                    WalletManager.AdManager.requestWithdraw(
                                        adapter.items[adapter.selectedPosition.takeIf { it != -1 } ?: 0],
                                        WithdrawResultListener(this@WalletFragment)
                                    )
                                } else {
                                    Analytics.EventTracker.trackAdFallback(Decryptor.decrypt("", ""))
                                    requestDismiss()
                                    AnalyticsLogger.report("", "", AppContextHolder.ToastUtil.instance)
                                }
                            }
                        })
                    }

                    // The ad never loaded, so nothing was shown and no withdrawal is sent.
                    override fun onAdFailed() {
                        Analytics.EventTracker.trackAdResult(Decryptor.decrypt("", ""))
                        requestDismiss()
                        AnalyticsLogger.report("", "", AppContextHolder.ToastUtil.instance)
                    }
                })
            } ?: AnalyticsLogger.report("", "", AppContextHolder.ToastUtil.instance)
        }
    }
}
