package app.wallet

import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import ad.cache.FlyweightAd
import app.analytics.Analytics
import app.audio.SoundPlayer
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
import app.web.WebActivity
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

class WalletActivity : BaseDialogActivity(),
    WithdrawItemCallback, DialogCallbacks {
    private val splashViewModel: SplashViewModel by viewModels()
    var appWidgetManager: AppWidgetManager? = null

    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWalletBinding.inflate(layoutInflater)
    }
    val rewardDialog by lazy { LoadingDialog2() }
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
        AdManager.getInstance().loadAdUnused(2000)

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

        ServiceLocator.get<EventBus>().launchWhenStateAt(
            this,
            AuthError::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            WechatLoginHelper.showLoading(this, it) { result ->
                onWechatAuthResult(result)
            }
        }

        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect {
                viewBinding.coinText.text =
                    (it.toFloat() / ConfigManager.getConfig().coinRate()).toString()
            }
        }
        viewBinding.coinText.text =
            (WalletManager.cashAmountState.value.toFloat() / ConfigManager.getConfig().coinRate()).toString()
        lifecycleScope.launchWhenCreated {
            WalletRepository.getDao().observeRecords().collect {
                itemAdapter.notifyDataSetChanged()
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

        if (WalletManager.withdrawing) {
            showWithdrawDialog()
            WalletManager.withdrawing = false
        } else {
            lifecycleScope.launch {
                delay(2000)
                loadAd(false)
            }

        }
        updateProgress()

        ServiceLocator.get<EventBus>().launchWhenStateAt(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            lifecycleScope.launch {
                showCoinReward(it.taskLogItem.coin ?: 0)
            }
        }
    }

    override fun onWithdrawFailed() {
        dismissDefaultDialog()
        AnalyticsLogger.trackEvent("", "", AppContextHolder.instance)
    }

    override fun bindWithdrawItem(withdrawItemData: WithdrawItem) {
        WalletManager.apply {
            if (cashAmountState.value >= withdrawItemData.cash && withdrawItemData.noviceInfo != null) {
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

    override fun onWebError() {


    }

    override fun initData() {

    }

    @RequiresApi(26)
    fun requestPinWidget() {
        val componentName = ComponentName(
            this@WalletActivity,
            WalletWidgetProvider::class.java,
        )
        appWidgetManager?.run {
            if (isRequestPinAppWidgetSupported) {
                AppWidgetManager.getInstance(this@WalletActivity)
                    .requestPinAppWidget(componentName, null, null)
                WalletManager.enableCash()
            }
        }
    }


    fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            WalletWidgetManager.showCoinReward(
                this@WalletActivity,
                "+${coinNum / 100.0f}"
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ServiceLocator.get<EventBus>().apply {
            val brb = WalletFlagInfo(
                flag = "",
            )
            trackEvent(
                WalletFlagInfo::class.java.name,
                brb,
                0L
            )

        }
    }

    override fun onConfirm() {
        dismissDefaultDialog()
    }


    private fun onWithdrawClick() {
        if (itemAdapter.selected != -1) {
            val walletManager = WalletManager
            if (walletManager.shouldShowNoviceGuide()) {
                SoundPlayer.play(R.raw.novice_guide)
                EmpowerFragment().also { dialog ->
                    dialog.setEmpowerListener {
                        dialog.dismissAllowingStateLoss()
                        showWithdrawDialog()
                    }
                    dialog.show(supportFragmentManager, Strings.decrypt("", ""))
                }
                walletManager.markNoviceGuideShown()
            } else if (itemAdapter.selected < itemAdapter.items.size) {
                val item = itemAdapter.items[itemAdapter.selected]
                if (!item.adRequired && !item.taskRequired) {
                    if (walletManager.cashAmountState.value >= item.cash && item.noviceInfo != null) {
                        showRewardDialog()
                    } else {
                        showLoadingIndicator()
                        AdManager.getInstance()
                            .loadAd(2000, callback = object : AdLoadListener {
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
                            }, scope = lifecycleScope)
                    }
                } else {
                    // Enough ads watched: go on to the withdrawal itself
                    if (walletManager.getAdCount() >= 5) {
                        if (walletManager.getCoinState() != null && walletManager.walletConfigs.value >= (walletManager.getCoinState()?.coin
                                ?: 0) && (walletManager.getCoinState()?.remain
                                ?: 0) > 0 && walletManager.getCoinState()?.additional?.needViewCount == true
                        ) {
                            showRewardDialog()
                            return
                        }
                        NoviceWalletDialog.show(
                            supportFragmentManager,
                            itemAdapter.items[itemAdapter.selected]
                        )
                    } else {
                        showWithdrawDialog()
                    }
                }
            }
        } else {
            AnalyticsLogger.trackEvent("", "", AppContextHolder.instance)
        }
    }

    fun updateProgress() {
        if (WalletManager.isTaskEnabled()) {
            ViewUtils.setVisible(viewBinding.progressContainer)
            viewBinding.progressBar.max = 7
            UserRepository.apply {
                viewBinding.progressBar.setProgress(getDayCount())
                viewBinding.progressText.text = "${getDayCount()}"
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
        if (walletManager.shouldShowWithdrawHint()) {
            SoundPlayer.play(R.raw.withdraw_hint)
            walletManager.markWithdrawing()
        }
        RewardDialogFragment().also { rewardDialog ->
            Bundle().also {
                it.putString(
                    Strings.decrypt("", ""),
                    walletManager.getCoinState()?.toJson().toString()
                )
                rewardDialog.arguments = it
            }


            rewardDialog.rewardConfig = object : WalletItemCallback {

                override fun getWalletItemData(walletItemData: CoinState?) {
                    if (WalletManager.walletConfigs.value >= (walletManager.getCoinState()?.coin
                            ?: 0) && (walletManager.getCoinState()?.remain
                            ?: 0) > 0 && walletManager.getCoinState()?.additional?.needViewCount == true
                    ) {
                        showRewardDialog()
                    } else {
                        NoviceWalletDialog.show(
                            rewardDialog.childFragmentManager,
                            itemAdapter.items[if (itemAdapter.selected == -1) 0 else itemAdapter.selected]
                        )
                    }

                }
            }

            rewardDialog.dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    if (walletManager.getAdCount() < 5) {
                        val countdownDialog = RewardAdFragment().newInstance(2)
                        countdownDialog.setCountdownListener {
                            lifecycleScope.launchWhenResumed {
                                delay(it)
                                countdownDialog.dismissAllowingStateLoss()
                            }
                        }
                        countdownDialog.show(supportFragmentManager, Strings.decrypt("", ""))
                    }
                }
            }
            rewardDialog.show(supportFragmentManager, Strings.decrypt("", ""))
        }
    }


    fun loadAd(isUnlock: Boolean) {
        AdManager.getInstance().loadAd(1020, callback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                AdManager.getInstance().loadAdUnused(1020)
                adFlyweight.show3(
                    this@WalletActivity,
                    viewBinding.adContainer
                ) {
                    if (isUnlock) showWithdrawDialog()
                }
            }

            override fun onAdFailed() {
                rewardDialog.dismissAllowingStateLoss()
            }

        }, scope = lifecycleScope)
    }

    fun showInterstitialAd() {
        Analytics.trackEvent(Strings.decrypt("", ""))
        showLoadingIndicator()
        AdManager.getInstance()
            .loadAd(2000, callback = object : AdLoadListener {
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

            }, scope = lifecycleScope)
    }

    fun showRewardDialog() {
        Analytics.trackEvent(Strings.decrypt("", ""))
        if (UserRepository.isLoggedIn()) {
            showHintText(Strings.decrypt("", ""))
            val adDismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    Analytics.trackClick(Strings.decrypt("", ""))
                    AdManager.getInstance()
                        .loadAd(2000, callback = object : AdLoadListener {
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
                        }, scope = lifecycleScope)

                }
            }
            LoadingDialog.newInstance().apply {
                this.dismissListener = adDismissListener
                show(this@WalletActivity.supportFragmentManager, Strings.decrypt("", ""))
            }
            AdManager.getInstance()
                .loadAdUnused(2000)
        } else {
            EmpowerFragment().also { dialog ->
                dialog.setEmpowerListener {
                    dialog.dismissAllowingStateLoss()
                }
                dialog.show(supportFragmentManager, Strings.decrypt("", ""))
            }
        }
    }

}
