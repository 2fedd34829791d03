/*
 * Runs a full-screen withdrawal dialog in which the user picks an item from a three-column grid
 * and tries to withdraw the wallet's cash balance. setUpViews wires the buttons and two event-bus
 * observers. It also starts coroutines that keep the cash label and the grid in step with
 * WalletManager's cash flow and the DAO's item flow. A tap on the withdraw image goes through
 * onWithdrawButtonClick, which picks the auth dialog, a hint dialog, the novice dialog or
 * showWithdrawDialog from the selected item and WalletManager's first wallet config.
 * showAuthDialog then branches on login state, and ads are requested through
 * AdLoadCoroutine.instance at open, after dialogs close and in onDestroy.
 */
package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoadCoroutine
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import app.databinding.GuideLayoutBinding
import app.databinding.WithdrawBinding
import app.wallet.LoadingDialog as WithdrawAuthDialog
import app.wallet.ConfirmDialog as LoginDialog
import PrideLin.DialogCallbacks
import PrideLin.UserRepository as LoginState
import com.binioter.guideview.Component
import app.error.AuthError as TaskRewardEvent
import app.error.WechatLoginHelper
import GarreVan.NoviceWalletDialog
import app.progress.DialogCallback
import app.messages.TaskRewardEvent as CoinRewardEvent
import app.util.AppContextHolder
import app.animation.AnimatorUtils
import app.util.createPulseAnimator
import app.search.AnalyticsLogger
import sound.SoundManager
import ZenvoTro.TaskManager
import viewmodel.ServiceLocator
import viewmodel.EventBus
import app.strings.Strings
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.getChannel
import com.task.mobile.ui.core.createEmptyAd
import app.webview.WebPageActivity
import app.wallet.CoinState as WalletItem
import app.wallet.WalletFlagInfo as UserAdapter
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements WithdrawItemCallback so the grid adapter can report selections to
 * onWithdrawItemSelected, and DialogCallbacks so child dialogs can close this one through
 * onConfirm and onCancel.
 */
class WithdrawFragment : BaseBindingDialogFragment<WithdrawBinding>(), WithdrawItemCallback, DialogCallbacks {

    /**
     * Stays null until showGuide builds the guide; clickGuide dismisses it through this field.
     */
    var guideView: Guide? = null
    /**
     * Lazy because requireActivity() throws before the fragment is attached, so the first access
     * has to happen in setUpViews or later.
     */
    private val adapter by lazy { WalletV2ListAdapter(requireActivity(), this) }
    /**
     * The three columns must match the span count passed to GridSpacingItemDecoration in
     * setUpViews, or the spacing will not line up.
     */
    private val layoutManager by lazy { GridLayoutManager(requireActivity(), 3) }
    var appWidgetManager: AppWidgetManager? = null

