/*
 * Shows a full-screen novice-wallet reward dialog that runs a lucky draw and then sends the user
 * to a withdraw screen. show() fetches wallet configs on a background coroutine and keeps the
 * first config only when it allows withdrawal, has remaining stock and the cash balance covers its
 * coin cost. It passes that config and an optional WithdrawItem to the fragment as JSON strings in
 * its arguments. setUpViews() reads them back and wires the grid, flows and animations. A confirm
 * click computes a draw target and starts the draw with this dialog as callback, and onCompleted()
 * then picks the follow-up dialog.
 */
package GarreVan

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.messages.TaskRewardEvent
import app.progress.DialogCallback
import app.search.AnalyticsLogger
import app.strings.Strings as StringDecryptor
import app.util.AppContextHolder
import app.wallet.CoinState
import app.wallet.fromJson
import app.wallet.fromWalletRecord
import app.wallet.toJson
import app.wallet.WalletManager
import app.wallet.WalletRequestCallback
import app.wallet.WithdrawDatabaseHolder
import app.wallet.WithdrawItem
import app.wallet.entryFromJson
import app.wallet.entryToJson
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.getChannel
import databinding.NoviceWalletBinding
import logging.Logger
import luckydraw.LuckyDrawViewModel as PrizeViewModel
import viewmodel.EventBus
import viewmodel.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoviceWalletDialog : BaseBindingDialogFragment<NoviceWalletBinding>(), DialogCallback {

    companion object {
        /**
         * Guards show() so that a call made while a config fetch is still running is ignored; both
         * the success and failure callbacks clear it, so a failed fetch does not block later
         * calls.
         */
        private var isShowingShared = false

        fun show(
            fragmentManager: FragmentManager,
            fakeNoviceWalletItemData: WithdrawItem? = null
        ) {
            Logger.instance.log(StringDecryptor.decrypt("", "") + isShowingShared)
            if (!isShowingShared) {
                isShowingShared = true
                // The fetch runs on GlobalScope, outside any lifecycle, so the callback can fire
                // after the calling screen has gone away; the passed fragmentManager is captured
                // as it is.
                GlobalScope.launch {
                    Logger.instance.log(StringDecryptor.decrypt("", "") + isShowingShared)
                    Logger.instance.log(StringDecryptor.decrypt("", "") + isShowingShared)
                    WalletManager.fetchWalletConfigs(object : WalletRequestCallback {
                        override fun onSucceeded() {
                            val firstWalletConfig = WalletManager.getFirstWalletConfig()
                            var noviceNoviceWalletItemData: CoinState? = null
                            // Worked example: a withdrawable first config with remain 2 and coin
                            // 500 is kept when the cash balance is 800, and the variable stays
                            // null when the balance is 400.
                            if (firstWalletConfig?.additional?.canWithDraw == true) {
                                if (firstWalletConfig != null && firstWalletConfig?.remain!! > 0 && WalletManager.cashAmountState.value >= firstWalletConfig?.coin!!) {
                                    noviceNoviceWalletItemData =
                                        WalletManager.getFirstWalletConfig()
                                }
                            }
                            val noviceWalletDialog = NoviceWalletDialog()
                            val bundle = Bundle()
                            bundle.putString(
                                StringDecryptor.decrypt(
                                    "",
                                    ""
                                ),
                                noviceNoviceWalletItemData?.let {
                                    it.entryToJson(
                                    )
                                }.toString()
                            )
                            bundle.putString(
                                StringDecryptor.decrypt(
                                    "",
                                    ""
                                ),
                                fakeNoviceWalletItemData?.let {
                                    it.toJson()
                                }.toString()
                            )
                            noviceWalletDialog.arguments = bundle
                            noviceWalletDialog.show(
                                fragmentManager,
                                StringDecryptor.decrypt(
                                    "",
                                    ""
                                )
                            )
                            isShowingShared = false
                        }

                        override fun onFailed() {
                            AnalyticsLogger.log(
                                "",
                                "",
                                AppContextHolder.instance
                            )
                            isShowingShared = false
                            Logger.instance.log(StringDecryptor.decrypt("", "") + isShowingShared)
                        }
                    })
                }
            }
        }
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val adapter by lazy {
        RatingAdapter(requireContext())
    }
    private val viewModel: PrizeViewModel by viewModels()

    /**
     * Config chosen by show(), or null when none qualified; onWithdrawClick() and onCompleted()
     * both branch on it.
     */
    var wallet:CoinState? = null
    var withdrawItem: WithdrawItem? = null
    /**
     * Running total built from stored withdraw records in setUpViews() and added to the coin cost
     * in onWithdrawClick().
     */
    var progress = 0
    /**
     * Set in onWithdrawClick() and read in onCompleted() to choose between the withdraw path and
     * AnimatedDialog.
     */
    var hasEnough = false

    override fun getScreenName(): String =
        StringDecryptor.decrypt("", "")

    /**
     * A zero dim amount leaves the content behind the dialog undimmed, and both dimensions fill
     * the screen.
     */
    override val dimAmount: Float get() = 0.0f

    override val height: Int get() = MATCH_PARENT

    override val width: Int get() = MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NoviceWalletBinding =
        NoviceWalletBinding.inflate(inflater, container, false)

    override fun setUpViews() {
        // Turns the JSON strings stored in the arguments by show() back into a WithdrawItem and a
        // CoinState.
        withdrawItem =
            fromJson(arguments?.getString(StringDecryptor.decrypt("", "")))
        wallet =
            entryFromJson(arguments?.getString(StringDecryptor.decrypt("", "")))
        binding.recyclerView.adapter = adapter
        val gameSpacing = resources.getDimension(R.dimen.item_spacing).toInt()
        // Lays the reward items out as a three-column grid with equal horizontal and vertical
        // spacing.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, gameSpacing, gameSpacing, false))
        lifecycleScope.launchWhenCreated {
            viewModel.cashItems.collect {
                adapter.addItems(it)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.selectedIndex.collect {
                adapter.setSelectedIndex(it)
            }
        }
        lifecycleScope.launchWhenCreated {
            // Each emission of the DAO flow scans every record and adds to progress without
            // resetting it first; a record that is not a fake novice and has cash exactly 30 adds
            // 3000, so two such records add 6000 per emission.
            WithdrawDatabaseHolder.instance.dao.getAllItems().collect {
                it.forEach {
                    if (!it.isFakeNovice && it.cash == 30) {
                        progress += it.cash * 100
                    }
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            onWithdrawClick(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        // Alternate the two icons so the badge blinks.
        lifecycleScope.launchWhenCreated {
            delay(250L)
            // The loop only ends when lifecycleScope is cancelled; each delay is a suspension
            // point, so the icons swap every 250 ms without blocking the main thread.
            while (true) {
                if (binding.normalIcon.visibility == View.VISIBLE) {
                    binding.normalIcon.visibility = View.INVISIBLE
                    binding.flashIcon.visibility = View.VISIBLE
                } else {
                    binding.normalIcon.visibility = View.VISIBLE
                    binding.flashIcon.visibility = View.INVISIBLE
                }
                delay(250L)
            }
        }
        // Intro animation: pulseView grows and fades in from 0.3 to 1.0 over 300 ms with
        // overshoot, and its end listener starts the endless confirm-button pulse.
        val animator = ValueAnimator.ofFloat(0.3f, 1.0f)
        animator.addUpdateListener { onPulseUpdate(it) }
        animator.interpolator = OvershootInterpolator()
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                pulseAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.start()
        cancelWithView(animator, pulseAnimator)
    }

    private fun onWithdrawClick(view: View) {
        // Disabling the button stops repeated draws. The pulse is cancelled and the scale reset to
        // 1 so the button does not freeze partly shrunk.
        view.isEnabled = false
        pulseAnimator.cancel()
        binding.confirmButton.scaleX = 1f
        binding.confirmButton.scaleY = 1f
        // Example: coin 500, progress 3000 and balance 4000 give count 3500, which is below 4000,
        // so hasEnough becomes true.
        var count = (wallet?.coin ?: 0) + progress
        var coinValue = WalletManager.cashAmountState.value
        hasEnough = count < coinValue
        Logger.instance.log(
            StringDecryptor.decrypt("", "") + progress + StringDecryptor.decrypt("", "") + WalletManager.cashAmountState.value + StringDecryptor.decrypt("", "") + hasEnough
        )
        // The draw gets the wallet's coin only when the config allows withdrawal and hasEnough is
        // true; otherwise it gets 0.
        count = if (wallet?.additional?.canWithDraw == true && hasEnough) {
            wallet?.coin ?: 0
        } else {
            0
        }
        // Multiplying by 100 and dividing by 10000 divides by 100 and truncates, so 500 becomes 5
        // and 99 becomes 0.
        count = (count * 100 / 10000.0f).toInt()
        Logger.instance.log(StringDecryptor.decrypt("", "") + wallet + StringDecryptor.decrypt("", "") + count)
        // Passes this dialog as the DialogCallback, so onCompleted() runs once the draw finishes.
        viewModel.startLuckyDraw(count, this)
        // Refreshes the wallet configs in the fragment's scope without a callback, so nothing here
        // waits for the result.
        lifecycleScope.launch { WalletManager.fetchWalletConfigs() }

        // Posts a TaskRewardEvent keyed by its class name through the EventBus from
        // ServiceLocator.
        ServiceLocator.instance.get(EventBus::class.java).post(TaskRewardEvent::class.java.name, TaskRewardEvent("", 0), 0)
    }

    override fun onCompleted() {
        // With no qualifying config or too little balance, the dialog waits 500 ms, shows
        // AnimatedDialog and closes itself.
        if (wallet == null || !hasEnough) {
            lifecycleScope.launchWhenResumed {
                delay(500L)
                val animatedDialog = AnimatedDialog()
                animatedDialog.show(requireActivity().supportFragmentManager, StringDecryptor.decrypt("", ""))
                dismissAllowingStateLoss()
            }
        } else {
            if (withdrawItem == null) {
                // With no preset item, the wallet is stored as a withdraw record on the IO
                // dispatcher and the records sharing its flag are read back, so the follow-up
                // dialog shows the stored row.
                lifecycleScope.launch(Dispatchers.IO) {
                    wallet?.let {
                        WithdrawDatabaseHolder.instance.dao.insertItem(
                            fromWalletRecord(
                                it
                            )
                        )
                    }
                    delay(500L)
                    val list = wallet?.additional?.flag?.let {
                        WithdrawDatabaseHolder.instance.dao.getItemsByFlag(
                            it
                        )
                    }
                    // launchWhenResumed holds the dialog transaction until the fragment is
                    // resumed, so requireActivity() and show() run on an attached fragment.
                    lifecycleScope.launchWhenResumed {
                        // A null flag or an empty query result shows no withdraw dialog, and the
                        // fragment is still dismissed below.
                        if (list != null) {
                            if (list.isNotEmpty()) {
                                // The app channel decides which of the two withdraw dialog classes
                                // opens for the first matching record.
                                if (getChannel() == StringDecryptor.decrypt("", "")) {
                                    WithdrawDialog.newInstance(list[0]).show(
                                        requireActivity().supportFragmentManager,
                                        StringDecryptor.decrypt("", "")
                                    )
                                } else {
                                    WithdrawDialogFragment.newInstance(list[0]).show(
                                        requireActivity().supportFragmentManager,
                                        StringDecryptor.decrypt("", "")
                                    )
                                }
                            }
                        }
                    }
                    dismissAllowingStateLoss()
                }
            } else {
                // When show() was given a WithdrawItem, the database is skipped and that item
                // opens directly after the same 500 ms delay.
                lifecycleScope.launchWhenResumed {
                    delay(500L)
                    if (getChannel() == StringDecryptor.decrypt("", "")) {
                        WithdrawDialog.newInstance(withdrawItem!!).show(
                            requireActivity().supportFragmentManager,
                            StringDecryptor.decrypt("", "")
                        )
                    } else {
                        WithdrawDialogFragment.newInstance(withdrawItem!!).show(
                            requireActivity().supportFragmentManager,
                            StringDecryptor.decrypt("", "")
                        )
                    }
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Pulses the confirm button between 100% and 90% scale, reversing forever. It starts only when
     * the intro animation ends and is stopped by onWithdrawClick().
     */
    private val pulseAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { applyPulseScale(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Scale and alpha share one value, so at 0.3 pulseView is 30% size and 30% opaque; the
     * overshoot interpolator can briefly push the value above 1.0.
     */
    private fun onPulseUpdate(animation: ValueAnimator) {
        val pulseScale = animation.animatedValue as Float
        binding.pulseView.scaleX = pulseScale
        binding.pulseView.scaleY = pulseScale
        binding.pulseView.alpha = pulseScale
    }

    /**
     * Only scales the confirm button; its alpha is left unchanged.
     */
    private fun applyPulseScale(animation: ValueAnimator) {
        val pulseScale = animation.animatedValue as Float
        binding.confirmButton.scaleX = pulseScale
        binding.confirmButton.scaleY = pulseScale
    }
}
