/*
 * Runs a wallet screen where the user picks a withdraw tier from a two-column grid and withdraws
 * coins, with ads placed before or around most steps. initView wires everything: it mirrors
 * WalletManager's cash flow into the balance text, feeds the adapter from a database flow, and
 * subscribes to auth and task-reward events on the EventBus. The withdraw button branches on the
 * selected item and WalletManager state toward showRedeemDialog, showCoinSheet or
 * NoviceWalletDialog. Each of these chains ad loads through AdLoader, whose callbacks lead to
 * WalletManager.requestWithdraw or another ad request, and adapter.selectedPosition is the state
 * these paths share.
 */
package app.wallet

import account.AccountListener
import PrideLin.UserRepository as UserManager
import ad.cache.FlyweightAd as AdFlyweight
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.search.AnalyticsLogger as EventLogger
import app.messages.TaskRewardEvent
import app.base.BaseDialogActivity as BaseActivity
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createController as createCoinSheet
import com.task.mobile.ui.core.getChannel
import com.task.mobile.ui.core.getChannel as getChannelOrEmpty
import app.util.AppContextHolder as AppHolder
import app.util.setGone
import app.util.setVisible
import app.strings.Strings as StringCipher
import databinding.ActivityCoinRewardBinding
import app.fuel.RewardDialog
import viewmodel.EventBus
import viewmodel.ServiceLocator
import GarreVan.NoviceWalletDialog
import sound.SoundManager
import ZenvoTro.TaskManager
import app.analytics.EventTracker
import app.window.WindowUtils
import app.wallet.WalletViewModel
import app.webview.WebPageActivity
import app.error.AuthError as AuthEvent
import app.error.WechatLoginHelper
import app.wallet.WithdrawItemCallback as WithdrawItemListener
import app.wallet.WithdrawItem as WithdrawItemData
import app.wallet.WalletListAdapter as WithdrawAdapter
import app.wallet.WithdrawalActivity as WithdrawHistoryActivity
import app.wallet.ConfirmDialog as NoviceDialog
import app.wallet.WalletItemCallback as WalletItemController
import app.wallet.CoinState as WalletItemData
import app.ads.FragmentDialogs
import com.task.mobile.ui.core.createCoinTask

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementing WithdrawItemListener and AccountListener lets the adapter and the account layer
 * call back into this screen; the adapter below is given this activity for both constructor
 * arguments.
 */
