package app.wallet

import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import ad.cache.FlyweightAd
import app.analytics.Analytics
import sound.SoundManager as SoundPlayer
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import app.base.ConfigRepository as ConfigManager
import app.databinding.ActivityWalletBinding
import app.error.AuthError
import app.error.WechatLoginHelper
import app.launch.SplashViewModel
import BradaNia.lifecycleScopeOf
import GarreVan.NoviceWalletDialog
import app.progress.LoadingDialog2
import app.search.AnalyticsLogger
import app.strings.Strings
import app.messages.TaskRewardEvent
import app.window.WindowUtils
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import app.util.AppContextHolder
import app.util.ViewUtils
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.webview.WebPageActivity as WebActivity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.task.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.WalletListAdapter as CoinAdapter
import app.wallet.ConfirmDialog as EmpowerFragment

/**
 * Wallet screen that shows the coin balance, a two-column grid of withdraw items read from the
 * database, and a withdraw button whose click branches between dialogs, ad loads and a reward flow
 * based on WalletManager flags and the selected item. The activity is itself the
 * WithdrawItemCallback and DialogCallbacks target, so item selection and confirm-dialog buttons
 * come back into onWithdrawItemSelected, onConfirm and onCancel.
 */
class WalletActivity : BaseDialogActivity(),
    WithdrawItemCallback, DialogCallbacks {
    private val splashViewModel: SplashViewModel by viewModels()
    /**
     * Assigned in initViews; requestPinWidget does nothing while it is still null.
     */
    var appWidgetManager: AppWidgetManager? = null

    /**
     * Inflated once on first access; viewBinding returns this same instance, so every view
     * reference in the class points at one inflated layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWalletBinding.inflate(layoutInflater)
    }
    /**
     * Within this class it is only touched by loadAd's failure path, which calls
     * dismissAllowingStateLoss on it.
     */
    val rewardDialog by lazy { LoadingDialog2() }
    /**
     * Both constructor arguments are this activity, which implements WithdrawItemCallback.
     */
    val itemAdapter by lazy { CoinAdapter(this, this) }
    override val viewBinding: ActivityWalletBinding get() {
        return binding
    }

    override val viewModel: SplashViewModel get() {
        return splashViewModel
    }

    override val screenName: String get() {
        return Strings.decrypt("", "")
    }

    override fun initViews() {
        WindowUtils.setStatusBarDark(this, true)
        (viewBinding.backButton.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.wallet_back_margin).toInt(),
            (resources.getDimension(R.dimen.wallet_back_margin) + WindowUtils.getStatusBarHeight(this)).toInt(),
            0,
            0
        )
        appWidgetManager = AppWidgetManager.getInstance(this)
        // Prefetching slot 2000 lets the later loadAd(2000) calls in onWithdrawClick,
        // showInterstitialAd and showRewardDialog find an ad that is already loading or loaded.
        AdManager.instance.prefetchAd(2000)

        viewBinding.backButton.setOnClickListener {
            this.finish()
        }

        viewBinding.helpButton.setOnClickListener {
            WebActivity.start(this, Strings.decrypt("", ""))
        }

        viewBinding.historyButton.setOnClickListener {
            val intent = Intent(this@WalletActivity, WithdrawalActivity::class.java)
            startActivity(intent)
        }

        // Subscribes by class name to AuthError events while the activity is at least CREATED,
        // delivered on the main dispatcher; each event goes to the login helper together with this
        // activity.
        ServiceLocator.get<EventBus>().observe<AuthError>(
            this,
            AuthError::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            WechatLoginHelper.onAuthResult(this, it, this)
        }

        // Collects the cash amount for as long as the activity lives and rewrites coinText on each
        // emission by dividing the raw amount by coinRate; for example 5000 with a rate of 10000
        // shows 0.5.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect {
                viewBinding.coinText.text =
                    (it.toFloat() / ConfigManager.getConfig().coinRate()).toString()
            }
        }
        // Fills the label from the current value right away, so it is not blank before the first
        // collection runs.
        viewBinding.coinText.text =
            (WalletManager.cashAmountState.value.toFloat() / ConfigManager.getConfig().coinRate()).toString()
        // Each list the DAO emits is passed to a new SortedItemsCollector, which sorts it and
        // refreshes the adapter.
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.getDao().getAllItems().collect {
                SortedItemsCollector(this@WalletActivity).emit(it)
            }
        }
        viewBinding.recycler.adapter = itemAdapter
        viewBinding.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.wallet_item_spacing).toInt(),
                resources.getDimension(R.dimen.wallet_item_spacing).toInt(),
                false
            )
        )

        viewBinding.withdrawButton.setOnClickListener {
            onWithdrawClick()
        }

        // A pending withdrawal flag, set by markWithdrawing in showWithdrawDialog, reopens the
        // withdraw dialog and is then cleared so it reopens only once; otherwise an ad from slot
        // 1020 is shown after two seconds.
        if (WalletManager.isWithdrawing()) {
            showWithdrawDialog()
            WalletManager.clearWithdrawing()
        } else {
            // The delay runs in lifecycleScope, so leaving the screen within two seconds cancels
            // it and loadAd is never reached.
            lifecycleScope.launch {
                delay(2000)
                loadAd(false)
            }

        }
        updateProgress()

        // Task reward events are received only while STARTED; each one launches showCoinReward,
        // which then waits until RESUMED before showing anything.
        ServiceLocator.get<EventBus>().observe<TaskRewardEvent>(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            lifecycleScope.launch {
                showCoinReward(it.taskReward)
            }
        }
    }

    /**
     * Dismisses the default dialog and logs an analytics event; onConfirm only dismisses.
     */
    override fun onCancel() {
        dismissDefaultDialog()
        AnalyticsLogger.trackEvent("", "", AppContextHolder.instance)
    }

    /**
     * The item counts as available only when the balance covers item.cash and item.flag is
     * non-null. Otherwise the text ends with the shortfall divided by 100; for example cash 300
     * and a balance of 120 append 1.8. In both cases the adapter is redrawn, the tip layout shown
     * and the button image set.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItem) {
        WalletManager.apply {
            if (cashAmountState.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
                viewBinding.cashVisible.setImageResource(R.drawable.ic_withdraw_available)
                viewBinding.cashText.text = Strings.decrypt("", "")
                viewBinding.cashText.setTextColor(Color.parseColor(Strings.decrypt("", "")))
            } else {
                viewBinding.cashVisible.setImageResource(R.drawable.ic_withdraw_unavailable)
                viewBinding.cashText.setTextColor(Color.parseColor(Strings.decrypt("", "")))
                viewBinding.cashText.text = Strings.decrypt("", "") +
                        (withdrawItemData.cash - cashAmountState.value) / 100.0f + ""
            }
            itemAdapter.notifyDataSetChanged()
            ViewUtils.setVisible(viewBinding.cashTipLayout)
            viewBinding.withdrawButton.setImageResource(R.drawable.ic_withdraw_button)
        }
    }

    override fun onError() {


    }

    fun initData() {

    }

    /**
     * Needs API 26 because isRequestPinAppWidgetSupported and requestPinAppWidget are only
     * available from that level.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val componentName = ComponentName(
            this@WalletActivity,
            WalletWidgetProvider::class.java,
        )
        // enableCash runs as soon as the pin request is issued, without waiting for the user to
        // accept the widget.
        appWidgetManager?.run {
            if (isRequestPinAppWidgetSupported) {
                AppWidgetManager.getInstance(this@WalletActivity)
                    .requestPinAppWidget(componentName, null, null)
                WalletManager.enableCash()
            }
        }
    }


    /**
     * launchWhenResumed suspends the dialog coroutine until the activity is resumed, so a reward
     * that arrives while paused is shown after the user returns.
     */
    fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            showCoinDialogCoroutine(coinNum)
        }
    }

    /**
     * After the default back handling, posts a WalletFlagInfo to the event bus under its class
     * name as key.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ServiceLocator.get<EventBus>().apply {
            val flagInfo = WalletFlagInfo(
                flag = "",
            )
            post(
                WalletFlagInfo::class.java.name,
                flagInfo,
                0L
            )

        }
    }

    override fun onConfirm() {
        dismissDefaultDialog()
    }


    /**
     * Nothing selected (position -1) only logs analytics. With cash delay enabled, the guide sound
     * plays, the banner is disabled and the confirm dialog opens the withdraw dialog when
     * accepted. Otherwise the selected item decides: regular items go to the reward flow when
     * affordable, or to an ad and then the withdraw dialog; novice items depend on how many ads
     * have been watched.
     */
    private fun onWithdrawClick() {
        if (itemAdapter.selectedPosition != -1) {
            val walletManager = WalletManager
            if (walletManager.isCashDelayEnabled) {
                SoundPlayer.play(R.raw.novice_guide)
                EmpowerFragment().also { dialog ->
                    dialog.setEmpowerListener {
                        dialog.dismissAllowingStateLoss()
                        showWithdrawDialog()
                    }
                    dialog.show(supportFragmentManager, Strings.decrypt("", ""))
                }
                walletManager.disableBanner()
            } else if (itemAdapter.selectedPosition < itemAdapter.items.size) {
                val item = itemAdapter.items[itemAdapter.selectedPosition]
                if (!item.isNovice && !item.isFakeNovice) {
                    if (walletManager.cashAmountState.value >= item.cash && item.flag != null) {
                        showRewardDialog()
                    } else {
                        // The hint sheet covers the ad load and both outcomes dismiss it; only a
                        // loaded ad leads on to showWithdrawDialog, through the lambda passed to
                        // show3.
                        showHintSheet()
                        AdManager.instance
                            .loadAd(2000, adFallOutCallback = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    dismissHintSheet()
                                    adFlyweight.show3(
                                        this@WalletActivity,
                                        viewBinding.adContainer
                                    ) {
                                        showWithdrawDialog()
                                    }
                                }

                                override fun onAdFailed() {
                                    dismissHintSheet()
                                }
                            }, coroutineScope = lifecycleScope)
                    }
                } else {
                    // Enough ads watched: go on to the withdrawal itself
                    if (walletManager.getAdCount() >= 5) {
                        // Requires a first wallet config, a balance of at least its coin (0 when
                        // null), remain above 0 and canWithDraw true; for example coin 30, balance
                        // 45 and remain 1 pass and return after the reward dialog. Failing any
                        // part shows NoviceWalletDialog for the selected item.
                        if (walletManager.getFirstWalletConfig() != null && walletManager.cashAmountState.value >= (walletManager.getFirstWalletConfig()?.coin
                                ?: 0) && (walletManager.getFirstWalletConfig()?.remain
                                ?: 0) > 0 && walletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                        ) {
                            showRewardDialog()
                            return
                        }
                        NoviceWalletDialog.show(
                            supportFragmentManager,
                            itemAdapter.items[itemAdapter.selectedPosition]
                        )
                    } else {
                        // With fewer than five ads, the withdraw dialog opens, and its dismissal
                        // offers the countdown ad for as long as the count stays under five.
                        showWithdrawDialog()
                    }
                }
            }
        } else {
            AnalyticsLogger.trackEvent("", "", AppContextHolder.instance)
        }
    }

    /**
     * The bar has a maximum of 7 and shows getDayCount, while the text shows the raw count; a
     * count of 9 fills the bar, because ProgressBar clamps to max, but the text reads 9.
     */
    fun updateProgress() {
        if (WalletManager.isTaskEnabled()) {
            ViewUtils.setVisible(viewBinding.progressContainer)
            viewBinding.progressBar.max = 7
            UserRepository.apply {
                viewBinding.progressBar.setProgress(getDayCount())
                viewBinding.progressText.text = "${getDayCount()}"
                // Clicking re-runs updateProgress on the main thread, which re-reads the day count
                // and rebinds this same listener.
                viewBinding.progressButton.setOnClickListener {
                    val owner = ProcessLifecycleOwner.get()
                    lifecycleScopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            updateProgress()
                        }
                    }
                }
            }
        } else {
            ViewUtils.setGone(viewBinding.progressContainer)
        }
    }

    fun showWithdrawDialog() {
        val walletManager = WalletManager
        // markWithdrawing is what makes initViews reopen this dialog the next time the activity is
        // created.
        if (walletManager.isAdvancedEnabled) {
            SoundPlayer.play(R.raw.withdraw_hint)
            walletManager.markWithdrawing()
        }
        RewardDialogFragment().also { rewardDialog ->
            Bundle().also {
                // When there is no first wallet config, the safe call yields null and toString
                // stores the text "null" as the argument.
                it.putString(
                    Strings.decrypt("", ""),
                    walletManager.getFirstWalletConfig()?.entryToJson().toString()
                )
                rewardDialog.arguments = it
            }


            rewardDialog.controller = object : WalletItemCallback {

                override fun onWalletItemSelected(walletItemData: CoinState?) {
                    // Same three-part eligibility check as in onWithdrawClick. On failure,
                    // NoviceWalletDialog goes to the child fragment manager so it stacks over this
                    // dialog, and item 0 is used when nothing is selected.
                    if (WalletManager.cashAmountState.value >= (walletManager.getFirstWalletConfig()?.coin
                            ?: 0) && (walletManager.getFirstWalletConfig()?.remain
                            ?: 0) > 0 && walletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                    ) {
                        showRewardDialog()
                    } else {
                        NoviceWalletDialog.show(
                            rewardDialog.childFragmentManager,
                            itemAdapter.items[if (itemAdapter.selectedPosition == -1) 0 else itemAdapter.selectedPosition]
                        )
                    }

                }
            }

            rewardDialog.dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    // The countdown ad dialog is offered on dismissal only while fewer than five
                    // ads have been counted.
                    if (walletManager.getAdCount() < 5) {
                        val countdownDialog = RewardAdFragment.newInstance(2)
                        countdownDialog.setCountdownListener(DialogCallback(this@WalletActivity, countdownDialog))
                        countdownDialog.show(supportFragmentManager, Strings.decrypt("", ""))
                    }
                }
            }
            rewardDialog.show(supportFragmentManager, Strings.decrypt("", ""))
        }
    }


    /**
     * Loads slot 1020 and, on success, prefetches the same slot for the next call before showing
     * into adContainer with an AdCloseListener that carries isUnlock. On failure only rewardDialog
     * is dismissed.
     */
    fun loadAd(isUnlock: Boolean) {
        AdManager.instance.loadAd(1020, adFallOutCallback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                AdManager.instance.prefetchAd(1020)
                adFlyweight.show3(
                    this@WalletActivity,
                    viewBinding.adContainer,
                    AdCloseListener(this@WalletActivity, isUnlock)
                )
            }

            override fun onAdFailed() {
                rewardDialog.dismissAllowingStateLoss()
            }

        }, coroutineScope = lifecycleScope)
    }

    /**
     * Follows the unaffordable branch of onWithdrawClick: hint sheet, then an ad from slot 2000,
     * then the withdraw dialog once the ad's lambda runs. It also logs analytics at the start and
     * on failure.
     */
    fun showInterstitialAd() {
        Analytics.trackEvent(Strings.decrypt("", ""))
        showHintSheet()
        AdManager.instance
            .loadAd(2000, adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    this@WalletActivity.let { activity ->
                        activity.dismissHintSheet()
                        adFlyweight.show3(
                            activity,
                            activity.viewBinding.adContainer
                        ) {
                            activity.showWithdrawDialog()
                        }
                    }
                }

                override fun onAdFailed() {
                    dismissHintSheet()
                    AnalyticsLogger.trackEvent("", "", AppContextHolder.instance)
                }

            }, coroutineScope = lifecycleScope)
    }

    fun showRewardDialog() {
        Analytics.trackEvent(Strings.decrypt("", ""))
        // A logged-in user sees hint text and a LoadingDialog whose dismissal loads slot 2000
        // through WalletAdLoadCallback. The prefetch right after showing gives that ad time to
        // load before dismissal. Otherwise the confirm dialog only dismisses itself.
        if (UserRepository.isLoggedIn()) {
            showHintText(Strings.decrypt("", ""))
            val adDismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    Analytics.trackClick(Strings.decrypt("", ""))
                    AdManager.instance
                        .loadAd(2000, adFallOutCallback = WalletAdLoadCallback(this@WalletActivity), coroutineScope = lifecycleScope)

                }
            }
            LoadingDialog.newInstance().apply {
                this.dismissListener = adDismissListener
                show(this@WalletActivity.supportFragmentManager, Strings.decrypt("", ""))
            }
            AdManager.instance
                .prefetchAd(2000)
        } else {
            EmpowerFragment().also { dialog ->
                dialog.setEmpowerListener {
                    dialog.dismissAllowingStateLoss()
                }
                dialog.show(supportFragmentManager, Strings.decrypt("", ""))
            }
        }
    }

    /**
     * Flow collector for the DAO's item list, holding the activity so it can update its adapter
     * and selection.
     */
    class SortedItemsCollector(
        private val activity: WalletActivity
    ) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(items: List<WithdrawItem>) {
            // sortedBy is stable and ascending, so weights 3, 1, 2 become 1, 2, 3, and equal
            // weights keep the database order.
            val sortedItems = items.sortedBy { it.weight }
            activity.itemAdapter.updateItems(sortedItems, true)
            val adManager = WalletManager.AdManager
            // While the task flag is on, the first sorted item is auto-selected, and then
            // disableTask turns the flag off so later emissions do not reselect it. An empty list
            // still clears the flag.
            if (adManager.isTaskEnabled()) {
                if (sortedItems.isNotEmpty()) {
                    activity.onWithdrawItemSelected(sortedItems.first())
                }
                adManager.disableTask()
            }
        }
    }

}
