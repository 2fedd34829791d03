/*
 * Shows a full-screen wallet screen with the coin balance, a grid of withdraw options and an ad
 * container. It routes claim taps into an empower prompt, a novice withdraw dialog, a claim flow
 * or an ad load. setUpViews wires the click listeners, event-bus observers for auth errors and
 * task rewards, and collectors for the cash balance and withdraw records. It then schedules an ad
 * load chosen by a WalletManager task flag and the channel. Every ad path asks AdLoader.instance
 * for a slot and, on load, calls showAdSized and show3 into binding.adContainer, while
 * getConfirmDialog's loading dialog is shown before some loads and dismissed when a load fails.
 */
package app.wallet

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.wallet.RewardAdEvents as AdListener
import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import app.databinding.ActivityCoinBinding
import app.error.AuthError
import app.error.WechatLoginHelper
import BradaNia.lifecycleScopeOf
import app.messages.TaskRewardEvent
import GarreVan.NoviceWalletDialog
import app.progress.LoadingDialog2
import revenue.RevenueTracker
import app.search.AnalyticsLogger
import sound.SoundManager
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastStyle as LogType
import app.util.setGone
import app.util.setVisible
import app.util.windowFocusFlow
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import app.webview.WebPageActivity
import app.wallet.WithdrawalActivity as WithdrawRecordActivity
import app.wallet.ConfirmDialog as EmpowerFragment
import app.wallet.ConfirmDialog.OnClickEmpowerListener as ConfirmDialogListener
import app.wallet.CoinState as WalletItem
import app.wallet.AdListener as RewardAdListener
import app.wallet.AdListener as ExitAdListener
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createController as createControllerDialog
import com.task.mobile.ui.core.getChannel
import com.task.mobile.ui.core.getChannel as getUserGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.EventBus
import viewmodel.ServiceLocator

/**
 * Implements WithdrawItemCallback so the adapter reports selections through
 * onWithdrawItemSelected, and DialogCallbacks so onConfirm and onCancel can close this dialog
 * through requestDismiss.
 */
