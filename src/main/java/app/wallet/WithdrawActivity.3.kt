/*
 * Runs the withdrawal screen as a full-screen, undimmed dialog-style activity: it lists withdrawal
 * tiers, shows the live cash amount, and pulses a withdraw button that plays a rewarded ad. Intent
 * extras choose one of three starts: plain, a guide over the withdraw button, or a guide over the
 * first tier. Tier taps go to the view model's requestWithdraw, and its outcome comes back through
 * onWithdrawError, which picks a dialog, a toast or an ad-gated retry. Two flags link the
 * callbacks. adPending, set by onConfirm, turns the next tier tap into an ad load unless skipGuide
 * is set. guideDismissed, set when the tutorial closes, makes the next reward open a coin dialog
 * that leads into the tier guide.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import app.databinding.WithdrawBinding
import app.window.WindowUtils
import app.error.AuthError
import app.error.WechatLoginHelper
import app.search.AnalyticsLogger
import sound.SoundManager
import app.strings.Strings.Decoder
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import app.util.ToastUtil
import app.util.roundFloat
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createCashTask
import com.binioter.guideview.A2728jAjjjj_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.EventBus
import viewmodel.ServiceLocator
import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2
import loader.AdSlotManager as AppServices
import ZenvoTro.TaskCheckCallback as RewardCallback
import ZenvoTro.TaskReporter
import android.view.LayoutInflater
import app.ads.FragmentDialogs
import app.reward.dialog.CoinRewardDialog3
import app.strings.Strings
import app.wallet.databinding.CoinConfig
import app.wallet.databinding.TutorialBinding
import app.wallet.item.ItemLayout
import com.task.mobile.ui.core.createCoinTask

class WithdrawActivity : BaseDialogActivity(), View.OnClickListener, WalletItemCallback,
    WithdrawWalletCallback, DialogCallbacks {
    override val viewBinding: WithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WithdrawBinding.inflate(layoutInflater) }
    override val viewModel: WalletViewModel2 by viewModels()
    private val adapter: WithdrawListAdapter by lazy { WithdrawListAdapter(this, this) }
    /**
     * Both flags are read once from the intent in initView; autoStart also chooses which event
     * onDestroy posts.
     */
    private var autoStart = false
    private var skipGuide = false

    override val screenName: String
        get() = Decoder.decrypt("", "")
    /**
     * True only between the tutorial's dismissal and the end of the reward-ad flow it starts;
     * every failure and reward path resets it to false.
     */
    private var guideDismissed = false
    /**
     * Set by onConfirm and cleared once the slot 1030 ad either loads or fails in
     * onWalletItemSelected.
     */
    private var adPending = false
    override fun initView() {
        WindowUtils.setFullScreen(this, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // A missing intent or extra yields false, so a plain launch takes the else branch below.
        autoStart = intent?.getBooleanExtra(Decoder.decrypt("", ""), false) ?: false
        skipGuide = intent?.getBooleanExtra(Decoder.decrypt("", ""), false) ?: false
        // The JSON extra is parsed into a page config and passed to the view model only when
        // parsing gives a non-null result.
        intent?.getStringExtra(Decoder.decrypt("", ""))
            .pageFromJson()
            ?.let { config -> viewModel.applyWalletConfig(config) }
        if (autoStart) {
            // Give the list time to lay out before the guide looks up its target views
            lifecycleScope.launch {
                delay(400)
                // With skipGuide the first-tier guide runs; otherwise the tutorial runs, and the
                // pulse starts only when the tutorial is dismissed.
                if(skipGuide){
                    // The reward guide points at the first tier: wait until the list shows one
                    while (viewBinding.recyclerView.childCount == 0) delay(100)
                    showRewardGuide()
                    pulseCoin()
                }else{
                    showTutorialGuide()
                }
            }
        } else {
            // Without autoStart no guide is shown, so the button starts pulsing at once.
            pulseCoin()
        }

        viewBinding.infoButton.setOnClickListener(this)
        viewBinding.recordButton.setOnClickListener(this)
        viewBinding.withdrawButton.setOnClickListener(this)
        viewBinding.backButton.setOnClickListener(this)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = resources.getDimension(R.dimen.AAyy8y66yy).toInt()))
        // Auth errors posted on the bus are handled only while this activity is at least CREATED,
        // and they are delivered on the main thread without re-dispatch.
        ServiceLocator.get(EventBus::class.java).observe(this, AuthError::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { error: AuthError ->
            WechatLoginHelper.handleAuthError(this, error, this)
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect { state ->
                viewBinding.coinCount.text = state.toString()
            }
        }
        lifecycleScope.launchWhenCreated {
            // Each emission also closes any loading dialog, so a refreshed list ends a pending
            // spinner; a null list is shown as empty.
            viewModel.walletItems.collect { list ->
                dismissDefaultDialog()
                val items = list.orEmpty()
                adapter.updateItems(items, true)
            }
        }
        // Slots 1020 and 1030 are warmed up early so later loadAd calls in this screen can be
        // served sooner.
        AdSlotManager.instance.prefetchAd(1020)
        AdSlotManager.instance.prefetchAd(1030)
    }


    /**
     * Handles a tier tap in one of two ways. When adPending is set and skipGuide is not, the tap
     * only loads and shows a slot 1030 ad, clears adPending whether it loads or fails, and returns
     * without withdrawing, so the next tap withdraws. Otherwise the tap is tracked, and a
     * logged-in user's non-null tier goes to requestWithdraw, which reports back through
     * onWithdrawError. A logged-out user gets a login request instead.
     */
    override fun onWalletItemSelected(walletItemData: CoinState?) {
        if (adPending && !skipGuide) {
            EventTracker.track(Decoder.decrypt("", ""))
            AdSlotManager.instance.loadAd(1030, adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adFlyweight.show(this@WithdrawActivity, viewBinding.adContainer, NoopAdEventListener())
                    dismissDefaultDialog()
                    adPending = false
                }

                override fun onAdFailed() {
                    dismissDefaultDialog()
                    adPending = false
                }
            }, coroutineScope = lifecycleScope)
            return
        }
        EventTracker.track(
            Decoder.decrypt("", ""),
            params = mapOf<String, Any?>(Decoder.decrypt("", "") to walletItemData?.coin)
        )
        AdSlotManager.instance.prefetchAd(1030)
        if (UserRepository.isLoggedIn()) {
            walletItemData?.let { item -> viewModel.requestWithdraw(item, this) }
        } else {
            WechatLoginHelper.sendAuthRequest(this)
        }
    }

    /**
     * Routes each result of requestWithdraw. START_WITHDRAW opens the success dialog, the two
     * counting cases toast how many more ads or login days are needed, and FAILED offers an
     * ad-gated retry.
     */
    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, coinState: CoinState) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> showWithdrawDialog(coinState)
            WithdrawErrorCode.SUCCESS -> {
                dismissDefaultDialog()
                AnalyticsLogger.logEvent("", "", ToastUtil)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                dismissDefaultDialog()
                AnalyticsLogger.logEvent("", "", ToastUtil)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                dismissDefaultDialog()
                // A missing additional block counts as 0 needed; for example, needViewCount 5 with
                // an ad count of 3 shows 2 in the toast.
                val count = (coinState.additional?.needViewCount ?: 0) - AdCounter.getAdCount()
                ToastUtil.showToast(Decoder.decrypt("", "") + count + Decoder.decrypt("", ""))
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                dismissDefaultDialog()
                // Same arithmetic with login days: needLoginDays 7 against loginDays 4 shows 3.
                val count = (coinState.additional?.needLoginDays ?: 0) - (viewModel.loginDays.value)
                ToastUtil.showToast(Decoder.decrypt("", "") + count + Decoder.decrypt("", ""))
            }

            // On failure a LoadingDialog is shown, and its dismissal loads a slot 1030 ad. When
            // that ad loads, the same tier is requested again; the ad is not shown here, and its
            // arrival only triggers the retry. If the ad fails, the spinner is closed and no retry
            // happens.
            WithdrawErrorCode.FAILED -> {
                showLoadingDialog(Decoder.decrypt("", ""))
                val confirmListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        AdSlotManager.instance.loadAd(1030, adFallOutCallback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                viewModel.requestWithdraw(coinState, this@WithdrawActivity)
                            }

                            override fun onAdFailed() {
                                dismissDefaultDialog()
                            }
                        }, coroutineScope = lifecycleScope)
                    }
                }
                val dialog = LoadingDialog.newInstance()
                dialog.dismissListener = confirmListener
                dialog.show(
                    supportFragmentManager,
                    Decoder.decrypt("", "")
                )
                AdSlotManager.instance.prefetchAd(1030)
            }
        }
    }

    override fun onError() {
    }

    /**
     * Arms the ad path in onWalletItemSelected for the next tier tap.
     */
    override fun onConfirm() {
        adPending = true
        dismissDefaultDialog()
    }

    override fun onCancel() {
        dismissDefaultDialog()
        AnalyticsLogger.logEvent("", "", ToastUtil)
    }

    override fun onRetry() {

    }

    /**
     * Points the guide at the withdraw button. Its dismiss handler sets guideDismissed before
     * performClick, so the reward-ad flow started by onClick sees the flag and ends in the tier
     * guide.
     */
    private fun showTutorialGuide() {
        A2728jAjjjj_2()
            .Aj8268jjAjj(viewBinding.withdrawButton)
            .A498yyyy8Ay(150)
            .A8xAx512xxx(20)
            .A8y780yyAyy(10)
            .AAyy8y66yy(object : A2728jAjjjj_2.A2728jAjjjj_3 {
                override fun onDismiss() {
                    EventTracker.track(Decoder.decrypt("", ""))
                    guideDismissed = true
                    viewBinding.withdrawButton.performClick()
                    pulseCoin()
                }

                override fun onShown() {}
            })
            .A239oAo8ooo(CoinRowItem())
            .A2728jAjjjj()
            .AAmmmm5178m(this)
    }

    /**
     * Targets a view inside the list's first child, which throws if the list has no children. For
     * that reason the autoStart path waits for a child first. This guide is also reopened after
     * the tutorial's reward dialog closes.
     */
    private fun showRewardGuide() {
        A2728jAjjjj_2()
            .Aj8268jjAjj(viewBinding.recyclerView[0].findViewById<View>(R.id.BBrr399rrr7))
            .A498yyyy8Ay(150)
            .A8xAx512xxx(20)
            .Aa8aa450aaA(true)
            .A8y780yyAyy(10)
            .AAyy8y66yy(object : A2728jAjjjj_2.A2728jAjjjj_3 {
                override fun onDismiss() {
                    EventTracker.track(Decoder.decrypt("", ""))
                    AdSlotManager.instance.prefetchAd(1030)
                    // Closing the guide asks a logged-out user to log in, so that a following tier
                    // tap can withdraw.
                    if (!UserRepository.isLoggedIn()) {
                        WechatLoginHelper.sendAuthRequest(this@WithdrawActivity)
                    }
                }

                override fun onShown() {}
            })
            .A239oAo8ooo(TutorialRowItem())
            .A2728jAjjjj()
            .AAmmmm5178m(this)
    }

    private fun pulseCoin() {
        // One run gives two pulses, shrinking the button to 80% and back twice over 1500 ms at a
        // linear rate.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f)
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            viewBinding.withdrawButton.scaleX = animator.animatedValue as Float
            viewBinding.withdrawButton.scaleY = animator.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Each run ends by scheduling the next run 1 s later in lifecycleScope, so the
                // pulsing repeats until that scope is cancelled.
                lifecycleScope.launch { delay(1000); animator.start() }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Shows the withdrawal dialog after a successful start. It plays a sound and tells the
     * adapter, through the tier's flag, to advance to the next tier.
     */
    private fun showWithdrawDialog(coinState: CoinState) {
        dismissDefaultDialog()
        AnalyticsLogger.logEvent("", "", ToastUtil)
        SoundManager.play(R.raw.B7247lllBll)
        adapter.withdrawAndGetNext(coinState.additional?.flag)

        val dialog =
            createCashTask(
               roundFloat(coinState.coin / 10000f, 1).toString()
            )
        // When the dialog is dismissed, the tier's coin amount is posted on the bus.
        dialog.dismissListener =FragmentReportRegistrar(coinState)
        dialog.show(
            supportFragmentManager,
            Decoder.decrypt("", "")
        )
    }


    override fun onClick(v: View?) {
        if (v == viewBinding.backButton) {
            finish()
        } else if (v == viewBinding.infoButton) {
            EventTracker.track(Decoder.decrypt("", ""))
            val dialog =
                InfoDialogFragment()
            dialog.show(
                supportFragmentManager,
                Decoder.decrypt("", "")
            )
        } else if (v == viewBinding.recordButton) {
            EventTracker.track(Decoder.decrypt("", ""))
            startActivity(Intent(this, WithdrawalActivity::class.java))
        } else if (v == viewBinding.withdrawButton) {
            // The loading dialog stays up until the slot 2000 ad loads or fails; a loaded ad is
            // shown with RewardAdListener, which carries on the reward flow.
            showLoadingDialog(Decoder.decrypt("", ""))
            EventTracker.track(Decoder.decrypt("", ""))
            AdSlotManager.instance.loadAd(2000, adFallOutCallback = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    dismissDefaultDialog()
                    adFlyweight.show(this@WithdrawActivity, viewBinding.adContainer, RewardAdListener())
                }

                override fun onAdFailed() {
                    dismissDefaultDialog()
                    AnalyticsLogger.logEvent("", "", ToastUtil)
                    // Clearing the flag on failure stops a later reward from being handled as the
                    // tutorial's reward.
                    guideDismissed = false
                }
            }, coroutineScope = lifecycleScope)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Which event is posted depends only on how the screen was launched, with a 0L delay in
        // both cases.
        if (autoStart) {
            ServiceLocator.get(EventBus::class.java).post(WithdrawToken::class.java.name, WithdrawToken(""), 0L)
        } else {
            ServiceLocator.get(EventBus::class.java).post(WalletFlagInfo::class.java.name, WalletFlagInfo(""), 0L)
        }
    }

    /**
     * Row layout passed to the tutorial guide: height 48, view type 4, no x offset and a y offset
     * of 10, with a title set in createView.
     */
    class CoinRowItem : ItemLayout {
        override fun height(): Int = 48

        override fun viewType(): Int = 4

        override fun getXOffset(): Int = 0

        override fun getYOffset(): Int = 10

        override fun createView(inflater: LayoutInflater): View {
            val binding = CoinConfig.inflate(inflater)
            binding.title.text = Strings.decrypt("", "")
            return binding.root
        }
    }

    /**
     * Row layout for the tier guide: height 32, view type 5, no offsets, and the inflated layout
     * returned as it is.
     */
    class TutorialRowItem : ItemLayout {
        override fun height(): Int = 32

        override fun viewType(): Int = 5

        override fun getXOffset(): Int = 0

        override fun getYOffset(): Int = 0

        override fun createView(inflater: LayoutInflater): View {
            val binding = TutorialBinding.inflate(inflater)
            return binding.root
        }
    }

    /**
     * Ignores the shown, failed and clicked events; on an ad response it records the tracking
     * arguments and prefetches slot 1030 so the next load of that slot can be served sooner.
     */
    class NoopAdEventListener : AdEventListener {
        override fun onAdShown() {}

        override fun onAdFailed(adError: AdError2) {}

        override fun onAdClicked() {}

        override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
            AppServices.instance.prefetchAd(1030)
        }
    }

    /**
     * Inner class, so its callbacks can read and reset the activity's guideDismissed flag and
     * dialogs.
     */
    inner class RewardAdListener() : AdEventListener {
        override fun onAdShown() {
            // The exposure is tracked only for ads that follow the tutorial.
            if (guideDismissed) {
                EventTracker.trackExposure(Strings.decrypt("", ""))
            }
        }

        override fun onAdFailed(adError: AdError2) {
            // A failed ad ends the flow, so the flag and the spinner are both cleared.
            guideDismissed = false
            dismissDefaultDialog()
            AnalyticsLogger.log("", "", ToastUtil.instance)
        }

        override fun onAdClicked() {
            if (guideDismissed) {
                EventTracker.trackEvent(Strings.decrypt("", ""))
            }
            AppServices.instance.prefetchAd(0x410, resources.getDimension(R.dimen.Er2222rErrr).toInt(), 0)
        }

        /**
         * Once the ad reports a response, a hint is shown and the view is reported to
         * TaskReporter, which answers through the callback below with the coins granted or an
         * error.
         */
        override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)

            showHintText(Strings.decrypt("", ""))

            TaskReporter.instance.report(
                uuid,
                Strings.decrypt("", ""),
                slotId,
                platformId,
                adId,
                price,
                adActivityTime,
                object : RewardCallback {

                    override fun onReward(rewardCoins: Long) {
                        dismissDefaultDialog()
                        // After the tutorial, the coin dialog's dismissal opens the tier guide;
                        // otherwise a plain coin task dialog is shown.
                        if (guideDismissed) {
                            val dialog = CoinRewardDialog3.newInstance(rewardCoins.toInt())
                            dialog.dismissListener = object : DismissListener {
                                override fun onDismiss(host: FragmentActivity) {
                                    showRewardGuide()
                                }
                            }
                            dialog.show(supportFragmentManager, Strings.decrypt("", ""))
                        } else {
                            val task = createCoinTask(rewardCoins.toInt(), Strings.decrypt("", ""))
                            val manager = supportFragmentManager
                            FragmentDialogs.showDialog("", "", manager, "", "", task, manager)
                        }
                        // Every rewarded view raises the ad count, which VIEW_COUNT_DISCONTENT
                        // later subtracts from needViewCount.
                        AdCounter.increaseAdCount()
                        guideDismissed = false
                    }

                    override fun onError(code: Int, message: String) {
                        dismissDefaultDialog()
                        guideDismissed = false
                    }
                },
                lifecycleScope
            )
        }
    }

    /**
     * Dismiss listener that keeps the tier it was built with and, on dismissal, posts that tier's
     * coin amount as a CoinCount event with no delay.
     */
    class FragmentReportRegistrar(private val coinState: CoinState) : DismissListener {
        override fun onDismiss(activity: FragmentActivity) {
            ServiceLocator.getService(EventBus::class.java)
                .post(CoinCount::class.java.name, CoinCount(coinState.coin), 0L)
        }
    }
}
