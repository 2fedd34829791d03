/*
 * Runs a full-screen transparent wallet screen that shows the cash balance, a three-column grid of
 * withdrawal options read from a local database, and a pulsing withdraw button. The withdraw
 * button, the wallet dialog and the item callback all read the adapter's items and
 * selectedPosition and compare them with WalletManager.cashAmountState. From that check the screen
 * opens a reward flow, a hint sheet with an ad, a task dialog or the wallet dialog. Ads come from
 * AdLoader slots 2000 and 1020, and each load is followed by a prefetch of the same slot. The
 * screen also reacts to auth errors and task rewards posted on the shared EventBus.
 */
package app.wallet

import ad.cache.Tracking
import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import PrideLin.DialogCallbacks
import PrideLin.UserRepository as User
import app.analytics.EventTracker
import app.animation.AnimatorUtils
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import GarreVan.NoviceWalletDialog as WithdrawTaskDialog
import app.error.AuthError
import app.error.WechatLoginHelper
import app.search.AnalyticsLogger
import app.messages.TaskRewardEvent
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastStyle as DefaultLogType
import app.util.setGone
import app.util.setVisible
import app.util.windowFocusFlow
import app.window.WindowUtils as StatusBarUtils
import app.webview.WebPageActivity as WebPageListener
import databinding.ActivityRewardCoinBinding
import viewmodel.EventBus
import viewmodel.ServiceLocator

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createController as createWalletDialog
import com.task.mobile.ui.core.getChannel
import com.binioter.guideview.GuideBuilder
import app.bubble.addComponent
import app.bubble.show
import sound.SoundManager
import app.wallet.CounterCollector as ToggleCollectorAlt
import app.wallet.ListCollector as ListCollectorAlt
import app.wallet.ReportingListener as AuthResultCallback
import app.wallet.EmpowerConfirmListener as EmpowerResultListener
import app.wallet.AdCallbackAdapter as AdShowCallback
import app.wallet.AdViewCallback as WithdrawAdListener
import app.wallet.WithdrawItem as WithdrawItemData
import app.wallet.CoinState as WalletItemData
import app.wallet.LoadingDialog as WalletConfirmFragment
import app.wallet.ConfirmDialog as EmpowerFragment

/**
 * 红包激励Activity
 */
