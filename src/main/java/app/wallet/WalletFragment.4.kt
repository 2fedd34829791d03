package app.wallet

import ad.AdListener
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
import base.BaseActivity
import app.base.BaseBindingDialogFragment
import base.DismissListener
import app.base.GridSpacingItemDecoration
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.TaskChannelManager
import databinding.WalletBinding
import errors.AppError
import app.error.AuthError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.search.AnalyticsLogger
import app.messages.TaskRewardEvent
import app.progress.LoadingDialog2
import sound.SoundPlayer
import app.strings.Strings as Decoder
import ZenvoTro.TaskManager
import ui.LogType
import ui.setGone
import ui.setVisible
import ui.windowFocusFlow
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.webview.WebPageActivity as WebActivity
import GarreVan.NoviceWalletDialog as WithdrawConfirmDialog
import app.wallet.ConfirmDialog as WechatStateDialog

class WalletFragment : BaseBindingDialogFragment<WalletBinding>(), WithdrawItemCallback,
    DialogCallbacks {

    var appWidgetManager: AppWidgetManager? = null

    val dialogHolder: LoadingDialog2 by lazy { LoadingDialog2() }

    val adapter: WithdrawAdapter by lazy { WithdrawAdapter(requireActivity(), this) }

    override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val dimAmount: Float = 0F

    override fun finish() {
        requestDismiss()
    }

    private fun handleAdvancedClicked() {
        if (adapter.selectedId != -1) {
            if (WalletManager.isCashDelayEnabled) {
                SoundPlayer.play(R.raw.Ann601n8nAn)
                val dialog = WechatStateDialog()
                dialog.setUserCallback {
                    showWithdraw()
                }
                dialog.show(
                    requireActivity().supportFragmentManager,
                    Decoder.decrypt("", "")
                )

                WalletManager.startObservers()
            } else {
                if (adapter.selectedId < adapter.data.size) {
                    val data = adapter.data[adapter.selectedId]
                    if (data.isFakeNovice || data.novice) {
                        if (WalletManager.count >= 5) {
                            // Eligible advanced withdrawals go straight to the local dialog
                            if (WalletManager.getAdvancedConfig()
                                    ?.let { WalletManager.progressState.value >= it.threshold } == true &&
                                (WalletManager.getAdvancedConfig()?.remain ?: 0) > 0 &&
                                WalletManager.getAdvancedConfig()?.additional?.flag == true
                            ) {
                                showLocalDialog()
                                return
                            }
                            WithdrawConfirmDialog.show(
                                requireActivity().supportFragmentManager,
                                adapter.data[adapter.selectedId]
                            )
                        } else {
                            showWithdraw()
                        }
                    } else if (WalletManager.cashAmountState.value >= data.cash && data.adInfo != null) {
                        showLocalDialog()
                    } else {
                        stopLoading()
                        AdLoader.getInstance().loadAd(
                            2000,
                            listener = object : AdListener() {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    hideLoading()
                                    adFlyweight.show(requireActivity(), binding.adContainer) {}
                                }

                                override fun onAdFailed() {
                                    hideLoading()
                                }
                            },
                            scope = lifecycleScope
                        )
                    }
                }
            }
        } else {
            AnalyticsLogger.logEvent("", "", LogType.NORMAL)
        }
    }

    override fun setUpViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        lifecycleScope.launch {
            binding.adContainer?.windowFocusFlow()
                ?.collect {
                    applyStatusColor(isFocused = it)
                }
        }
        AdLoader.getInstance().preload(2000)
        binding.btnClose.setOnClickListener { handleCloseClicked() }
        binding.btnHelp.setOnClickListener { handleHelpClicked() }
        binding.btnHistory.setOnClickListener { handleHistoryClicked() }
        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            AppError::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { error: AppError ->
            AuthError.login(requireActivity() as BaseActivity, error) {
                onCancelLogin()
            }
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect {

            }
        }
        binding.tvCoinCount.text =
            (WalletManager.cashAmountState.value.toFloat() / TaskManager.progress().coinRate).toString()
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.instance.getDao().prefillFlow()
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
        if (WalletManager.withdrawing) {
            showWithdraw()
            WalletManager.withdrawing = false
        } else {
            lifecycleScope.launch {
                delay(2_000L)
                showAd(false)
            }
        }
        setupCoinProgress()
        ServiceLocator.get(EventBus::class.java).subscribe(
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

    fun handleCallBack() {
        EventTracker.trackEvent(Decoder.decrypt("", ""))
        stopLoading()
        AdLoader.getInstance().loadAd(
            2000,
            listener = object : AdListener() {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    val activity = requireActivity()
                    hideLoading()
                    adFlyweight.show(activity, binding.adContainer) {}
                }

                override fun onAdFailed() {
                    hideLoading()
                    AnalyticsLogger.logEvent("", "", LogType.NORMAL)
                }
            },
            scope = lifecycleScope
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WalletBinding =
        WalletBinding.inflate(inflater, container, false)

    fun showLocalDialog() {
        EventTracker.trackEvent(Decoder.decrypt("", ""))
        if (UserRepository.getLoginState()) {
            showDialogLogin(Decoder.decrypt("", ""))
            val listener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    EventTracker.trackDismiss(Decoder.decrypt("", ""))
                    AdLoader.getInstance().loadAd(
                        2000,
                        listener = object : AdListener() {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                adFlyweight.show(requireActivity(), binding.adContainer) {}
                            }

                            override fun onAdFailed() {
                            }
                        },
                        scope = lifecycleScope
                    )
                }
            }
            val dialog = LoadingDialog()
            dialog.dismissListener = listener
            dialog.show(requireActivity().supportFragmentManager, Decoder.decrypt("", ""))
            AdLoader.getInstance().preload(2000)
        } else {
            val dialog = WechatStateDialog()
            dialog.setUserCallback {
                dialog.dismissAllowingStateLoss()
            }
            dialog.show(
                requireActivity().supportFragmentManager,
                Decoder.decrypt("", "")
            )
        }
    }

    private fun handleCloseClicked() {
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

    override fun onAmountClicked(withdrawItemData: WithdrawItem) {
        if (WalletManager.cashAmountState.value >= withdrawItemData.cash && withdrawItemData.adInfo != null) {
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

    override fun initData() {

    }

    override fun initObservers() {

    }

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

    fun animateCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            animateCount(coinNum)
        }
    }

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

    fun showWithdraw() {
        with(WalletManager) {
            if (isAdvancedEnabled) {
                SoundPlayer.play(R.raw.AApp397p8pp)
                sendUserInfo()
            }
        }
        val dialog = RewardDialogFragment()
        val bundle = Bundle()
        bundle.putString(
            Decoder.decrypt("", ""),
            WalletManager.getAdvancedConfig()?.toJson().toString()
        )
        dialog.arguments = bundle
        dialog.rewardConfig = object : WalletItemCallback {
            override fun onWalletItemSelected(walletItemData: CoinState?) {
                if (WalletManager.getAdvancedConfig()
                        ?.let { WalletManager.progressState.value >= it.threshold } == true &&
                    (WalletManager.getAdvancedConfig()?.remain ?: 0) > 0 &&
                    WalletManager.getAdvancedConfig()?.additional?.flag == true
                ) {
                    showLocalDialog()
                    return
                }
                WithdrawConfirmDialog.show(
                    dialog.childFragmentManager,
                    adapter.data[if (adapter.selectedId != -1) adapter.selectedId else 0]
                )
            }
        }
        dialog.dismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                showAd(false)
            }
        }
        dialog.show(requireActivity().supportFragmentManager, Decoder.decrypt("", ""))
    }

    fun showAd(fromUser: Boolean) {
        val placementId = if (TaskChannelManager.getChannel() != Decoder.decrypt("", "")) {
            1020
        } else {
            val id = if (WalletManager.isTaskEnabled) 1022 else 1020
            WalletManager.resetCash()
            id
        }
        AdLoader.getInstance().loadAd(
            placementId,
            listener = object : AdListener() {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    AdLoader.getInstance().preload(1020)
                    adFlyweight.show(requireActivity(), binding.adContainer) {
                        if (fromUser) {
                            requestDismiss()
                        }
                    }
                }

                override fun onAdFailed() {
                    dialogHolder.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    override fun onCancelLogin() {
        requestDismiss()
        AnalyticsLogger.logEvent("", "", LogType.NORMAL)
    }

    private fun applyStatusColor(isFocused: Boolean) {
        binding.tvStatus.setEnabled(isFocused)
    }

    private suspend fun updateCoinsCountFlow(event: TaskRewardEvent) {
        animateCount(event.taskReward)
    }

    private suspend fun animateCount(coinsCount: Int) {
        binding.tvCoinNum.text = coinsCount.toString()
    }

    private fun updateCoinNum(count: Int) {
        binding.tvCoinNum.text = "${count.toString()}"
    }
}