class CoinRewardDialogFragment :
    BaseBindingDialogFragment<ActivityCoinBinding>(),
    WithdrawItemCallback,
    DialogCallbacks {
    /**
     * AppWidgetManager instance used to request pin widget.
     */
    private var appWidgetManager: AppWidgetManager? = null

    /**
     * Tracks whether the ad has already been shown once.
     */
    private var adShown = false

    /**
     * Lazily holds the loading dialog instance used by this dialog.
     */
    private val confirmDialogLazy: Lazy<LoadingDialog2> = lazy { LoadingDialog2() }

    /**
     * Lazily holds the adapter instance used by the recycler view.
     */
    private val adapterLazy: Lazy<WalletListAdapter> = lazy {
        // Passes this fragment as the selection callback; requireContext() means the adapter must
        // not be read before the fragment is attached, which the lazy holder defers until
        // setUpViews or a click first reads adapter.
        WalletListAdapter(requireContext(), this)
    }

    /**
     * Recycler view adapter instance used to render wallet options.
     */
    val adapter: WalletListAdapter get() = adapterLazy.value

    /**
     * Closes the dialog when the close button is tapped.
     */
    private fun onCloseClick(view: View) {
        // The state-loss-tolerant dismiss keeps a close tap after onSaveInstanceState from
        // throwing.
        dismissAllowingStateLoss()
    }

    /**
     * Opens the webpage activity when the share button is tapped.
     */
    private fun onShareClick(view: View) {
        WebPageActivity.launch(requireContext(), Strings.decode("", ""))
    }

    /**
     * Opens the withdraw record screen when the open button is tapped.
     */
    private fun onOpenClick(view: View) {
        startActivity(Intent(requireActivity(), WithdrawRecordActivity::class.java))
    }

    /**
     * Starts the activity login flow when the sync button is tapped.
     */
    private fun onSyncClick(view: View) {
        // The process lifecycle owner is passed as both owner arguments to lifecycleScopeOf,
        // rather than this fragment's own lifecycle.
        val owner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("",
            "",
            owner,
            owner).launch(Dispatchers.IO) {
            // launchCoinDialog runs on Dispatchers.IO inside that scope.
            launchCoinDialog()
        }
    }

    /**
     * Handles the claim button tap and triggers the matching wallet flow.
     */
    private fun onClaimClick(view: View) {
        // The banner flag gates a one-time empower prompt: when set, the prompt plays its sound,
        // shows ConfirmDialog, clears the flag and returns. The next tap then falls through to the
        // withdraw logic.
        if (WalletManager.isBannerEnabled()) {
            SoundManager.play(R.raw.empower_prompt)
            val empowerDialog = EmpowerFragment()
            empowerDialog.setEmpowerListener(object : ConfirmDialogListener {
                /**
                 * Handles the confirm callback from the empower dialog.
                 */
                override fun onConfirm() {
                    empowerDialog.dismissAllowingStateLoss()
                }
            })
            empowerDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            WalletManager.disableBanner()
            return
        }
        // The bounds check means an out-of-range selection, for example position 0 in an empty
        // list, makes the tap do nothing.
        if (adapter.selectedPosition < adapter.items.size) {
            if (adapter.items[adapter.selectedPosition].isFakeNovice || adapter.items[adapter.selectedPosition].isNovice) {
                val adCount = WalletManager.getAdCount()
                // For novice items, fewer than 5 watched ads (for example 3) opens the withdraw
                // dialog. From 5 on, the claim flow opens only when the balance reaches the first
                // wallet config's coin, remain is above 0 and canWithDraw is true; otherwise
                // NoviceWalletDialog shows the selected item.
                if (adCount < 5) {
                    showWithdrawDialog()
                } else {
                    // A null first config fails this test, because the let chain yields null,
                    // which is not equal to true.
                    if (WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true
                        && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                        && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                        showClaimDialog()
                        return
                    }
                    NoviceWalletDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                }
            } else if (WalletManager.cashAmountState.value >= adapter.items[adapter.selectedPosition].cash
                && adapter.items[adapter.selectedPosition].flag != null) {
                // Reached when the balance covers the selected item's cash and its flag is
                // non-null. For example, a balance of 300 against cash 200 with a flag claims,
                // while a balance of 100 drops to the ad branch below.
                showClaimDialog()
            } else {
                // requestHostBack runs before a slot 2000 ad is loaded into the ad container; a
                // failed load is ignored.
                requestHostBack()
                AdLoader.instance.loadAd(2000, adFallOutCallback = object : AdLoadListener {
                    /**
                     * Shows the loaded ad inside the ad container.
                     */
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        // Showing runs in the fragment's lifecycleScope, so the launch is
                        // cancelled once the fragment is destroyed.
                        lifecycleScope.launch {
                            AdLoader.instance.showAdSized(2000, 0, 0)
                            adFlyweight.show3(requireActivity(), binding.adContainer, object : AdListener {
                                override fun onAdClose() {
                                }

                                /**
                                 * Remembers that the ad was shown.
                                 */
                                override fun onAdShow() {
                                    // The claim-flow ad listener in showClaimDialog sets this same
                                    // flag.
                                    adShown = true
                                }

                                override fun onComplete() {
                                }

                                override fun onCoin() {
                                }

                                override fun onExit() {
                                }
                            })
                        }
                    }

                    /**
                     * Continues gracefully when ad load ends without an ad.
                     */
                    override fun onAdFailed() {
                    }
                }, coroutineScope = lifecycleScope)
            }
        }
    }

    /**
     * Dismisses the dialog.
     */
    override fun onConfirm() {
        requestDismiss()
    }

    override fun onRetry() {
        //keep empty
    }

    override fun onError() {
        //keep empty
    }

    /**
     * Dismisses the dialog and logs the event.
     */
    override fun onCancel() {
        // Unlike onConfirm, cancelling also writes an analytics log entry after the dismiss
        // request.
        requestDismiss()
        AnalyticsLogger.log("", "", LogType.DEFAULT)
    }

    /**
     * Handles the selection of a new withdraw option.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItem) {
        // Uses the same balance-and-flag test as the non-novice claim branch, so the withdraw view
        // is hidden exactly when a claim tap on this item would open the claim flow directly.
        if (WalletManager.cashAmountState.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            binding.withdrawView.setGone()
        } else {
            binding.withdrawView.setVisible()
        }
        // Redraws every row so the adapter's current selection is reflected across the grid.
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns the screen name of this dialog.
     */
    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    /**
     * Controls the dialog background dim amount.
     */
    override val dimAmount: Float get() {
        // With MATCH_PARENT width and height, a zero dim amount makes the dialog cover the screen
        // with no scrim behind it.
        return 0.0F
    }

    /**
     * Overrides the default dialog height.
     */
    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Overrides the default dialog width.
     */
    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Configures the view layout and default click behavior.
     */
    override fun setUpViews() {
        // Each time the ad container's window gains focus, WalletManager.showDialog receives this
        // fragment; a null adContainer gives a null flow and nothing is collected.
        lifecycleScope.launch {
            val flow = binding.adContainer?.windowFocusFlow
            flow?.collect {
                if (it) WalletManager.showDialog(this@CoinRewardDialogFragment)
            }
        }
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        // TYPE_BASE_APPLICATION makes the dialog's window an ordinary application window.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)

        // Slot 2000 is the same slot that the claim-path ad loads request.
        AdLoader.instance.showAdSized(2000, 0, 0)
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.shareButton.setOnClickListener { onShareClick(it) }
        binding.openButton.setOnClickListener { onOpenClick(it) }
        // Users whose group matches the decoded value see a progress bar capped at 7 and filled
        // with the day count; for example, a day count of 3 shows 3 of 7 and the text "3". Other
        // users get the group hidden and no sync listener.
        if (getUserGroup() == Strings.decode("", "")) {
            binding.progressGroup.setVisible()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserRepository.getDayCount()
            binding.progressText.text = UserRepository.getDayCount().toString()
            binding.syncButton.setOnClickListener { onSyncClick(it) }
        } else {
            binding.progressGroup.setGone()
        }
        val immediate = Dispatchers.Main.immediate
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // Auth errors posted under AuthError's class name are handled on Main.immediate while the
        // fragment is at least CREATED. For the matching channel, a confirm callback dismisses
        // this dialog and logs; otherwise no callback is passed.
        eventBus.observe(this, AuthError::class.java.name, Lifecycle.State.CREATED, immediate, false) { authError: AuthError ->
            if (getChannel() == Strings.decode("", "")) {
                // The cast requires the host activity to be a BaseDialogActivity; any other host
                // makes this line throw ClassCastException.
                WechatLoginHelper.onAuthResult(requireActivity() as BaseDialogActivity, authError, object : DialogCallbacks {
                    /**
                     * Dismisses the dialog and logs the event.
                     */
                    override fun onConfirm() {
                        requestDismiss()
                        AnalyticsLogger.log("", "", LogType.DEFAULT)
                    }

                    override fun onRetry() {
                    }

                    override fun onError() {
                    }
                })
            } else {
                WechatLoginHelper.onAuthResult(requireActivity() as BaseDialogActivity, authError, null)
            }
        }
        // Keeps coinText in step with the balance: the cash value is divided as a Float by the
        // task controller's progress, so 500 over 100 shows "5.0".
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect { earnings ->
                binding.coinText.text = (earnings.toFloat() / TaskManager.taskController.progress).toString()
            }
        }
        // Set once synchronously so the text is filled before the collector's first emission
        // arrives.
        binding.coinText.text =
            (WalletManager.cashAmountState.value.toFloat() / TaskManager.taskController.progress).toString()

        lifecycleScope.launchWhenCreated {
            // Shows every stored withdraw record's itemId joined with the default ", " separator,
            // and refreshes on each emission of the DAO flow.
            WithdrawDatabaseHolder.instance.getDao().getAllItems().collect { records ->
                binding.scrollName.text = records.joinToString { it.itemId }
            }
        }
        binding.recyclerView.adapter = adapter
        // The dimension is truncated to whole pixels, so 12.6 becomes 12, and the same value is
        // passed for both spacing arguments.
        val spacing = resources.getDimension(R.dimen.wallet_item_spacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                spacing,
                spacing,
                false
            )
        )
        binding.claimButton.setOnClickListener { onClaimClick(it) }
        // With the task flag set, the first matching channel waits 2 s and loads an exit ad with
        // retry false. The second shows the loading dialog, waits 1 s and loads a reward ad with
        // retry true, and any other channel shows the loading dialog, waits 1 s and loads an exit
        // ad with retry true.
        lifecycleScope.launch {
            if (WalletManager.isTaskEnabled()) {
                when {
                    getChannel() == Strings.decode("", "") -> {
                        delay(2000)
                        loadExitAd(false)
                    }

                    getChannel() == Strings.decode("", "") -> {
                        getConfirmDialog().show(
                            requireActivity().supportFragmentManager,
                            Strings.decode("", "")
                        )
                        delay(1000)
                        loadRewardAd(true)
                    }

                    else -> {
                        getConfirmDialog().show(
                            requireActivity().supportFragmentManager,
                            Strings.decode("", "")
                        )
                        delay(1000)
                        loadExitAd(true)
                    }
                }
                // Clearing the flag sends later openings to the else branch, which waits 1 s and
                // loads an exit ad with retry true without showing the loading dialog.
                WalletManager.disableTask()
            } else {
                delay(1000)
                loadExitAd(true)
            }
        }
        val rewardDispatcher = Dispatchers.Main.immediate
        val rewardEventBus = ServiceLocator.get(EventBus::class.java)
        // Task rewards posted while the fragment is at least STARTED replace coinText with the raw
        // reward number; the next balance emission overwrites it again.
        rewardEventBus.observe(this, TaskRewardEvent::class.java.name, Lifecycle.State.STARTED, rewardDispatcher, false) { event: TaskRewardEvent ->
            lifecycleScope.launch {
                animateCoins(event.taskReward)
            }
        }
    }


    /**
     * Requests pinning the wallet widget on supported launchers.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget() {
        // Names WalletWidgetProvider as the widget the launcher is asked to pin.
        val myAppWidgetProvider = ComponentName(requireActivity(), WalletWidgetProvider::class.java)

        // Uses the manager captured in setUpViews, so before setUpViews runs it is null and
        // nothing happens. enableCash is set after the request, which makes ActivityReadyConsumer
        // skip asking again.
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(requireActivity()).requestPinAppWidget(myAppWidgetProvider, null, null)
            WalletManager.enableCash()
        }
    }

    /**
     * Returns the lazily created loading dialog.
     */
    fun getConfirmDialog(): LoadingDialog2 {
        return confirmDialogLazy.value
    }

    /**
     * Shows the given coin amount once the dialog is resumed.
     */
    fun animateCoins(coinNum: Int) {
        // launchWhenResumed suspends the write until RESUMED, so a reward that arrives while the
        // fragment is only STARTED appears once it resumes.
        lifecycleScope.launchWhenResumed {
            binding.coinText.text = coinNum.toString()
        }
    }

    /**
     * Loads a reward ad and shows it inside the ad container.
     */
    fun loadRewardAd(retry: Boolean) {
        // The slot is RevenueTracker.pendingSlot when present, otherwise 1020; for example, a null
        // pending slot loads 1020.
        AdLoader.instance.loadAd(
            (RevenueTracker.pendingSlot ?: 1020).toInt(),
            adFallOutCallback = object : AdLoadListener {
                /**
                 * Shows the loaded ad inside the ad container.
                 */
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // The retry flag and this fragment are handed to RewardAdListener, which
                    // reacts to the ad's events.
                    AdLoader.instance.showAdSized(1020, 0, 0)
                    adFlyweight.show3(
                        requireActivity(),
                        binding.adContainer,
                        RewardAdListener(this@CoinRewardDialogFragment, retry)
                    )
                }

                /**
                 * Dismisses the loading dialog when no ad could be loaded.
                 */
                override fun onAdFailed() {
                    // Closes the loading dialog shown before the load, so it does not stay up when
                    // no ad arrives.
                    getConfirmDialog().dismissAllowingStateLoss()
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    /**
     * Shows the wallet dialog.
     */
    fun showWithdrawDialog() {
        // The withdraw sound plays only once, because the coin flag is cleared right after it
        // plays.
        if (WalletManager.isCoinEnabled()) {
            SoundManager.play(R.raw.withdraw_prompt)
            WalletManager.disableCoin()
        }
        // The first wallet config is passed as JSON under a decoded key; a null config stores the
        // string "null" through toString on null.
        val walletDialog = createControllerDialog()
        walletDialog.arguments = Bundle().apply {
            putString(Strings.decode("", ""), WalletManager.getFirstWalletConfig()?.entryToJson().toString())
        }
        walletDialog.controller = object : WalletItemCallback {
            /**
             * Handles wallet item selection.
             */
            override fun onWalletItemSelected(walletItemData: WalletItem?) {
                // Applies the same claim test as the novice branch of onClaimClick, so a null
                // config also falls through to NoviceWalletDialog.
                if (WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true
                    && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                    && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                ) {
                    showClaimDialog()
                    return
                }
                // Uses the withdraw dialog's child fragment manager so the novice dialog is
                // stacked on top of it.
                NoviceWalletDialog.show(
                    walletDialog.childFragmentManager,
                    adapter.items[adapter.selectedPosition]
                )
            }

        }
        walletDialog.setDismissListener(object : DismissListener {
            /**
             * Loads the exit ad when fewer than five ads have been watched.
             */
            override fun onDismiss(activity: FragmentActivity) {
                // Closing the withdraw dialog loads an exit ad with retry false only below 5
                // watched ads: a count of 4 loads one, a count of 5 does not.
                val adCount = WalletManager.getAdCount()
                if (adCount < 5) {
                    loadExitAd(false)
                }
            }
        })
        walletDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
    }

    /**
     * Loads an ad and shows it inside the ad container while the activity is available.
     */
    fun loadExitAd(retry: Boolean) {
        AdLoader.instance.loadAd(
            1020,
            adFallOutCallback = object : AdLoadListener {
                /**
                 * Shows the loaded ad inside the ad container.
                 */
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    AdLoader.instance.showAdSized(1020, 0, 0)
                    // activity?.run skips showing the ad when the fragment is no longer attached
                    // by the time it loads.
                    activity?.run {
                        adFlyweight.show3(
                            this,
                            binding.adContainer,
                            ExitAdListener(this@CoinRewardDialogFragment, retry)
                        )
                    }
                }

                /**
                 * Dismisses the loading dialog when no ad could be loaded.
                 */
                override fun onAdFailed() {
                    // Dismisses the shared loading dialog that the setUpViews schedule shows
                    // before some exit-ad loads.
                    getConfirmDialog().dismissAllowingStateLoss()
                }
            },
            coroutineScope = lifecycleScope
        )
    }

    /**
     * Creates the wallet dialog view binding.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityCoinBinding {
        // Passing false leaves attaching the inflated root to the dialog fragment's own view
        // handling.
        return ActivityCoinBinding.inflate(inflater, container, false)
    }

    /**
     * Shows the claim flow for logged-in users, otherwise the empower dialog.
     */
    fun showClaimDialog() {
        // Logged-in users get a hint and a LoadingDialog, and a slot 2000 ad is loaded only after
        // that dialog is dismissed; other users get the empower ConfirmDialog instead.
        Analytics.trackDialogShow(Strings.decode("", ""))
        if (UserRepository.isLoggedIn()) {
            showHintDialog(Strings.decode("", ""))
            val dismissListener = object : DismissListener {
                /**
                 * Loads an ad once the loading dialog is dismissed.
                 */
                override fun onDismiss(activity: FragmentActivity) {
                    Analytics.trackDialogDismiss(Strings.decode("", ""))
                    AdLoader.instance.loadAd(
                        2000,
                        adFallOutCallback = object : AdLoadListener {
                            /**
                             * Shows the loaded ad inside the ad container.
                             */
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                lifecycleScope.launch {
                                    AdLoader.instance.showAdSized(2000, 0, 0)
                                    adFlyweight.show3(
                                        requireActivity(),
                                        binding.adContainer,
                                        object : AdListener {
                                            override fun onAdClose() {
                                            }

                                            /**
                                             * Remembers that the ad was shown.
                                             */
                                            override fun onAdShow() {
                                                adShown = true
                                            }

                                            override fun onComplete() {
                                            }

                                            override fun onCoin() {
                                            }

                                            override fun onExit() {
                                            }
                                        }
                                    )
                                }
                            }

                            /**
                             * Continues gracefully when ad load ends without an ad.
                             */
                            override fun onAdFailed() {
                            }
                        },
                        coroutineScope = lifecycleScope
                    )
                }
            }
            // A new LoadingDialog, separate from the lazily held LoadingDialog2, is created on
            // each call and shown in this fragment's child fragment manager.
            val loadingDialog = LoadingDialog()
            loadingDialog.dismissListener = dismissListener
            loadingDialog.show(childFragmentManager, Strings.decode("", ""))
            // Runs right after the loading dialog is shown, before its dismissal triggers the ad
            // load.
            AdLoader.instance.showAdSized(2000, 0, 0)
        } else {
            val empowerDialog = EmpowerFragment()
            empowerDialog.setEmpowerListener(object : ConfirmDialogListener {
                /**
                 * Handles the confirm callback from the empower dialog.
                 */
                override fun onConfirm() {
                    empowerDialog.dismissAllowingStateLoss()
                }
            })
            // Shown in the activity's fragment manager, so it is not nested under this dialog.
            empowerDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        // The qualified super call runs BaseBindingDialogFragment's dismiss handling before the
        // event is posted.
        super<BaseBindingDialogFragment>.onDismiss(dialog)
        val flagInfo = WalletFlagInfo("")
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // Every dismissal, from any path, posts a WalletFlagInfo on the bus under its class name
        // for its observers.
        eventBus.post(WalletFlagInfo::class.java.name, flagInfo, 0L)
    }

    /**
     * Once the countdown dialog is gone, asks to pin the wallet widget unless cash is already enabled.
     */
    class ActivityReadyConsumer(private val owner: CoinRewardDialogFragment) : DismissListener {
        /**
         * Carries requestPinWidget's API 26 requirement; because requestPinWidget enables cash
         * after a supported request, later dismissals skip the prompt.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onDismiss(activity: FragmentActivity) {
            if (!WalletManager.isCashEnabled()) {
                owner.requestPinWidget()
            }
        }
    }

    companion object {
        /**
        * Creates the dialog with the required arguments.
        */
        fun newInstance(isNovice:Boolean = false) = CoinRewardDialogFragment().apply {
            // Stores the novice flag under a decoded key; for example, newInstance() stores false.
            arguments = Bundle().apply {
                putBoolean(Strings.decode("", ""), isNovice)
            }
        }
    }
}