class RewardCoinActivity : BaseDialogActivity(),
        WithdrawItemCallback, DialogCallbacks {

    /**
     * The activity is passed as both constructor arguments. Its items and selectedPosition drive
     * the withdraw button and showWalletDialog.
     */
    val adapter by lazy {
        WalletV2ListAdapter(this, this)
    }

    /**
     * The three columns must match the count given to GridSpacingItemDecoration.
     * findViewByPosition returns null for cells that are not laid out, which matters in showGuide.
     */
    val layoutManager by lazy {
        GridLayoutManager(this, 3)
    }

    var appWidgetManager: AppWidgetManager? = null

    private val viewModelLazy = viewModels<BaseViewModel>()
    override val viewModel: BaseViewModel get() = viewModelLazy.value

    override val screenName: String get() = Strings.decrypt("", "")

    /**
     * The binding is inflated on first access, so getViewBinding() and viewBinding always return
     * the same instance.
     */
    private val bindingLazy = lazy {
        ActivityRewardCoinBinding.inflate(layoutInflater)
    }
    @JvmName("rewardCoinBinding") fun getViewBinding(): ActivityRewardCoinBinding = bindingLazy.value

    override val viewBinding: ActivityRewardCoinBinding
        get() = bindingLazy.value

    override fun initViews() {
        //沉浸式栏
        StatusBarUtils.setImmersive(this, true)
        //设置背景透明
        window.setDimAmount(0.0f)
        // The window fills the whole screen, and setDimAmount(0) above keeps the dialog theme from
        // darkening what is behind it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        lifecycleScope.launch {
            // If adContainer is null, the safe call skips the focus collection entirely.
            getViewBinding().adContainer?.run {
                windowFocusFlow.collect(
                    ToggleCollector(this@RewardCoinActivity)
                )
            }
        }

        appWidgetManager = AppWidgetManager.getInstance(this)
        // Slot 2000 is prefetched early so the withdraw and reward paths can load it quickly.
        AdLoader.instance.prefetchAd(2000)

        getViewBinding().ruleView.setOnClickListener {
            WebPageListener.open(this, Strings.decrypt("", ""))
        }
        getViewBinding().closeView.setOnClickListener { finish() }
        AnimatorUtils.createPulse(getViewBinding().withdrawButton).start()

        //授权失败通知
        ServiceLocator.get(EventBus::class.java)
                .observe(this, AuthError::class.java.name, Lifecycle.State.CREATED,
                        Dispatchers.Main.immediate, false) { authError: AuthError ->
                    if (getChannel() == Strings.decrypt("", "")) {
                        // Only the matching channel gets a result callback; every other channel
                        // handles the auth error with a null callback.
                        WechatLoginHelper.onAuthResult(this, authError, AuthResultCallback(this))
                    } else {
                        WechatLoginHelper.onAuthResult(this, authError, null)
                    }
                }
        //监听余额
        lifecycleScope.launchWhenCreated {
            // The collector runs on every balance change once the activity is at least CREATED.
            WalletManager.cashAmountState.collect(
                ToggleCollectorAlt(this@RewardCoinActivity)
            )
        }
        //显示现金余额
        getViewBinding().balanceText.text = ((WalletManager.cashAmountState.value.toFloat() / TaskManager.progress).toString())
        //读本地数据库
        lifecycleScope.launchWhenCreated {
            // The DAO flow emits the full item list again after each database change, and
            // ListCollectorAlt passes it on to the screen.
            WithdrawDatabaseHolder.instance.getDao().getAllItems().collect(
                ListCollectorAlt(this@RewardCoinActivity)
            )
        }
        //列表初始化
        getViewBinding().recyclerView.adapter = adapter
        getViewBinding().recyclerView.layoutManager = layoutManager
        // Horizontal and vertical spacing both use the same dimension resource.
        getViewBinding().recyclerView.addItemDecoration(GridSpacingItemDecoration(3,
            resources.getDimension(R.dimen.wallet_grid_spacing).toInt(),
            resources.getDimension(R.dimen.wallet_grid_spacing).toInt(), false))
        //提现按钮
        getViewBinding().withdrawButton.setOnClickListener {
            // If the database has not emitted yet, the items list is empty and selectedPosition 0
            // fails this check, so the click does nothing.
            if (adapter.selectedPosition < adapter.items.size) {
                if (!adapter.items[adapter.selectedPosition].isNovice
                    && !adapter.items[adapter.selectedPosition].isFakeNovice) {
                    // Regular items need enough balance and a non-null flag; for example, a
                    // balance of 300 against cash of 500 shows the hint sheet and loads slot 2000.
                    if (WalletManager.cashAmountState.value >= adapter.items[adapter.selectedPosition].cash
                        && adapter.items[adapter.selectedPosition].flag != null) {
                        showRewardDialog()
                    } else {
                        showHintSheet()
                        AdLoader.instance.loadAd(2000, adFallOutCallback = WithdrawAdListener(this),
                            coroutineScope = lifecycleScope)
                    }
                } else if (WalletManager.getAdCount() >= 5) {
                    //满足条件时直接领取
                    if (WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true
                        && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                        && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                        // Novice items, once at least five ads have been counted, can be claimed
                        // directly. The first config must exist, the balance must cover its coin,
                        // remain must be above 0 and canWithDraw must be true; a null config fails
                        // through "== true".
                        showRewardDialog()
                        return@setOnClickListener
                    }
                    // Otherwise the task dialog for the selected item explains what is still
                    // needed.
                    WithdrawTaskDialog.show(supportFragmentManager, adapter.items[adapter.selectedPosition])
                } else {
                    // With fewer than five ads, novice items open the wallet dialog instead.
                    showWalletDialog()
                }
            }
        }
        //加载广告
        lifecycleScope.launch {
            // No ad is loaded while a withdrawal is in progress; otherwise the load waits one
            // second after start.
            if (!WalletManager.isWithdrawing()) {
                //延时1s加载广告
                delay(1000L)
                loadAd(true)
            }
        }
        //任务奖励
        ServiceLocator.get(EventBus::class.java)
                .observe(this, TaskRewardEvent::class.java.name,
                        Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event: TaskRewardEvent ->
                    lifecycleScope.launch {
                        // Each reward event gets its own coroutine, so a slow handler does not
                        // hold up the bus callback.
                        CompletionHandler(event, this@RewardCoinActivity).run()
                    }
                }
    }

    override fun onCancel() {
        dismissDefaultDialog()
    }

    override fun onConfirm() {
        dismissDefaultDialog()
        AnalyticsLogger.log("", "", DefaultLogType)
    }

    /**
     * 提现项回调
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItemData) {
        // This uses the same balance-and-flag rule as the withdraw button. The progress bar is
        // hidden only when both conditions hold.
        if (WalletManager.cashAmountState.value >= withdrawItemData.cash
            && withdrawItemData.flag != null) {
            //余额充足不显示进度条
            getViewBinding().progressLayout.setGone()
        } else {
            //显示进度条
            getViewBinding().progressLayout.setVisible()
        }
        // Every row is rebound so that the selection state shown in the grid updates.
        adapter.notifyDataSetChanged()
    }

    override fun onRetry() {}

    override fun onError() {}

    /**
     * 显示广告
     */
    fun loadAd(withdraw: Boolean) {
        // Loads slot 1020 into adContainer. After a successful load the slot is prefetched again
        // for the next call, and a failed load is ignored.
        AdLoader.instance.loadAd(1020, adFallOutCallback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                //预加载广告
                AdLoader.instance.prefetchAd(1020)
                adFlyweight.show(this@RewardCoinActivity, getViewBinding().adContainer,
                    AdShowCallback(withdraw, this@RewardCoinActivity))
            }

            override fun onAdFailed() {}
        }, coroutineScope = lifecycleScope)
    }

    fun showCoinAnimation(coinNum: Int) {
        // launchWhenResumed holds the coin dialog until the screen is resumed.
        lifecycleScope.launchWhenResumed {
            CoinDialogLambda(coinNum, this@RewardCoinActivity)(this)
        }
    }

    /**
     * 展示新手引导
     */
    fun showGuide() {
        SoundManager.play(R.raw.wallet_guide)

        val builder = GuideBuilder()
        // Highlights the first four grid cells; any of them that is not laid out is passed as
        // null.
        builder.Aj8268jjAjj(layoutManager.findViewByPosition(0),
            layoutManager.findViewByPosition(1),
            layoutManager.findViewByPosition(2),
            layoutManager.findViewByPosition(3))
        // An alpha of 216 out of 255 sets how opaque the guide overlay is.
        builder.setAlpha(216)
            .A8xAx512xxx(20)
            .AAyyyyy8509(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    // Closing the guide leads straight into the wallet dialog.
                    showWalletDialog()
                }
            })
            .addComponent(BubbleLayoutBottom())
            .addComponent(BubbleLayoutTop())
        builder.createGuide()?.show(this)
        // The guide is marked as shown even when createGuide returns null.
        WalletManager.markGuideShown()
    }

    /**
     * 显示钱包弹窗
     */
    fun showWalletDialog() {
        val walletDialog = createWalletDialog()
        val bundle = Bundle()
        val key = Strings.decrypt("", "")
        // When no first config exists, the safe call yields null and toString() stores the text
        // "null".
        bundle.putString(key, WalletManager.getFirstWalletConfig()?.entryToJson().toString())
        walletDialog.arguments = bundle
        walletDialog.controller = object : WalletItemCallback {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                // Applies the same three-part direct-claim check as the withdraw button's novice
                // path.
                if (WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true
                    && (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0
                    && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                    showRewardDialog()
                    return
                }
                // The child fragment manager stacks the task dialog above the wallet dialog.
                WithdrawTaskDialog.show(walletDialog.childFragmentManager,
                    adapter.items[adapter.selectedPosition])
            }
        }
        walletDialog.setDismissListener(object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                // Closing the dialog reloads the slot 1020 ad only while fewer than five ads have
                // been counted.
                if (WalletManager.getAdCount() < 5) {
                    loadAd(false)
                }
            }
        })
        walletDialog.show(supportFragmentManager, Strings.decrypt("", ""))
    }

    /**
     * 显示领取红包插屏广告
     */
    fun showRewardDialog() {
        EventTracker.trackExposure(Strings.decrypt("", ""))
        // Logged-in users get the confirm fragment, and closing it loads the slot 2000
        // interstitial. Other users get the authorization fragment instead.
        if (User.isLoggedIn()) {
            showHintText(Strings.decrypt("", ""))
            WalletConfirmFragment().apply {
                dismissListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        EventTracker.trackClick(Strings.decrypt("", ""))
                        AdLoader.instance.loadAd(2000, adFallOutCallback = InterstitialLoadListener(this@RewardCoinActivity),
                            coroutineScope = this@RewardCoinActivity.lifecycleScope)
                    }
                }
            }.show(supportFragmentManager, Strings.decrypt("", ""))

            // The prefetch runs while the confirm fragment is still open, before it is dismissed.
            AdLoader.instance.prefetchAd(2000)
        } else {
            val empowerFragment = EmpowerFragment()
            // The listener keeps a reference to the fragment it was created for.
            empowerFragment.setEmpowerListener((EmpowerResultListener(empowerFragment)))
            empowerFragment.show(supportFragmentManager, Strings.decrypt("", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a WalletFlagInfo on the shared bus when the screen is destroyed, then makes one
        // more slot 1020 request.
        ServiceLocator.get(EventBus::class.java)
                .post(WalletFlagInfo::class.java.name,
                        WalletFlagInfo(""), 0L)
        loadAd(false)
    }
}
