/*
 * Shows a full-screen wallet dialog that the user cannot cancel. It holds a grid of withdraw
 * options, the cash balance, progress toward five watched ads and a daily check-in button.
 * setUpViews wires every click, starts the looping animations and subscribes to the balance flow,
 * the withdraw-item DAO flow and two event-bus events (auth results and task rewards). Shared
 * state is read from WalletManager (cashAmountState, adCount, first wallet config) and
 * TaskManager.lastRunTime. Most buttons call requestClose and then load an ad, passing a callback
 * object that holds this fragment. Dismissal posts a WalletClosedEvent on the bus.
 */
package app.wallet

import loader.AdSlotManager as AdLoader
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.base.GridSpacingItemDecoration
import app.error.AuthError
import app.error.WechatLoginHelper
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.messages.TaskRewardEvent
import GarreVan.NoviceWalletDialog
import app.screen.setFullScreen
import app.strings.Strings
import ZenvoTro.TaskManager
import app.time.TimeHelper as AppContainer
import app.analytics.EventTracker
import app.util.TimeUtils
import app.util.MILLIS_PER_DAY
import app.util.ToastStyle as TrackTarget
import app.window.WindowUtils
import app.webview.WebPageActivity
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createController as createWithdrawDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.databinding.RewardDialog2Binding
import app.search.AnalyticsLogger
import app.wallet.WalletFlagInfo as WalletClosedEvent
import app.wallet.ClaimClickListener as WithdrawDialogCallback
import app.wallet.FragmentDismissListener as SignDialogListener
import app.wallet.FallbackAdShowCallback as AdRewardCallback
import app.wallet.WithdrawAdLoadListener as WithdrawAdCallback

/**
 * The adapter reports taps through WithdrawItemCallback. The DialogCallbacks onConfirm and
 * onCancel both end in requestDismiss, and onCancel also logs an analytics event.
 */
