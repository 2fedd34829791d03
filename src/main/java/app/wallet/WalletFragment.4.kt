/*
 * Shows a full-screen, undimmed wallet dialog with the user's coin balance, a grid of withdrawal
 * options and an optional coin-progress panel, and sends withdrawal taps into login, confirmation,
 * reward and ad flows. setUpViews wires the click handlers, subscribes to balance flows and
 * event-bus messages, and then either resumes a pending withdrawal or schedules an ad two seconds
 * later. Selecting a grid item updates the status row through onWithdrawItemSelected. The arrow
 * then routes the selected item through handleAdvancedClicked, whose branches read WalletManager
 * state such as the cash amount, the ad count and the first wallet config. Ad loads pass
 * lifecycleScope as their coroutine scope and render into adContainer.
 */
package app.wallet

import ad.loader.AdLoadListener as AdListener
import loader.AdSlotManager as AdLoader
import ad.cache.FlyweightAd
import app.analytics.EventTracker
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity as BaseActivity
import app.base.BaseBindingDialogFragment
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.getChannel
import databinding.WalletBinding
import app.error.AuthError as AppError
import app.error.WechatLoginHelper as AuthError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.search.AnalyticsLogger
import app.messages.TaskRewardEvent
import app.progress.LoadingDialog2
import sound.SoundManager as SoundPlayer
import app.strings.Strings as Decoder
import ZenvoTro.TaskManager
import app.util.ToastStyle as LogType
import app.util.setGone
import app.util.setVisible
import app.util.windowFocusFlow
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.webview.WebPageActivity as WebActivity
import GarreVan.NoviceWalletDialog as WithdrawConfirmDialog
import app.wallet.ConfirmDialog as WechatStateDialog
import app.wallet.WalletV2Adapter as WithdrawAdapter

