/*
 * Runs a reward wallet screen. It fills a three-column grid of withdraw items from a database
 * flow, shows the cash amount divided by TaskManager.progress, and loops several button
 * animations. Taps on the check-in and claim buttons either start an ad load through AdLoader or
 * open a dialog. The selected item is always read as
 * rewardAdapter.items[rewardAdapter.selectedIndex], and updateBannerTexts, handleCheckIn and
 * onWithdrawItemSelected all weigh cash state against that item. showRewardDialog needs a
 * logged-in user and otherwise sends an auth request, whose errors come back through the EventBus
 * observer registered in initView.
 */
package app.wallet

import loader.AdSlotManager as AdLoader
import app.analytics.Analytics
import app.base.BaseDialogActivity as BaseActivity
import app.base.GridSpacingItemDecoration
import app.base.DismissListener as OnDialogDismissListener
import app.util.ToastStyle as DefaultToastStyle
import app.util.TimeUtils
import app.util.MILLIS_PER_DAY
import app.util.appendAt
import databinding.RewardHomeBinding
import GarreVan.NoviceWalletDialog
import app.window.WindowUtils
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.time.TimeHelper
import app.error.AuthError as AuthEvent
import app.error.WechatLoginHelper
import app.strings.StringDecoder
import ZenvoTro.TaskManager
import app.util.ToastUtil
import PrideLin.DialogCallbacks as ResultCallback
import PrideLin.UserRepository
import app.webview.WebPageActivity
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createController as createControllerDialog
import app.wallet.RewardHomeAdCallback as AdLoadCallback
import app.wallet.RewardHomeAdCallback as AdLoadListener
import app.wallet.entryToJson as toArgString

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers

class RewardHomeActivity : BaseActivity(), WithdrawItemCallback, ResultCallback {

    val layoutResId: Int
        get() = -1
    override val screenName: String
        get() = StringDecoder.decrypt("", "")