    override fun setUpViews() {
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        // Passes the same argument that showAuthDialog and the hint branch of
        // onWithdrawButtonClick later give to loadAd.
        AdLoadCoroutine.instance.prefetchAd(2000)
        binding.ruleButton.setOnClickListener { onWithdrawClick(this, it) }
        binding.closeButton.setOnClickListener { onCloseClick(this, it) }
        // The pulse on withdrawImage starts unconditionally; onWithdrawItemSelected only starts or
        // stops the pulse on withdrawButton.
        binding.withdrawImage.createPulseAnimator().start()
        // Receives TaskRewardEvent on the main thread while the fragment is at least CREATED. Only
        // on the channel that matches the decoded string does the helper get a callback, and that
        // callback's onConfirm opens the auth dialog.
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { event: TaskRewardEvent ->
            if (getChannel() == Strings.decode("", "")) {
                WechatLoginHelper.onAuthResult(requireActivity() as BaseDialogActivity, event, object : DialogCallbacks {
                    override fun onConfirm() {
                        showAuthDialog()
                    }

                    override fun onRetry() {
                    }

                    override fun onError() {
                    }
                })
            } else {
                WechatLoginHelper.onAuthResult(requireActivity() as BaseDialogActivity, event, null)
            }
        }

        // Each new cash value is divided by TaskManager.progress as floats; for example 150 with
        // progress 100 shows "1.5". A zero divisor gives Infinity or NaN, not an exception.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect {
                binding.cashText.text = (it.toFloat() / TaskManager.progress).toString()
            }
        }
        // Sets the label at once from the current value, so it is filled before the collector
        // above first runs.
        binding.cashText.text =
            (WalletManager.cashAmountState.value.toFloat() / TaskManager.progress).toString()
        lifecycleScope.launchWhenCreated {
            // Each emission from the DAO replaces the adapter's items.
            WithdrawDatabaseHolder.getDao().getAllItems().collect { data ->
                adapter.updateItems(data, true)
            }
        }
        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
            // The dimension is truncated to whole pixels and is used for both the horizontal and
            // vertical gaps.
            val spacing = resources.getDimension(R.dimen.spacing).toInt()
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    spacing,
                    spacing,
                    false,
                ),
            )
        }
        binding.withdrawImage.setOnClickListener { onWithdrawButtonClick(this, it) }
        // isWithdrawing is checked once, before the one-second delay, and is not checked again
        // before showAd(true).
        lifecycleScope.launch {
            if (!WalletManager.isWithdrawing()) {
                delay(1000)
                showAd(true)
            }
        }
        // Observed only while at least STARTED; each CoinRewardEvent launches a TaskMessageSender
        // and invokes it with the launching scope.
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            CoinRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { event: CoinRewardEvent ->
            lifecycleScope.launch {
                TaskMessageSender(event, this@WithdrawFragment)(this)
            }
        }
    }

    fun flyCoins(coinNum: Int) {
        // Suspends until the fragment is resumed, so coins never fly while it is paused.
        lifecycleScope.launchWhenResumed {
            CoinFlyer(coinNum, this@WithdrawFragment)(this)
        }
    }

    fun showWithdrawDialog() {
        val dialog = createEmptyAd()
        val args = Bundle().apply {
            // If there is no first wallet config, the safe call gives null and toString() stores
            // the text "null" as the argument.
            putString(Strings.decode("", ""), WalletManager.getFirstWalletConfig()?.entryToJson().toString())
        }
        dialog.arguments = args
        dialog.controller = (object : WalletItemCallback {
            override fun onWalletItemSelected(walletItemData: WalletItem?) {
                // the current wallet item is read again from WalletManager, not taken from the callback
                if (WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true &&
                    (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                    WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                ) {
                    // Reached only when cash is at least the config's coin, remain is above zero
                    // and canWithDraw is true. For example, with cash 300, coin 200, remain 1 and
                    // canWithDraw true this path runs; if remain is null it counts as 0, and the
                    // novice dialog is shown instead.
                    showAuthDialog()
                    return
                }
                NoviceWalletDialog.show(
                    dialog.childFragmentManager,
                    adapter.items[adapter.selectedPosition],
                )
            }
        })
        dialog.setDismissListener(object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                // The threshold of 5 matches onWithdrawButtonClick, where fake or mirage items go
                // to this dialog only while the ad count is below 5.
                if (WalletManager.getAdCount() < 5) {
                    showAd(false)
                }
            }
        })
        dialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
    }

    fun showGuide() {
        Analytics.trackPage(getScreenName() + Strings.decode("", ""))
        // findViewByPosition returns null for any of positions 0 to 3 that is not laid out yet, so
        // the grid should be populated before this runs.
        SoundManager.play(R.raw.guide)
        // highlights the first four items of the grid
        guideView = GuideBuilder()
            .Aj8268jjAjj(
                layoutManager.findViewByPosition(0),
                layoutManager.findViewByPosition(1),
                layoutManager.findViewByPosition(2),
                layoutManager.findViewByPosition(3),
            )
            .setAlpha(216)
            .A8xAx512xxx(20)
            .AAyyyyy8509(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                // The guide leads into the next step: once it closes, the withdraw dialog opens.
                override fun onDismiss() {
                    Analytics.trackPage(getScreenName() + Strings.decode("", ""))
                    showWithdrawDialog()
                }

                override fun onShown() {}
            })
            .A239oAo8ooo(GuideBuilder.OnSlideListener { })
            .A239oAo8ooo(object : Component {
                override fun getAnchor(): Int {
                    return 4
                }

                // The guide's button calls clickGuide, which dismisses guideView; the visibility
                // listener above then handles the dismissal.
                override fun getView(inflater: LayoutInflater): View {
                    val c = GuideLayoutBinding.inflate(inflater)
                    c.guideButton.setOnClickListener {
                        clickGuide(this@WithdrawFragment, it)
                    }
                    return c.container
                }

                override fun getFitPosition(): Int {
                    return 32
                }

                override fun getXOffset(): Int {
                    return 0
                }

                override fun getYOffset(): Int {
                    return 30
                }
            })
            .createGuide()
        guideView?.show(requireActivity(), binding.adContainer)
        // Records in WalletManager that the guide has been shown; this happens right after show(),
        // not when the guide is dismissed.
        WalletManager.markGuideShown()
    }

    /**
     * fromCoin is passed only to the ViewTracer, which is created when an ad loads.
     */
    fun showAd(fromCoin: Boolean) {
        AdLoadCoroutine.instance.loadAd(
            1020,
            adFallOutCallback = object : AdLoadListener {
                // Calls showAdSized on the manager before rendering the loaded ad into
                // adContainer.
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    AdLoadCoroutine.instance.showAdSized(1020, 0, 0)
                    adFlyweight.show3(
                        requireActivity(),
                        binding.adContainer,
                        object : ViewTracer(fromCoin, this@WithdrawFragment) {},
                    )
                }

                // A failed load does nothing, so adContainer stays as it was.
                override fun onAdFailed() {
                }
            },
            coroutineScope = lifecycleScope,
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawBinding {
        return WithdrawBinding.inflate(inflater, container, false)
    }

    private fun clickGuide(fragment: WithdrawFragment, view: View) {
        Analytics.trackPage(fragment.getScreenName() + Strings.decode("", ""))
        fragment.guideView?.dismiss()
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    /**
     * Dims what lies behind the dialog to 85 percent.
     */
    override val dimAmount: Float get() {
        return 0.85f
    }

    /**
     * When logged in, shows a hint and the auth dialog, and the auth dialog's dismissal tracks an
     * event and loads an ad. When not logged in, it shows a login dialog that closes itself once
     * its empower listener fires.
     */
    fun showAuthDialog() {
        Analytics.trackCta(Strings.decode("", ""))
        if (LoginState.isLoggedIn()) {
            showHintDialog(Strings.decode("", ""))
            val listener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    Analytics.trackEvent(Strings.decode("", ""))
                    AdLoadCoroutine.instance.loadAd(
                        2000,
                        adFallOutCallback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            }

                            override fun onAdFailed() {
                            }
                        },
                        coroutineScope = lifecycleScope,
                    )
                }
            }
            val dialog =
                WithdrawAuthDialog.newInstance().apply {
                    dismissListener = listener
                }
            dialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            // Prefetching runs right after the auth dialog is shown, ahead of the loadAd call its
            // dismissal makes.
            AdLoadCoroutine.instance.prefetchAd(2000)
        } else {
            val loginDialog = LoginDialog()
            loginDialog.setEmpowerListener { loginDialog.dismissAllowingStateLoss() }
            loginDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        }
    }

    /**
     * Together with width, this makes the dialog fill the screen.
     */
    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Uses the same test as the non-fake path of onWithdrawButtonClick, so the button pulses
     * exactly when a tap there would open the auth dialog.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItem) {
        if (WalletManager.cashAmountState.value >= withdrawItemData.cash &&
            withdrawItemData.flag != null
        ) {
            AnimatorUtils.startPulse(binding.withdrawButton)
        } else {
            AnimatorUtils.stopPulse(binding.withdrawButton)
        }
        // Redraws the whole grid so the selection highlight moves.
        adapter.notifyDataSetChanged()
    }

    override fun onConfirm() {
        requestDismiss()
    }

    /**
     * Works like onConfirm but also logs through AnalyticsLogger.
     */
    override fun onCancel() {
        requestDismiss()
        AnalyticsLogger.log("", "", AppContextHolder)
    }

    override fun onRetry() {
    }

    override fun onError() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a UserAdapter event built from an empty string through the event bus, with 0L as
        // the last argument, before requesting one more ad.
        val event = UserAdapter("")
        ServiceLocator.get(EventBus::class.java).post(
            UserAdapter::class.java.name,
            event,
            0L,
        )
        showAd(false)
    }

    /**
     * Attached to ruleButton in setUpViews and opens a web page, despite its name.
     */
    private fun onWithdrawClick(fragment: WithdrawFragment, view: View) {
        WebPageActivity.start(fragment.requireActivity(), Strings.decode("", ""))
    }

    private fun onCloseClick(fragment: WithdrawFragment, view: View) {
        fragment.dismissAllowingStateLoss()
    }

    private fun onWithdrawButtonClick(fragment: WithdrawFragment, view: View) {
        // An out-of-range selection, such as with an empty list, makes the tap do nothing.
        if (fragment.adapter.selectedPosition < fragment.adapter.items.size) {
            val item = fragment.adapter.items[fragment.adapter.selectedPosition]
            // Fake or mirage items go to the novice dialog or the auth dialog only after 5 or more
            // ads; before that they open showWithdrawDialog.
            if (item.isFakeNovice || item.isMirage) {
                if (WalletManager.getAdCount() >= 5) {
                    if (WalletManager.getFirstWalletConfig()?.let { WalletManager.cashAmountState.value >= it.coin } == true &&
                        (WalletManager.getFirstWalletConfig()?.remain ?: 0) > 0 &&
                        WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true
                    ) {
                        fragment.showAuthDialog()
                        return
                    }
                    NoviceWalletDialog.show(
                        fragment.requireActivity().supportFragmentManager,
                        item,
                    )
                } else {
                    fragment.showWithdrawDialog()
                }
            } else {
                // For an ordinary item, for example with cash 500 and item.cash 300 and a non-null
                // flag, the auth dialog opens; otherwise a hint is shown and an ad is loaded.
                if (WalletManager.cashAmountState.value >= item.cash &&
                    item.flag != null
                ) {
                    fragment.showAuthDialog()
                } else {
                    fragment.showHintDialog()
                    AdLoadCoroutine.instance.loadAd(
                        2000,
                        adFallOutCallback = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                            }

                            override fun onAdFailed() {
                            }
                        },
                        coroutineScope = fragment.lifecycleScope,
                    )
                }
            }
        }
    }
}