class WalletFragment : BaseBindingDialogFragment<WalletBinding>(), WithdrawItemCallback,
    DialogCallbacks {

    /**
     * Assigned in setUpViews and read only by showWidgetPin. While it is still null, the support
     * check there evaluates to false and nothing is pinned.
     */
    var appWidgetManager: AppWidgetManager? = null

    /**
     * Lazy so that no instance exists until first use. It is only touched when an ad load in
     * showAd fails, where it is dismissed.
     */
    val dialogHolder: LoadingDialog2 by lazy { LoadingDialog2() }

    /**
     * Lazy because requireActivity needs the fragment to be attached. It is first read in
     * setUpViews. It receives this fragment, which implements WithdrawItemCallback.
     */
    val adapter: WithdrawAdapter by lazy { WithdrawAdapter(requireActivity(), this) }

    /**
     * Width and height both MATCH_PARENT with a dimAmount of 0 make the dialog fill the window
     * without darkening what lies behind it.
     */
    override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val dimAmount: Float = 0F

    /**
     * Public alias for requestDismiss.
     */
    fun finish() {
        requestDismiss()
    }

    /**
     * A selected position of -1 means no item is chosen, and the click only logs an event. With
     * cash delay enabled, the reward dialog opens only through the state dialog's empower
     * listener. startObservers runs right after show, without waiting for that listener.
     */
    private fun handleAdvancedClicked() {
        if (adapter.getSelectedPosition() != -1) {
            if (WalletManager.isCashDelayEnabled) {
                SoundPlayer.play(R.raw.Ann601n8nAn)
                val dialog = WechatStateDialog()
                dialog.setEmpowerListener {
                    showWithdraw()
                }
                dialog.show(
                    requireActivity().supportFragmentManager,
                    Decoder.decrypt("", "")
                )

                WalletManager.startObservers()
            } else {
                // Guards against a stale selection that is no longer inside items. When the index
                // is out of range, the click does nothing.
                if (adapter.getSelectedPosition() < adapter.items.size) {
                    val data = adapter.items[adapter.getSelectedPosition()]
                    if (data.isFakeNovice || data.isNovice) {
                        // Five or more ads leads to the eligibility check, and fewer leads to the
                        // reward dialog. For example, a count of 4 calls showWithdraw.
                        if (WalletManager.getAdCount() >= 5) {
                            // Eligible advanced withdrawals go straight to the local dialog
                            if (WalletManager.getFirstWalletConfig()
                                    ?.let { WalletManager.cashAmountState.value >= it.coin } == true &&
                                (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                                WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                            ) {
                                showLocalDialog()
                                return
                            }
                            // Reached when the first wallet config is missing, the balance is
                            // below its coin, remain is 0 or less, or canWithDraw is not true. A
                            // null config fails all three checks.
                            WithdrawConfirmDialog.show(
                                requireActivity().supportFragmentManager,
                                adapter.items[adapter.getSelectedPosition()]
                            )
                        } else {
                            showWithdraw()
                        }
                    } else if (WalletManager.cashAmountState.value >= data.cash && data.flag != null) {
                        showLocalDialog()
                    } else {
                        showHintDialog()
                        // requestDismiss runs whether the ad loads or fails. On success it runs
                        // before the ad is shown into adContainer.
                        AdLoader.instance.loadAd(
                            2000,
                            adFallOutCallback = object : AdListener {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    requestDismiss()
                                    adFlyweight.show(requireActivity(), binding.adContainer) {}
                                }

                                override fun onAdFailed() {
                                    requestDismiss()
                                }
                            },
                            coroutineScope = lifecycleScope
                        )
                    }
                }
            }
        } else {
            AnalyticsLogger.logEvent("", "", LogType.NORMAL)
        }
    }

    /**
     * The AppError observer casts the host activity to BaseActivity, so this fragment must be
     * hosted by one.
     */
    override fun setUpViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow
                ?.collect {
                    applyStatusColor(isFocused = it)
                }
        }
        AdLoader.instance.prefetchAd(2000)
        binding.btnClose.setOnClickListener { handleCloseClicked() }
        binding.btnHelp.setOnClickListener { handleHelpClicked() }
        binding.btnHistory.setOnClickListener { handleHistoryClicked() }
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            AppError::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { error: AppError ->
            AuthError.onAuthResult(requireActivity() as BaseActivity, error, this@WalletFragment)
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect {

            }
        }
        // Written once, from the cash amount divided as a float by TaskManager.progress. For
        // example, 500 over 100 shows "5.0". The flows below write tvCoinNum, not this view.
        binding.tvCoinCount.text =
            (WalletManager.cashAmountState.value.toFloat() / TaskManager.progress).toString()
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.instance.coinsFlow()
                .collect {
                    updateCoinNum(it)
                }
        }
        binding.rvRewards.adapter = adapter
        val spacing = resources.getDimension(R.dimen.AAyy8y66yy).toInt()
        binding.rvRewards.addItemDecoration(
            GridSpacingItemDecoration(2, spacing, spacing, false)
        )
        binding.ivArrow.setOnClickListener {
            handleAdvancedClicked()
        }
        // The withdrawing flag is set by showWithdraw through markWithdrawing. Clearing it here
        // means the reward dialog is resumed only on this one setup. Otherwise the delayed showAd
        // is cancelled if lifecycleScope ends within the two seconds.
        if (WalletManager.isWithdrawing()) {
            showWithdraw()
            WalletManager.clearWithdrawing()
        } else {
            lifecycleScope.launch {
                delay(2_000L)
                showAd(false)
            }
        }
        setupCoinProgress()
        // Observed from STARTED. Each event launches a coroutine that writes the event's
        // taskReward into tvCoinNum.
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskRewardEvent ->
            lifecycleScope.launch {
                updateCoinsCountFlow(event)
            }
        }
    }

    /**
     * Shows the hint dialog and then loads an ad. Both outcomes call requestDismiss, and a failure
     * also logs an event.
     */
    fun handleCallBack() {
        EventTracker.trackEvent(Decoder.decrypt("", ""))
        showHintDialog()
        AdLoader.instance.loadAd(
            2000,
            adFallOutCallback = object : AdListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // The activity is taken before requestDismiss, so the show call does not ask
                    // the fragment for it after dismissal has been requested.
                    val activity = requireActivity()
                    requestDismiss()
                    adFlyweight.show(activity, binding.adContainer) {}
                }

                override fun onAdFailed() {
                    requestDismiss()
                    AnalyticsLogger.logEvent("", "", LogType.NORMAL)
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WalletBinding =
        WalletBinding.inflate(inflater, container, false)

    /**
     * For a logged-in user, an ad is loaded only when the LoadingDialog is dismissed. The prefetch
     * right after show gives that later load a head start. A failed load is ignored.
     */
    fun showLocalDialog() {
        EventTracker.trackEvent(Decoder.decrypt("", ""))
        if (UserRepository.isLoggedIn()) {
            showHintDialog(Decoder.decrypt("", ""))
            val listener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    EventTracker.trackDismiss(Decoder.decrypt("", ""))
                    AdLoader.instance.loadAd(
                        2000,
                        adFallOutCallback = object : AdListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                adFlyweight.show(requireActivity(), binding.adContainer) {}
                            }

                            override fun onAdFailed() {
                            }
                        },
                        coroutineScope = lifecycleScope
                    )
                }
            }
            val dialog = LoadingDialog()
            dialog.dismissListener = listener
            dialog.show(requireActivity().supportFragmentManager, Decoder.decrypt("", ""))
            AdLoader.instance.prefetchAd(2000)
        } else {
            // For a user who is not logged in, the empower listener only closes the state dialog
            // and starts no withdrawal.
            val dialog = WechatStateDialog()
            dialog.setEmpowerListener {
                dialog.dismissAllowingStateLoss()
            }
            dialog.show(
                requireActivity().supportFragmentManager,
                Decoder.decrypt("", "")
            )
        }
    }

    private fun handleCloseClicked() {
        // Allowing state loss lets the close button work even after the fragment's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun handleHelpClicked() {
        WebActivity.start(requireActivity(), Decoder.decrypt("", ""))
    }

    private fun handleHistoryClicked() {
        startActivity(Intent(requireActivity(), WithdrawalActivity::class.java))
    }

    private fun handleRefreshClicked() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * When the balance is short, the shortfall is shown as cents divided by 100. For example, an
     * item cash of 1500 against a balance of 1000 appends 5.0. notifyDataSetChanged rebinds every
     * row, then the progress layout is revealed and the arrow image is swapped.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItem) {
        if (WalletManager.cashAmountState.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.ivStatus.setImageResource(R.drawable.JJa5aaaa963)
            binding.tvStatus.text = Decoder.decrypt("", "")
            binding.tvStatus.setTextColor(Color.parseColor(Decoder.decrypt("", "")))
        } else {
            binding.ivStatus.setImageResource(R.drawable.JJ5jj183jjj)
            binding.tvStatus.setTextColor(Color.parseColor(Decoder.decrypt("", "")))
            binding.tvStatus.text = Decoder.decrypt(
                "",
                ""
            ) + (withdrawItemData.cash - WalletManager.cashAmountState.value) / 100F
        }
        adapter.notifyDataSetChanged()
        binding.layoutProgress.setVisible()
        binding.ivArrow.setImageResource(R.drawable.E871f2Effff)
    }

    fun initData() {

    }

    fun initObservers() {

    }

    /**
     * requestPinAppWidget requires API 26. It only asks the launcher, and with null callbacks no
     * result comes back. enableCash therefore runs whether or not the user accepts the pin.
     */
    @RequiresApi(26)
    fun showWidgetPin() {
        val mWidgetProvider = ComponentName(requireActivity(), WalletWidgetProvider::class.java)

        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(requireActivity())
                .requestPinAppWidget(mWidgetProvider, null, null)
            WalletManager.enableCash()
        }
    }

    override fun getScreenName(): String {
        return Decoder.decrypt("", "")
    }

    /**
     * launchWhenResumed holds the update until the fragment is resumed. It is cancelled if the
     * lifecycle is destroyed first.
     */
    fun animateCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            animateCount(coinNum)
        }
    }

    /**
     * The bar's max is 7 and its progress is the ecpm level, which ProgressBar clamps to that max.
     * The text shows the raw level, so a level of 9 gives a full bar labelled 9.
     */
    fun setupCoinProgress() {
        if (WalletManager.isCashEnabled()) {
            binding.layoutCoinProgress.setVisible()
            binding.pbCoin.max = 7
            binding.pbCoin.progress = UserRepository.getEcpmLevel()
            binding.tvCoinNum.text = UserRepository.getEcpmLevel().toString()
            binding.btnCoin.setOnClickListener {
                handleRefreshClicked()
            }
        } else {
            binding.layoutCoinProgress.setGone()
        }
    }

    /**
     * When advanced mode is on, markWithdrawing lets the next setUpViews reopen this flow. If the
     * first wallet config is null, the safe call yields null, and toString stores the text "null"
     * in the bundle.
     */
    fun showWithdraw() {
        with(WalletManager) {
            if (isAdvancedEnabled) {
                SoundPlayer.play(R.raw.AApp397p8pp)
                markWithdrawing()
            }
        }
        val dialog = RewardDialogFragment()
        val bundle = Bundle()
        bundle.putString(
            Decoder.decrypt("", ""),
            WalletManager.getFirstWalletConfig()?.entryToJson().toString()
        )
        dialog.arguments = bundle
        dialog.controller = object : WalletItemCallback {
            override fun onWalletItemSelected(walletItemData: CoinState?) {
                if (WalletManager.getFirstWalletConfig()
                        ?.let { WalletManager.cashAmountState.value >= it.coin } == true &&
                    (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                    WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                ) {
                    showLocalDialog()
                    return
                }
                // The confirm dialog is attached to the reward dialog's child manager, so it
                // belongs to that dialog. When nothing is selected, it falls back to index 0.
                WithdrawConfirmDialog.show(
                    dialog.childFragmentManager,
                    adapter.items[if (adapter.getSelectedPosition() != -1) adapter.getSelectedPosition() else 0]
                )
            }
        }
        // Closing the reward dialog loads a non-user ad, so the fragment is not dismissed once
        // that ad finishes.
        dialog.dismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                showAd(false)
            }
        }
        dialog.show(requireActivity().supportFragmentManager, Decoder.decrypt("", ""))
    }

    fun showAd(fromUser: Boolean) {
        // On the matching channel, 1022 is used only while the task is enabled. disableTask runs
        // on every such call, so the next call gets 1020 unless something re-enables the task.
        val placementId = if (getChannel() != Decoder.decrypt("", "")) {
            1020
        } else {
            val id = if (WalletManager.isTaskEnabled()) 1022 else 1020
            WalletManager.disableTask()
            id
        }
        AdLoader.instance.loadAd(
            placementId,
            adFallOutCallback = object : AdListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // Prefetches placement 1020 for the next showAd before displaying the current
                    // ad.
                    AdLoader.instance.prefetchAd(1020)
                    // The completion callback dismisses this fragment only for user-initiated
                    // calls. Every call shown in this class passes false.
                    adFlyweight.show(requireActivity(), binding.adContainer) {
                        if (fromUser) {
                            requestDismiss()
                        }
                    }
                }

                override fun onAdFailed() {
                    // On failure only dialogHolder is dismissed, and the wallet stays open.
                    dialogHolder.dismissAllowingStateLoss()
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    /**
     * Dismisses the fragment and then logs an event.
     */
    override fun onCancel() {
        requestDismiss()
        AnalyticsLogger.logEvent("", "", LogType.NORMAL)
    }

    /**
     * Despite the name, this only toggles whether tvStatus is enabled, following window focus on
     * adContainer.
     */
    private fun applyStatusColor(isFocused: Boolean) {
        binding.tvStatus.setEnabled(isFocused)
    }

    private suspend fun updateCoinsCountFlow(event: TaskRewardEvent) {
        animateCount(event.taskReward)
    }

    /**
     * Marked suspend but never suspends. It sets tvCoinNum directly.
     */
    private suspend fun animateCount(coinsCount: Int) {
        binding.tvCoinNum.text = coinsCount.toString()
    }

    /**
     * Writes the same view as animateCount, so whichever source writes last sets the shown number.
     */
    private fun updateCoinNum(count: Int) {
        binding.tvCoinNum.text = "${count.toString()}"
    }
}