class CoinRewardActivity : BaseActivity(), WithdrawItemListener ,
    AccountListener {
    /**
     * Inflated on first access and returned by viewBinding, so every view touched in initView
     * comes from this one tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityCoinRewardBinding.inflate(layoutInflater) }
    override val viewBinding: ActivityCoinRewardBinding
        get() = binding

    override val viewModel: WalletViewModel by viewModels()
    val baseViewModel: WalletViewModel
        get() = viewModel

    /**
     * One shared instance, so requestAd's failure path can dismiss the dialog shown during the
     * startup flow.
     */
    val rewardDialog by lazy { RewardDialog() }
    val adapter: WithdrawAdapter by lazy { WithdrawAdapter(this, this) }
    override fun initView(){
        WindowUtils.setFullScreen(this, true)
        // The window is full screen, so the status bar height is added to the title margin; for
        // example, a 16px margin plus a 24px status bar puts the back button 40px from the top.
        val topMargin = (resources.getDimension(R.dimen.title_margin) + WindowUtils.getStatusBarHeight(this)).toInt()
        (viewBinding.backButton.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.title_margin).toInt(),
            topMargin,
            0,
            0
        )
        // Kept for onRequestPinWidgetClick's support check; until initView runs it stays null and
        // no pin request is made.
        appWidgetManager = AppWidgetManager.getInstance(this)
        // Starts fetching the same ad id that the withdraw and redeem paths later load with
        // loadAd(2000).
        AdLoader.instance.prefetchAd(2000)
        viewBinding.backButton.setOnClickListener{ finish() }
        viewBinding.rulesButton.setOnClickListener { WebPageActivity.open(this, StringCipher.decode("", "")) }
        viewBinding.historyButton.setOnClickListener { startActivity(Intent(this, WithdrawHistoryActivity::class.java)) }
        // The progress block appears only for one channel; its bar has max 7, so a show count of 3
        // reads 3/7, and counts above 7 fill the bar while the text still shows the real number.
        if(getChannelOrEmpty() == StringCipher.decode("", "")){
            viewBinding.progressContainer.setVisible()
            val progressBar=viewBinding.progressBar
            progressBar.max=7
            val user=UserManager
            progressBar.progress=user.getShowCount()
            viewBinding.progressText.text=user.getShowCount().toString()
            viewBinding.collectButton.setOnClickListener{
                // Launched in the process lifecycle scope on IO, so the prompt work is not
                // cancelled when this activity is destroyed.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    ShowPromptLambda(this@CoinRewardActivity).run()
                }
            }

        }else{
            viewBinding.progressContainer.setGone()
        }
        (ServiceLocator.get(EventBus::class.java)).observe(owner = this, name = AuthEvent::class.java.name,state = Lifecycle.State.CREATED,dispatcher = Dispatchers.Main.immediate, sticky = false) { it: AuthEvent ->
            if(getChannel() == StringCipher.decode("", "")){
                // For the matching channel the auth result carries an UpdateCallback bound to this
                // activity, and other channels pass null; the observer is non-sticky, so auth
                // events posted before registration are not replayed.
                WechatLoginHelper.onAuthResult(this, it, UpdateCallback(this))
            }else{
                WechatLoginHelper.onAuthResult(this, it, null)
            }
        }
        // The balance text is the raw amount divided by TaskManager.progress as floats; for
        // example, 5000 over 10000 shows "0.5".
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect {
                viewBinding.cashText.text = (it.toFloat()/TaskManager.progress).toString()
            }
        }
        // Sets the text at once, so it is correct before the collector above first runs.
        viewBinding.cashText.text = (WalletManager.cashAmountState.value.toFloat()/TaskManager.progress).toString()
        // Every emission of the withdraw item list goes to ItemListCollector together with this
        // activity.
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.instance.getDao()
                .getAllItems()
                .collect(ItemListCollector(this@CoinRewardActivity))
        }
        viewBinding.recordList.adapter = adapter
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
        // Two columns, with grid_spacing passed for both gap arguments.
        viewBinding.recordList.addItemDecoration(GridSpacingItemDecoration(2,spacing,spacing,false))
        viewBinding.withdrawButton.setOnClickListener {
            // While cash delay is enabled, a tap only plays a sound, shows a NoviceDialog that
            // just dismisses itself, and disables the banner.
            if (WalletManager.isCashDelayEnabled) {
                SoundManager.play(R.raw.novice_sound)
                val dialog = NoviceDialog()
                dialog.setEmpowerListener { dialog.dismissAllowingStateLoss() }
                dialog.show(supportFragmentManager, StringCipher.decode("", ""))
                WalletManager.disableBanner()
            } else if (adapter.selectedPosition < adapter.items.size) {
                // The enclosing guard makes a tap do nothing when selectedPosition is at or past
                // items.size, for example on an empty list; items that are neither novice nor fake
                // novice go this way.
                if (!adapter.items[adapter.selectedPosition].isNovice
                    && !adapter.items[adapter.selectedPosition].isFakeNovice) {
                    // Enough coins and a reward attached: withdraw directly, otherwise go through an ad first
                    if (WalletManager.cashAmountState.value >= adapter.items[adapter.selectedPosition].cash
                        && adapter.items[adapter.selectedPosition].flag != null) {
                        // With a balance of 3000, an item cash of 2000 and a non-null flag, the
                        // redeem dialog opens; with a balance of 1500 the hint sheet and an ad
                        // come first.
                        showRedeemDialog()
                    } else {
                        showHintSheet()
                        // The coin sheet opens when the shown ad's callback fires, or directly if
                        // loading fails, so it appears either way.
                        AdLoader.instance.loadAd(2000, adFallOutCallback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                adFlyweight.show(this@CoinRewardActivity, viewBinding.adContainer) { showCoinSheet() }
                            }

                            override fun onAdFailed() {
                                showCoinSheet()
                            }
                        }, coroutineScope = lifecycleScope)
                    }
                } else {
                    // Novice items open the coin sheet until the ad count reaches 5; from then on
                    // the first wallet config decides the path.
                    if (WalletManager.getAdCount() >= 5) {
                        // A null config fails both tests, because remain falls back to 0; a
                        // balance of 800, a coin of 500, remain 1 and canWithDraw true lead to
                        // redeem, and otherwise the tap falls through to NoviceWalletDialog.
                        if ((WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true) && ((WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0)) {
                            if (WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                                showRedeemDialog()
                                // Returning skips the NoviceWalletDialog below.
                                return@setOnClickListener
                            }
                        }
                        NoviceWalletDialog.show(supportFragmentManager, adapter.items[adapter.selectedPosition])
                    } else {
                        showCoinSheet()
                    }
                }
            }
        }
        // Startup flow: with the task disabled, one second passes and then requestAd(true) runs;
        // otherwise other channels show rewardDialog before that same request, while the matching
        // channel waits two seconds and calls requestAd(false). The delays run in lifecycleScope,
        // so destroying the screen cancels them.
        lifecycleScope.launch {
            if(!WalletManager.isTaskEnabled()){
                delay(1000L)
                requestAd(true)
            }else{
                if(getChannel() != StringCipher.decode("", "")){
                    val dialog = rewardDialog
                    dialog.show(supportFragmentManager,StringCipher.decode("", ""))
                    delay(1000L)
                    requestAd(true)
                }else{
                    delay(2000L)
                    requestAd(false)
                }
                // Reached only on the task-enabled branch, after the ad request has been issued.
                WalletManager.disableTask()
            }

        }
        (ServiceLocator.get(EventBus::class.java)).observe(owner = this, name = TaskRewardEvent::class.java.name, state = Lifecycle.State.STARTED, dispatcher = Dispatchers.Main.immediate, sticky = false) { it: TaskRewardEvent ->
            lifecycleScope.launch {
                // Each TaskRewardEvent received while the screen is at least STARTED runs
                // MessageCheckLambda in its own coroutine.
                MessageCheckLambda(it, this@CoinRewardActivity).run()
            }
        }

    }
    var appWidgetManager: AppWidgetManager? = null
    @RequiresApi(26)
    fun onRequestPinWidgetClick() {
            val componentName = ComponentName(this, WalletWidgetProvider::class.java)

            // Needs API 26 and launcher support; enableCash runs once the request is made,
            // whatever requestPinAppWidget returns.
            if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
                AppWidgetManager.getInstance(this).requestPinAppWidget(componentName, null, null)
                WalletManager.enableCash()
            }
    }
    /**
     * Any account change refetches the wallet data.
     */
    override fun onAccountChanged(){
        refresh()
    }
    /**
     * launchWhenResumed holds the dialog until the screen is resumed, so a call made while paused
     * shows later.
     */
    fun animateCoins(coinNum:Int) {
        lifecycleScope.launchWhenResumed { FragmentDialogs.showDialog("", "", supportFragmentManager, "", "", createCoinTask(coinNum), supportFragmentManager) }
    }
    /**
     * A failed or canceled login leaves the screen unchanged; only a successful one refreshes and
     * logs.
     */
    override fun onLoginFailed(){
    }
    override fun onLoginCanceled(){
    }
     override fun onLoginSucceeded(){
         refresh()
         EventLogger.log("","",AppHolder.instance)
   }
    /**
     * Uses the same test as the withdraw button's direct path, so the tip is hidden exactly when a
     * tap would open the redeem dialog; afterwards every cell is rebound.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItemData) {
        if (WalletManager.cashAmountState.value >= withdrawItemData.cash && withdrawItemData.flag != null) {
            viewBinding.withdrawTip.setGone()
        } else {
            viewBinding.withdrawTip.setVisible()
        }
        adapter.notifyDataSetChanged()
    }
    fun showCoinSheet() {
        // The sound plays only while isAdvancedEnabled is set, and disableCoin follows it.
        if(WalletManager.isAdvancedEnabled){
            SoundManager.play(R.raw.coin_sound)
            WalletManager.disableCoin()
        }
            val dialog = createCoinSheet().apply{
                arguments = Bundle().apply {
                    // With no first config, the nullable result's toString stores the text "null".
                    putString(StringCipher.decode("", ""),
                        (WalletManager.getFirstWalletConfig()?.let { RewardConfigParser.entryToJson(it) }).toString()
                    )
                }
                // Repeats the button's novice check, but NoviceWalletDialog is shown on the
                // sheet's childFragmentManager, so it stacks over the sheet.
                controller = object :WalletItemController{
                    override fun onWalletItemSelected(
                        walletItemData: WalletItemData?
                    ){
                        if((WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true) && ((WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0)) {
                            if(WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                                showRedeemDialog()
                                return
                            }
                        }
                        NoviceWalletDialog.show(this@apply.childFragmentManager, adapter.items[adapter.selectedPosition])
                    }
                }
                setDismissListener(object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        // Closing the sheet starts another ad request while the ad count is below
                        // 5.
                        if(WalletManager.getAdCount() < 5){
                            requestAd(false)
                        }
                    }
                })
            }
            dialog.show(supportFragmentManager, StringCipher.decode("", ""))
    }

    /**
     * Each shown ad's callback calls requestAd again with the same flag, so ads keep chaining
     * until a load fails and rewardDialog is dismissed; isNovice is only passed on to the next
     * call.
     */
    fun requestAd(isNovice:Boolean) {
        AdLoader.instance.loadAd(
            1020,
            adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // Prefetches the same id, so the next link in the chain is already loading.
                    AdLoader.instance.prefetchAd(1020)
                    adFlyweight.show(this@CoinRewardActivity, viewBinding.adContainer) {
                                    requestAd(isNovice)
                                }
                }

                override fun onAdFailed() {
                    rewardDialog.dismissAllowingStateLoss()
                }
            },
            coroutineScope = lifecycleScope
        )
    }
    fun showRedeemDialog() {
        EventTracker.trackEvent(StringCipher.decode("", ""))
        // Logged-out users get a NoviceDialog instead; logged-in users see a hint and a loading
        // dialog, and its dismissal starts the ad load that leads to the withdraw request.
        if(UserManager.isLoggedIn()) {
            showHintText(StringCipher.decode("", ""))
            val dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    EventTracker.trackExposure(StringCipher.decode("", ""))
                    AdLoader.instance.loadAd(
                        2000,
                        adFallOutCallback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                adFlyweight.show(this@CoinRewardActivity, viewBinding.adContainer) {
                                    // The selected item is read when the ad finishes, not at tap
                                    // time, so a selection changed in between is the one
                                    // withdrawn.
                                    WalletManager.requestWithdraw(adapter.items[adapter.selectedPosition], CoinRewardWithdrawResultListener(this@CoinRewardActivity))
                                }
                            }

                            override fun onAdFailed() {
                                // A failed ad load ends the flow without any withdraw request.
                                dismissDefaultDialog()
                            }
                        },
                        coroutineScope = lifecycleScope
                    )
                }
            }
            val loadingDialog = LoadingDialog()
            loadingDialog.dismissListener = dismissListener
            loadingDialog.show(supportFragmentManager, StringCipher.decode("", ""))
            // Starts fetching the ad id that the dismiss listener loads while the loading dialog
            // is still showing.
            AdLoader.instance.prefetchAd(2000)
        }else {
            val dialog = NoviceDialog()
            dialog.setEmpowerListener { dialog.dismissAllowingStateLoss() }
            dialog.show(supportFragmentManager, StringCipher.decode("", ""))
        }
    }

    fun pageName(): String {
        return StringCipher.decode("", "")
    }

    /**
     * The screen name comes from pageName.
     */
    override val screenName: String
        get() = pageName()

    /** After a login (the account callbacks): the wallet's server tiers are fetched again (WalletManager.refresh). */
    fun refresh() {
        // Passes the current time in milliseconds to WalletManager.refresh.
        lifecycleScope.launch { WalletManager.refresh(System.currentTimeMillis()) }
    }
   override fun onBackPressed(){
       super.onBackPressed()
       // Posted after super.onBackPressed, so EventBus observers learn the screen was left by
       // back.
       val event = WalletFlagInfo("")
       (ServiceLocator.get(EventBus::class.java)).post(WalletFlagInfo::class.java.name, event, 0L)
    }
}