    val rewardAdapter by lazy { WalletV2Adapter(this, this) }
    /**
     * Runs 1 to 1.1 to 1 over 1300 ms with a bounce and restarts forever, driving scaleHeaderIcon.
     * It is built with the activity but only started in initView when claiming is allowed, and it
     * is cancelled by hand in onDestroy rather than through cancelOnDestroy.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener { scaleHeaderIcon(it) }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }
    override val viewModel by viewModels<WalletViewModel>()
    /**
     * Inflated once on first access. viewBinding returns this same instance, so the base class and
     * initView work on one view tree.
     */
    val binding: RewardHomeBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ RewardHomeBinding.inflate(layoutInflater) }

    override val viewBinding get() = binding
    val rewardAnimator get() = pulseAnimator
    /**
     * Called before each ad request so a loading sheet is up while the ad loads.
     */
    fun showAdLoading() = showHintSheet()

    override fun initView() {
        WindowUtils.setStatusBarColor(this, -1, 0xFF, true)
        // With no dim and a MATCH_PARENT window, the dialog-styled activity covers the whole
        // screen without darkening what lies behind it.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)

        binding.toolbar.setTitleRes(R.string.Cq611qqqC7q)
        binding.toolbar.showBackButton()
        binding.withdrawButton.setOnClickListener(this::openWithdrawScreen)
        binding.shareButton.setOnClickListener(this::openShareSheet)

        // Collection pauses while the activity is not resumed. Each database emission replaces the
        // adapter items and recomputes the banner texts, so both follow the stored list.
        lifecycleScope.launchWhenResumed {
            WithdrawDatabaseHolder.instance.getDao().getAllItems().collect { rewardAdapter.updateItems(it, true); updateBannerTexts(it) }
        }

        // Auth errors are handled from CREATED onward on the immediate main dispatcher, and this
        // activity is passed as the ResultCallback, so the results land in onConfirm and onCancel.
        ServiceLocator.get(EventBus::class.java).observe(this, AuthEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: AuthEvent ->
            WechatLoginHelper.handleAuthError(this, event, this)
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.getCashAmountState().collect {
                // Uses float division, so an amount of 250 with progress 100 shows "2.5". A
                // progress of 0 gives "Infinity" or "NaN" text rather than an exception.
                binding.counterText.text = (it.toFloat() / TaskManager.progress).toString()
            }
        }

        // Sets the text at once from the current state value, so it is filled before the
        // collecting coroutine first runs.
        binding.counterText.text = (WalletManager.getCashAmountState().value.toFloat() / TaskManager.progress).toString()
        
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.instance.getDao().getAllRecords().collect { }
        }
        
        binding.recyclerView.adapter = rewardAdapter
        // The same pixel value is passed for both spacing arguments of the three-column grid
        // decoration.
        resources.getDimension(R.dimen.A8334yyyyyA).toInt().let { px ->
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, px, px, false))
        }

        binding.claimButton.setOnClickListener(this::claimReward)

        // Pulses the check-in button between full size and 90 percent, reversing every 350 ms.
        ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener(::scaleMainButton)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
            cancelOnDestroy(this)
        }

        // Shrinks the secondary button to zero and grows it back, one full cycle every 700 ms.
        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener(this@RewardHomeActivity::scaleSecondaryButton)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
            cancelOnDestroy(this)
        }

        // With a single value, the animation runs from 0 to 50, so the coin icon slides diagonally
        // up to 50 px on both axes and back.
        ValueAnimator.ofFloat(50f).apply {
            addUpdateListener(::translateCoinIcon)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
            start()
            cancelOnDestroy(this)
        }

        // The claim button is disabled while the last run time equals the start of the next day
        if(TaskManager.lastRunTime == TimeUtils.startOfDay(TimeHelper.instance.elapsedMillis()) + MILLIS_PER_DAY){
            binding.claimButton.setImageResource(R.drawable.I136q9qIqqq)
            binding.claimButton.isEnabled = false
            pulseAnimator.end()
        } else {
            binding.claimButton.setImageResource(R.drawable.I384d9ddddI)
            binding.claimButton.isEnabled = true
            pulseAnimator.start()
        }

        binding.checkInButton.setOnClickListener(this@RewardHomeActivity::handleCheckIn)
    }

    /**
     * Each of these listeners casts the animated value to Float and writes it to both axes, which
     * keeps the scale or offset uniform.
     */
    private fun scaleMainButton(animation: ValueAnimator) {
        (animation.getAnimatedValue() as Float).let {
            binding.checkInButton.scaleX = it
            binding.checkInButton.scaleY = it
        }
    }

    private fun scaleSecondaryButton(animation: ValueAnimator) {
        (animation.getAnimatedValue() as Float).let {
            binding.secondaryButton.scaleX = it
            binding.secondaryButton.scaleY = it
        }
    }

    private fun translateCoinIcon(animation: ValueAnimator) {
        (animation.getAnimatedValue() as Float).let {
            binding.coinIcon.translationX = it
            binding.coinIcon.translationY = it
        }
    }

    /**
     * Although driven by pulseAnimator as the header animation, it scales claimButton.
     */
    private fun scaleHeaderIcon(animation: ValueAnimator) {
        (animation.getAnimatedValue() as Float).let {
            binding.claimButton.scaleX = it
            binding.claimButton.scaleY = it
        }
    }

    private fun openWithdrawScreen(view: View) {
        Analytics.trackAction(StringDecoder.decrypt("", ""))
        startActivity(Intent(this, WithdrawalActivity::class.java))
    }

    private fun openShareSheet(view: View) {
        WebPageActivity.launch(this, StringDecoder.decrypt("", ""))
    }

    /**
     * The ad result goes to a RewardHomeAdCallback bound to this activity, and the load runs in
     * lifecycleScope, which ties it to the activity's lifetime.
     */
    private fun claimReward(view: View) {
        showAdLoading()
        AdLoader.instance.loadAd(
            2000,
            adFallOutCallback = AdLoadCallback(this),
            coroutineScope = lifecycleScope
        )
    }

    private fun handleCheckIn(view: View) {
        // Needs a selectedIndex inside the item list. An empty list from the database makes this
        // throw an index exception.
        val item = rewardAdapter.items[rewardAdapter.selectedIndex]
        if(item.fakeNovice || item.novice) {
            // A novice item needs at least five watched ads. After that, the reward dialog opens
            // only when enabled cash reaches the config's coin value, remain is above zero and
            // canWithDraw is true. A null config makes all three checks fail, so
            // NoviceWalletDialog opens instead.
            if (WalletManager.AdManager.getAdCount() >= 5) {
                if ((WalletManager.AdManager.getFirstWalletConfig()?.let { WalletManager.getCashEnabledState().value >= it.coin } ?: false) &&
                    (WalletManager.AdManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                    WalletManager.AdManager.getFirstWalletConfig()?.additional?.canWithDraw == true) {
                    showRewardDialog()
                } else {
                    NoviceWalletDialog.show(
                        supportFragmentManager,
                        rewardAdapter.items[rewardAdapter.selectedIndex]
                    )
                }
            } else {
                createControllerDialog().apply {
                    arguments = Bundle().apply {
                        // If there is no config, the safe call yields null and toString() turns it
                        // into the text "null".
                        putString(StringDecoder.decrypt("", ""), WalletManager.AdManager.getFirstWalletConfig()?.toArgString().toString())
                    }
                    setController(NoviceDialogController(this@RewardHomeActivity))
                }.show(supportFragmentManager, StringDecoder.decrypt("", ""))
            }
        } else if (WalletManager.getCashAmountState().value >= item.cash && item.adSlot != null) {
            showRewardDialog()
        } else {
            showAdLoading()
            AdLoader.instance.loadAd(
                2000,
                adFallOutCallback = AdLoadListener(this),
                coroutineScope = lifecycleScope
            )
        }
    }

    /**
     * When the user is logged in, it shows a hint and a LoadingDialog whose dismissal starts an ad
     * load with WithdrawAdCallback. A prefetch is issued right after the dialog is shown. When the
     * user is logged out, it only sends the WeChat auth request, with no dialog.
     */
    fun showRewardDialog() {
        if(UserRepository.isLoggedIn()) {
            showHintText(StringDecoder.decrypt("", ""))
            LoadingDialog().apply {
                dismissListener = object: OnDialogDismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        AdLoader.instance.loadAd(
                            2000,
                            adFallOutCallback = WithdrawAdCallback(this@RewardHomeActivity),
                            coroutineScope = this@RewardHomeActivity.lifecycleScope
                        )
                    }
                }
            }.show(supportFragmentManager, StringDecoder.decrypt("", ""))
            AdLoader.instance.prefetchAd(2000)
        } else {
            WechatLoginHelper.sendAuthRequest(this)
        }
    }

    private fun updateBannerTexts(items: List<WithdrawItem>) {
        binding.entryText.setText(getString(R.string.A622IiE2ii, items.size))

        // Holds the smallest resultTimes across every item's slots, or null when no item has
        // slots.
        val uniqueResults = items.mapNotNull { it.adSlot }
            .flatMap { it.map { slot -> slot.resultTimes } }
            .toSet()
            .minByOrNull { it }

        // All four checks read the first cashEnabled item. If no such item exists, the novice and
        // fakeNovice defaults are true, so the count branch is taken. Elvis binds tighter than >,
        // so a missing slot compares 0 with the ad count. For example, a minimum resultTimes of 3
        // against 1 watched ad takes the first branch.
        if(items.find { it.cashEnabled }?.adSlot?.minByOrNull{ it.resultTimes }?.resultTimes ?: 0 > WalletManager.AdManager.getAdCount() ||
            (items.find { it.cashEnabled }?.novice ?: true)  ||
            (items.find { it.cashEnabled }?.fakeNovice ?: true) ||
            ((items.find { it.cashEnabled }?.cash ?: Int.MAX_VALUE) > WalletManager.getCashAmountState().value)
        ) {
            // Falls back to 1 when no item has any slots.
            binding.rewardLabel.text = (uniqueResults ?: 1).appendAt()
            binding.checkInButton.setImageResource(R.drawable.PrideLin)
        } else {
            binding.rewardLabel.setText(R.string.A5273i)
            binding.checkInButton.setImageResource(R.drawable.I9cc146ccIc)
        }
    }

    override fun onError() {
    }

    override fun onRetry() {
    }

    /**
     * Does not call super, so pressing back never finishes the activity here. It only shows
     * RewardAdDialog2 with a true boolean argument.
     */
    override fun onBackPressed() {
        RewardAdDialog2().apply {
            arguments = Bundle().apply {
                putBoolean(StringDecoder.decrypt("", ""), true)
            }
        }.show(supportFragmentManager, StringDecoder.decrypt("", ""))
    }

    override fun onConfirm() {
        dismissDefaultDialog()
    }

    override fun onCancel() {
        dismissDefaultDialog()
        ToastUtil.show("", "", DefaultToastStyle)
    }

    /**
     * Uses the same cash and adSlot rule as handleCheckIn's non-novice branch to pick the check-in
     * image. The full notifyDataSetChanged then rebinds every cell.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItem) {
        if(WalletManager.getCashAmountState().value >= withdrawItemData.cash && withdrawItemData.adSlot != null) {
            binding.checkInButton.setImageResource(R.drawable.I9cc146ccIc)
        } else {
            binding.checkInButton.setImageResource(R.drawable.PrideLin)
        }
        rewardAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // pulseAnimator is cancelled here because, unlike the three animators in initView, it was
        // never passed to cancelOnDestroy.
        pulseAnimator.cancel()
        val flagInfo = WalletFlagInfo("")
        // Posts a WalletFlagInfo under its class name as the event key.
        ServiceLocator.get(EventBus::class.java).post(WalletFlagInfo::class.java.name, flagInfo, 0L)
    }

    override fun onResume() {
        super.onResume()
    }
}
