/*
 * Runs a withdrawal dialog that lists wallet items sorted by coin, shows the live cash balance,
 * and reacts to each withdrawal outcome with ads, sound, toasts or hint dialogs. setUpViews reads
 * the arguments, hands any config to WalletViewModel2, prefetches an ad and starts two collectors
 * that keep the text and list current. Tapping an item goes to the view model with this fragment
 * as the callback, and the outcome comes back through onWithdrawError. The ad button runs a
 * separate rewarded flow: load, show, track, report to TaskReporter, then show a coin dialog and
 * bump AdCounter. First a guide overlay or a repeating pulse on the ad button starts, and after
 * the guide the pulse starts only once it is dismissed.
 */
package app.wallet

import databinding.GuideBinding
import databinding.WithdrawBinding
import app.window.WindowUtils as ScreenUtils
import sound.SoundManager
import ZenvoTro.TaskCheckCallback as RewardCallback
import ZenvoTro.TaskReporter
import guide.GuideComponent
import app.util.ToastUtil as Toaster
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.Tracking
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager
import app.ads.FragmentDialogs
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.search.AnalyticsLogger
import app.strings.StringDecoder
import app.util.ToastUtil
import app.util.roundFloat
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createCoinTask
import com.binioter.guideview.A2728jAjjjj_2
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener for the four header buttons, as the item callback for the adapter
 * and as the withdrawal result callback for the view model.
 */
