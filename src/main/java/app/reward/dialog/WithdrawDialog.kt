/*
 * Shows a withdrawal dialog that picks a rate tier from a stored tier list by the current show
 * count, works out a payout from the wallet's cash balance and displays it with the tier's level
 * and percentage. setUpViews fills the views and wires the buttons. The confirm button asks
 * WalletManager to withdraw everything and passes a WithdrawResultListener, which reacts to the
 * result code. On SUCCESS it clears the show count, posts a WalletPlaceholder event and closes the
 * dialog; any other code shows the message and closes it too.
 */
package app.reward.dialog

import ad.format.Appenders
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.databinding.DialogWithdrawBinding
import app.prefs.AppPreferences
import app.search.AnalyticsLogger
import PrideLin.UserRepository as ShowCountManager
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil as Toaster
import app.util.AppContextHolder
import app.wallet.ErrorCallback
import app.wallet.parseList
import app.wallet.WalletManager
import app.wallet.WalletPlaceholder
import app.wallet.WithdrawErrorCode
import viewmodel.EventBus
import app.reward.dialog.EventReporter as EventPoster
import viewmodel.ServiceLocator
import java.math.BigDecimal

class WithdrawDialog : BaseBindingDialogFragment<DialogWithdrawBinding>() {

    override fun getScreenName(): String = Strings.decode("", "")

    /**
     * Stays null when the stored list is missing or no tier matches, e.g. the show count is below
     * the first tier's cnt. In that case the views keep their layout text.
     */
    var amount: BigDecimal? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogWithdrawBinding.inflate(inflater, container, false)

    override fun setUpViews() {
        // Tiers are checked in list order, each using the next tier's cnt as an exclusive upper
        // bound. If parseList yields null, the safe-call chain skips the whole block.
        val rateTierList = parseList(AppPreferences.getString(Strings.decode("", ""), ""))
        rateTierList?.list?.let {
            val showCount = ShowCountManager.getShowCount()
            // Use the tier whose count range contains the current show count; the last tier has no upper bound.
            it.forEachIndexed { index, rateTier ->
                if (index == it.size - 1) {
                    if (showCount >= rateTier.cnt) {
                        val cash = WalletManager.cashAmountState.value
                        val singleTaskTotalCash = TaskManager.actualRewardQuantity(cash.toFloat())
                        // The rate is a percentage. For example, a reward quantity of 12.5 at rate
                        // 40 gives 12.5 * 40 / 100 = 5.0, which shows as 5.00. ROUND_DOWN
                        // truncates, so 1.239 becomes 1.23.
                        amount = BigDecimal(singleTaskTotalCash * rateTier.rate.toDouble() / 100).setScale(2, BigDecimal.ROUND_DOWN)
                        binding.amountValue.text = "$amount"
                        val builder = StringBuilder()
                        builder.append(Strings.decode("", ""))
                        Appenders.appendAll(builder, rateTier.level, "", "")
                        binding.tierPercent.text = builder.append(rateTier.rate).append('%').toString()
                    }
                } else if (showCount >= rateTier.cnt && showCount < it[index + 1].cnt) {
                    val cash = WalletManager.cashAmountState.value
                    val singleTaskTotalCash = TaskManager.actualRewardQuantity(cash.toFloat())
                    amount = BigDecimal(singleTaskTotalCash * rateTier.rate.toDouble() / 100).setScale(2, BigDecimal.ROUND_DOWN)
                    binding.amountValue.text = "$amount"
                    val builder = StringBuilder()
                    builder.append(Strings.decode("", ""))
                    Appenders.appendAll(builder, rateTier.level, "", "")
                    binding.tierPercent.text = builder.append(rateTier.rate).append('%').toString()
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            // An amount below 0.1 is only logged and no request is sent. A null amount skips this
            // check and goes straight to the withdraw request.
            if (amount != null && amount!!.toFloat().toDouble() < 0.1) {
                AnalyticsLogger.log("", "", AppContextHolder.instance)
                return@setOnClickListener
            }

            WalletManager.requestWithdrawAll(WithdrawResultListener(this))
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.rulesLink.text = Html.fromHtml(Strings.decode("", ""))
        binding.rulesLink.setOnClickListener {
            dismissAllowingStateLoss()

            // The level dialog is shown on the activity's fragment manager, so it does not depend
            // on this dialog, which has just been dismissed.
            RewardLevelDialogFragment().show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        }

    }

    /**
     * Every result code ends with dismissAllowingStateLoss, so the dialog closes whatever the
     * outcome.
     */
    class WithdrawResultListener(private val withdrawDialog: WithdrawDialog) : ErrorCallback {
        override fun onError(code: WithdrawErrorCode, message: String) {
            when (code) {
                WithdrawErrorCode.SUCCESS -> {

                    Analytics.EventTracker.trackEvent(Strings.decode("", ""))
                    Toaster.show(message)

                    // Clearing the show count means the next tier lookup starts from the cleared
                    // count.
                    ShowCountManager.clearShowCount()

                    val event = WalletPlaceholder()
                    val bus = ServiceLocator.getService(EventBus::class.java)
                    val name = WalletPlaceholder::class.java.name
                    EventPoster.post("", "", name, bus, name, event, 0L)

                    withdrawDialog.dismissAllowingStateLoss()
                }
                else -> {
                    Analytics.EventTracker.trackEvent(Strings.decode("", ""))
                    Toaster.show(message)

                    withdrawDialog.dismissAllowingStateLoss()

                }
            }
        }
    }
}