class RewardDialogFragment2 : BaseBindingDialogFragment<RewardDialog2Binding>(), WithdrawItemCallback,
    DialogCallbacks {
    private val viewModel: WalletViewModel by viewModels()
    /**
     * Created lazily because requireContext only works once the fragment is attached. It is given
     * this fragment as its item callback.
     */
    val adapter: WalletV2Adapter by lazy { WalletV2Adapter(requireContext(),this) }

    /**
     * Falls back to false when there are no arguments or the key is missing.
     */
    private val isNovice by lazy { arguments?.getBoolean(Strings.decode("", ""),false)?:false }
    override fun getScreenName() = Strings.decode("", "")
    override val dimAmount: Float get() {
        return 0f
    }

    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onConfirm() {
        requestDismiss()
    }

    override fun onCancel() {
        requestDismiss()
        AnalyticsLogger.log("", "", TrackTarget)
    }

    /**
     * The balance is truncated by toInt before the comparison, so 12.9 counts as 12; an item
     * costing 13 then hides withdrawGroup. The item must also have a non-null flag.
     * notifyDataSetChanged redraws the grid so the new selection shows.
     */
    override fun onWithdrawItemSelected(withdrawItemData: WithdrawItem) {
        if(WalletManager.cashAmountState.value.toInt() >= withdrawItemData.cash && withdrawItemData.flag!=null){
            WindowUtils.showView(binding.withdrawGroup)
            binding.rewardImage.setImageResource(R.drawable.I9cc146ccIc)
        }else{
            binding.rewardImage.setImageResource(R.drawable.PrideLin)
            WindowUtils.hideView(binding.withdrawGroup)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onRetry() {

    }

    override fun onError() {

    }

    override fun setUpViews() {
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        // Neither an outside touch nor back closes the dialog, so it only leaves through the
        // dismiss and close calls in this class.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        binding.rewardImage.setOnClickListener {
            // Guards against a selection index past the list, for example before the DAO collector
            // has filled the items.
            if(adapter.selectedPosition<adapter.items.size){
                if(!adapter.items[adapter.selectedPosition].isNovice && !adapter.items[adapter.selectedPosition].isFakeNovice){
                    // A regular item goes to the withdraw page only if the truncated balance
                    // covers its cash and its flag is set. Otherwise the dialog closes and an ad
                    // is loaded with AdRewardCallback.
                    if(WalletManager.cashAmountState.value.toInt() >= adapter.items[adapter.selectedPosition].cash && adapter.items[adapter.selectedPosition].flag!= null){
                        showWithdrawPage()
                    } else {
                        requestClose()
                        AdLoader.instance
                                .loadAd(2000, adFallOutCallback = AdRewardCallback(this), coroutineScope = lifecycleScope)
                    }
                } else if(WalletManager.adCount >= 5){
                    // Withdraw directly when the first wallet config is affordable, has stock left and allows it
                    val walletConfig = WalletManager.getFirstWalletConfig()
                    // Is false when there is no first wallet config.
                    val walletConfigAvailable = walletConfig?.let { WalletManager.cashAmountState.value.toInt() >= it.coin }?:false
                    // All three must hold: the balance covers the coin cost, remain is above zero
                    // (a null counts as 0), and canWithDraw is exactly true.
                    if(walletConfigAvailable && (WalletManager.getFirstWalletConfig()?.remain?:0)>0 && WalletManager.getFirstWalletConfig()?.additional?.canWithDraw == true){
                        return@setOnClickListener showWithdrawPage()
                    }
                    // Novice items that don't meet the first-config conditions open
                    // NoviceWalletDialog with the selected item.
                    NoviceWalletDialog.show(childFragmentManager,adapter.items[adapter.selectedPosition])
                } else {
                    // Below five ads, novice items open a withdraw dialog. Its argument is the
                    // first wallet config as JSON, and its controller is WithdrawDialogCallback.
                    val withdrawDialog = createWithdrawDialog()
                    val bundle = Bundle()
                    bundle.putString(Strings.decode("", ""), WalletManager.getFirstWalletConfig()?.entryToJson().toString())
                    withdrawDialog.arguments = bundle
                    withdrawDialog.controller = WithdrawDialogCallback(this)
                    withdrawDialog.show(childFragmentManager, Strings.decode("", ""))
                }
            }
        }
        binding.adButtonRewards.setOnClickListener {
            return@setOnClickListener onRulesClick(it)
        }
        binding.signButton.setOnClickListener { onSignClick(it) }
        // Observed from CREATED. The host activity must be a BaseDialogActivity, or the cast
        // throws.
        ServiceLocator.instance.get(EventBus::class.java).observe(this@RewardDialogFragment2,AuthError::class.java.name,Lifecycle.State.CREATED,Dispatchers.Main.immediate,false){ event: AuthError ->
            WechatLoginHelper.onAuthResult(requireActivity() as BaseDialogActivity, event, this@RewardDialogFragment2)
        }
        // Collects for the fragment's life and feeds every balance value to AnimatedTextCollector.
        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect(AnimatedTextCollector(this@RewardDialogFragment2))
        }
        // Set once at setup from the current balance divided by TaskManager.progress, as floats.
        binding.remainText.text = (WalletManager.cashAmountState.value.toFloat() / TaskManager.progress).toString()
        val progress = WalletManager.adCount
        // Integer math over five ads: an adCount of 3 gives 300 / 5 = 60.
        binding.progressBar.progress = progress * 100 / 5
        binding.progressText.text = getString(R.string.App9278pApp, progress ,5)
        binding.tipText.text = getString(R.string.C547u7uCuuu, 5)
        // Grid items come from the DAO flow through SortedItemsCollector.
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.instance.dao.getAllItems().collect(SortedItemsCollector(this@RewardDialogFragment2))
        }
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(GridSpacingItemDecoration(3,resources.getDimension(R.dimen.A8334yyyyyA).toInt(),resources.getDimension(R.dimen.A8334yyyyyA).toInt(),false))
        binding.checkinButton.setOnClickListener {
            return@setOnClickListener onAdClick(it)
        }
        // Despite its name, this animator pulses rewardImage's scale between 1.0 and 0.9,
        // reversing every 350 ms.
        val rotateAnimator = ValueAnimator.ofFloat(1.0f,0.9f).apply {
            addUpdateListener { applyPulseScale(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        rotateAnimator.start()

        // Shrinks coinView to nothing and back, forever.
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0f).apply {
            addUpdateListener { applyScaleAnimation(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        scaleAnimator.start()
        // Moves slideView by the same amount on X and Y, out to 50 and back.
        val translateAnimator = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { applyTranslationAnimation(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        translateAnimator.start()
        // Receives the three local animators plus the bounceAnimator property.
        cancelWithView(rotateAnimator, scaleAnimator, translateAnimator, bounceAnimator)
        // 86400000 ms is one day
        if(TaskManager.lastRunTime == TimeUtils.startOfDay(AppContainer.instance.lastSyncElapsed) + MILLIS_PER_DAY){
            // When lastRunTime equals the start of the synced day plus one day, today's check-in
            // counts as done, so the button is disabled and stops bouncing. onSignClick uses the
            // same test.
            binding.checkinButton.setImageResource(R.drawable.I136q9qIqqq)
            binding.checkinButton.setEnabled(false)
            bounceAnimator.end()
        }else{
            binding.checkinButton.setImageResource(R.drawable.I384d9ddddI)
            binding.checkinButton.setEnabled(true)
            bounceAnimator.start()
        }
        // adButton starts the check-in ad flow, while checkinButton above runs onAdClick.
        binding.adButton.setOnClickListener { onCheckinClick(it) }
        // Observed only from STARTED. Each reward event launches ProgressUpdateCoroutine in
        // lifecycleScope.
        ServiceLocator.instance.get(EventBus::class.java).observe(this@RewardDialogFragment2,TaskRewardEvent::class.java.name,Lifecycle.State.STARTED,Dispatchers.Main.immediate,false){ _: TaskRewardEvent ->
            lifecycleScope.launch(block = ProgressUpdateCoroutine(this@RewardDialogFragment2))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialog2Binding {
        return RewardDialog2Binding.inflate(inflater, container, false)
    }

    /**
     * Closes first, then loads an ad whose fallback callback is AdClaimCallback.
     */
    fun onAdClick(view: View) {
        requestClose()
        AdLoader.instance
            .loadAd(2000, adFallOutCallback = AdClaimCallback(this), coroutineScope = lifecycleScope)
    }

    private fun applyScaleAnimation(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        binding.coinView.scaleX = animatedValue
        binding.coinView.scaleY = animatedValue
    }

    private fun applyTranslationAnimation(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        binding.slideView.translationX = animatedValue
        binding.slideView.translationY = animatedValue
    }

    private fun applyPulseScale(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        binding.rewardImage.scaleX = animatedValue
        binding.rewardImage.scaleY = animatedValue
    }

    private fun applyBounceScale(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        binding.checkinButton.scaleX = animatedValue
        binding.checkinButton.scaleY = animatedValue
    }

    /**
     * Built when the fragment is constructed, so it exists when setUpViews starts or ends it. Each
     * 1300 ms cycle goes 1.0 to 1.1 to 1.0 with a bounce and restarts.
     */
    val bounceAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
        addUpdateListener { applyBounceScale(it) }
        duration = 1300
        interpolator = BounceInterpolator()
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    /**
     * Once check-in is done, this button just dismisses the dialog. Otherwise it shows
     * RewardAdDialog2 on the activity's fragment manager, with a boolean argument set to true and
     * SignDialogListener as its dismiss listener.
     */
    private fun onSignClick(view: View) {
        if(TaskManager.lastRunTime == TimeUtils.startOfDay(AppContainer.instance.lastSyncElapsed) + MILLIS_PER_DAY){
            dismissAllowingStateLoss()
        }else{
            val signDialog = RewardAdDialog2()
            signDialog.arguments = bundleOf(Strings.decode("", "") to true)
            signDialog.dismissListener = SignDialogListener(this)
            signDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        }
    }

    private fun onCheckinClick(view: View) {
        requestClose()
        AdLoader.instance
                .loadAd(2000, adFallOutCallback = AdShowCallback(this), coroutineScope = lifecycleScope)
    }

    /**
     * A logged-in user gets a hint dialog and a LoadingDialog, and the ad load waits until the
     * LoadingDialog is dismissed. prefetchAd runs right after show, so fetching overlaps the
     * loading dialog. A logged-out user gets a WeChat auth request, and the AuthError observer
     * from setUpViews forwards auth results to WechatLoginHelper.
     */
    fun showWithdrawPage() {
        EventTracker.trackImpression(Strings.decode("", ""))
        if(UserRepository.isLoggedIn()){
            showHintDialog(Strings.decode("", ""))
            val listener = object: DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    EventTracker.trackLaunch(Strings.decode("", ""))
                    AdLoader.instance
                        .loadAd(2000, adFallOutCallback = WithdrawAdCallback(this@RewardDialogFragment2), coroutineScope = lifecycleScope)
                }
            }
            val dialog = LoadingDialog()
            dialog.dismissListener = listener
            dialog.show(childFragmentManager, Strings.decode("", ""))

            AdLoader.instance
                    .prefetchAd(2000)
        }else{
            EventTracker.trackImpression(Strings.decode("", ""))
            WechatLoginHelper.sendAuthRequest(requireActivity() as BaseDialogActivity)
        }
    }
    /**
     * Opens a fixed page in WebPageActivity.
     */
    fun onRulesClick(view: View) {
        WebPageActivity.start(requireContext(), Strings.decode("", ""))
    }

    /**
     * super runs first, then a WalletClosedEvent with an empty value is posted with a delay
     * argument of 0L.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super<BaseBindingDialogFragment>.onDismiss(dialog)
        val event = WalletClosedEvent("")
        ServiceLocator.instance.get(EventBus::class.java).post(WalletClosedEvent::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the host activity stays full screen after returning from
        // other screens.
        requireActivity().setFullScreen(true)
    }

    companion object {
        /**
         * Defaults to false. The flag travels in the arguments bundle, which the lazy isNovice
         * property reads.
         */
        fun newInstance(isNovice:Boolean = false): RewardDialogFragment2 {
            val fragment = RewardDialogFragment2()
            val args = Bundle()
            args.putBoolean(Strings.decode("", ""), isNovice)
            fragment.arguments = args
            return fragment
        }

    }
}