class WithdrawFragment2 : BaseBindingDialogFragment<WithdrawBinding>(), View.OnClickListener,
    WalletItemCallback, WithdrawWalletCallback {

    /**
     * Read once from the arguments in setUpViews; it decides whether the guide or the pulse runs
     * first.
     */
    private var showGuide = false
    private val viewModel by viewModels<WalletViewModel2>()

    /**
     * Lazy because requireContext only works once the fragment is attached; first touched in
     * setUpViews, and it receives this fragment as its callback.
     */
    private val adapter by lazy { WithdrawListAdapter(requireContext(), this) }

    override fun setUpViews() {
        // A missing bundle or missing key both yield false, so the pulse path is the default.
        showGuide = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        // When pageFromJson returns null, applyWalletConfig is skipped and the view model keeps
        // whatever state it already had.
        val data = pageFromJson(arguments?.getString(StringDecoder.decode("", "")))
        data?.also { viewModel.applyWalletConfig(data) }

        // Prefetches the same slot id that onWithdrawError later checks with isAdReadySized, so an
        // ad may be ready by the time a withdrawal starts.
        AdSlotManager.instance.prefetchAd(1030)

        // Exactly one of the two starts here; after the guide, the pulse is started from the
        // guide's onDismiss instead.
        if (showGuide) {
            showGuideView()
        } else {
            startPulseAnimation()
        }

        binding.infoButton.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.adButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spacing = resources.getDimension(R.dimen.AAyy8y66yy).toInt()
            )
        )

        // launchWhenCreated suspends collection while the lifecycle is below CREATED. The amount
        // is the coin count divided by 10000 before roundFloat with 2, so 12345 coins gives 1.2345
        // before rounding into the string resource.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect {
                binding.coinCountText.text = it.toString()
                binding.amountText.text =
                    getString(
                        R.string.C130fff7ffC,
                        roundFloat(it / 10000f, 2).toString()
                    )
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect {
                // compareBy on a nullable coin places items with a null coin first; a null list is
                // skipped, so the adapter keeps its previous items.
                var sortedItems = it?.sortedWith(compareBy { coinState -> coinState?.coin })
                if (sortedItems != null) {
                    adapter.updateItems(sortedItems, true)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    private fun showGuideView() {
        // The guide is anchored to the ad button; its onDismiss starts the pulse, so the button
        // does not pulse while the guide covers it.
        A2728jAjjjj_2()
            .Aj8268jjAjj(binding.adButton)
            .A498yyyy8Ay(150)
            .A8xAx512xxx(20)
            .A8y780yyAyy(10)
            .AAyy8y66yy(object : A2728jAjjjj_2.A2728jAjjjj_3 {
                override fun onShown() {}
                override fun onDismiss() {
                    startPulseAnimation()
                }
            })
            .A239oAo8ooo(object : GuideComponent {
                override fun getAnchor(): Int {
                    return 4
                }

                override fun getYOffset(): Int {
                    return 10
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun getSpacing(): Int {
                    return 48
                }

                // The local binding shadows the fragment's binding; only the guide's own text view
                // is filled before its root is returned.
                override fun getView(inflate: LayoutInflater): View {
                    val binding = GuideBinding.inflate(inflate)
                    binding.text.text = StringDecoder.decode("", "")
                    return binding.root
                }
            }).A2728jAjjjj().AAmmmm5178m(requireActivity())
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WithdrawBinding {
        // Passes false so the root is not attached to container here; the returned root becomes
        // the dialog's content.
        return WithdrawBinding.inflate(inflater, container, false)
    }

    private fun startPulseAnimation() {
        // Five keyframes over 1500 ms with a linear interpolator make four 375 ms segments: two
        // shrinks to 80% and back.
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f, 0.8f, 1.0f)
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()
        // Writing the same value to both axes keeps the button's proportions while it scales.
        animator.addUpdateListener {
            binding.adButton.scaleX = animator.animatedValue as Float
            binding.adButton.scaleY = animator.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Waits 500 ms and restarts the same animator, so one cycle lasts 2000 ms; because the
            // delay runs in lifecycleScope, a pending restart is dropped once that scope is
            // cancelled.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(500)
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator.start()
    }

    /**
     * Shared end of the START_WITHDRAW path, whether or not an ad was shown. It closes any pending
     * hint, logs, plays the sound and asks the adapter to withdraw with the item's flag, which may
     * be null.
     */
    private fun showWithdrawResult(flag: String?) {
        requestDismiss()
        AnalyticsLogger.logEvent("", "", ToastUtil)
        SoundManager.play(R.raw.B7247lllBll)
        adapter.withdrawAndGetNext(flag)
    }

    /**
     * Null items are ignored; the fragment passes itself so the view model's result arrives in
     * onWithdrawError.
     */
    override fun onWalletItemSelected(walletItemData: CoinState?) {
        walletItemData?.also { viewModel.selectItem(it, this) }
    }

    /**
     * Each outcome closes with requestDismiss except FAILED, which opens a hint dialog instead.
     */
    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, coinState: CoinState) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                // Only loads when an ad for the prefetched slot is ready at size 0 by 0; otherwise
                // the withdrawal goes straight to showWithdrawResult.
                if (AdSlotManager.instance.isAdReadySized(
                        1030,
                        0,
                        0
                    )
                ) {
                    AdSlotManager.instance.loadAd(1030,
                        adFallOutCallback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                requestDismiss()
                                // The ad is drawn into adContainer. Only onAdFailed and
                                // onAdResponse continue to showWithdrawResult; onAdShown and
                                // onAdClicked do nothing.
                                adFlyweight.show3(requireActivity(), binding.adContainer,
                                    object : AdEventListener {
                                        override fun onAdShown() {

                                        }

                                        override fun onAdFailed(adError: AdError2) {
                                            showWithdrawResult(coinState.additional?.flag)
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
                                            Tracking.logAdEvent(
                                                "",
                                                "",
                                                uuid,
                                                "",
                                                "",
                                                adId,
                                                "",
                                                "",
                                                requestId
                                            )
                                            showWithdrawResult(coinState.additional?.flag)
                                        }

                                        override fun onAdClicked() {

                                        }
                                    })
                            }

                            override fun onAdFailed() {
                                showWithdrawResult(coinState.additional?.flag)
                            }
                        })
                } else {
                    showWithdrawResult(coinState.additional?.flag)
                }
            }

            // SUCCESS and COIN_DISCONTENT are handled the same way: dismiss and log.
            WithdrawErrorCode.SUCCESS -> {
                requestDismiss()
                AnalyticsLogger.logEvent("", "", ToastUtil)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                requestDismiss()
                AnalyticsLogger.logEvent("", "", ToastUtil)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                requestDismiss()
                // The toast shows the ad views still needed: needViewCount minus
                // AdCounter.getAdCount(), so a need of 10 with 7 counted shows 3; a null need
                // counts as 0.
                Toaster.show(
                    StringDecoder.decode("", "") +
                            ((coinState.additional?.needViewCount
                                ?: 0) - AdCounter.getAdCount()) + StringDecoder.decode("", "")
                )
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                requestDismiss()
                // Same shape as the view count toast, using needLoginDays minus the view model's
                // current loginDays, so a need of 7 with 5 days shows 2.
                Toaster.show(
                    StringDecoder.decode("", "") +
                            ((coinState.additional?.needLoginDays
                                ?: 0) - viewModel.loginDays.value) + StringDecoder.decode("", "")
                )
            }

            WithdrawErrorCode.FAILED -> {
                // Leaves the withdrawal dialog in place and shows a hint over it, without
                // requestDismiss.
                showHintDialog(StringDecoder.decode("", ""))
            }
        }

    }

    /**
     * Views that match none of the four buttons are ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            // dismissAllowingStateLoss lets the close button work even after the fragment's state
            // has been saved.
            this.dismissAllowingStateLoss()
        } else if (v == binding.infoButton) {
            InfoDialogFragment().also { it.show(childFragmentManager, StringDecoder.decode("", "")) }
        } else if (v == binding.recordButton) {
            startActivity(Intent(this.requireContext(), WithdrawalActivity::class.java))
        } else if (v == binding.adButton) {
            // The hint is shown before the load starts; the loaded and failed paths below each
            // call requestDismiss.
            showHintDialog(StringDecoder.decode("", ""))
            AdSlotManager.instance.loadAd(2000,
                adFallOutCallback = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        // Dismisses before showing the ad, then renders it into adContainer within
                        // this fragment's lifecycle.
                        requestDismiss()
                        adFlyweight.show3(
                            requireActivity(),
                            binding.adContainer,
                            object : AdEventListener {
                                override fun onAdShown() {

                                }

                                // A failed ad display only dismisses and logs; no reward is
                                // reported and AdCounter is unchanged.
                                override fun onAdFailed(adError: AdError2) {
                                    requestDismiss()

                                    AnalyticsLogger.logEvent(
                                        "",
                                        "",
                                        ToastUtil
                                    )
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
                                    // After tracking the ad, a second hint covers the wait while
                                    // TaskReporter reports the view, passing along the ad's slot,
                                    // platform, price and time.
                                    Tracking.logAdEvent(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                    )
                                    showHintDialog(StringDecoder.decode("", ""))
                                    TaskReporter
                                        .report(
                                            uuid,
                                            StringDecoder.decode("", ""),
                                            slotId,
                                            platformId,
                                            adId,
                                            price,
                                            adActivityTime,
                                            object : RewardCallback {
                                                override fun onReward(rewardCoinNumber: Long) {
                                                    requestDismiss()
                                                    // rewardCoinNumber.toInt() keeps only the low 32
                                                    // bits, so values beyond Int range would wrap.
                                                    val dialog = createCoinTask(
                                                        rewardCoinNumber.toInt(),
                                                        StringDecoder.decode("", "")
                                                    )
                                                    val manager = childFragmentManager
                                                    // The dialog is shown on childFragmentManager, which
                                                    // is passed twice, so it belongs to this fragment.
                                                    FragmentDialogs.showDialog(
                                                        "",
                                                        "",
                                                        manager,
                                                        "",
                                                        "",
                                                        dialog,
                                                        manager
                                                    )
                                                    // Counted only after a reward arrives, not on
                                                    // onError; this count is what VIEW_COUNT_DISCONTENT
                                                    // subtracts from needViewCount.
                                                    AdCounter.increaseAdCount()
                                                }

                                                override fun onError(code: Int, message: String) {
                                                    requestDismiss()
                                                }

                                            },
                                            lifecycleScope
                                        )
                                }

                                override fun onAdClicked() {
                                    // Clicking the rewarded ad shows another slot, as wide as the
                                    // screen and as tall as the dimension resource.
                                    AdSlotManager.instance.showAd(
                                        1040,
                                        ScreenUtils.getScreenWidth(requireActivity()),
                                        resources.getDimension(R.dimen.Ehhh87h2hE).toInt()
                                    )
                                }
                            }
                        )
                    }

                    // A load failure dismisses the hint and logs; nothing is shown or counted.
                    override fun onAdFailed() {
                        requestDismiss()
                        AnalyticsLogger.logEvent("", "", ToastUtil)
                    }
                }, coroutineScope = this.lifecycleScope)
        }
    }

}
