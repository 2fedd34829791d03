/*
 * Reacts to a withdrawal result on the reward coin activity. Any result tracks an exposure and
 * dismisses the default dialog. Success also shows a cash task dialog. For a fake novice item it
 * then resets the ad count and posts a task reward event and a wallet placeholder event. Failure
 * logs through AnalyticsLogger instead.
 */
package app.wallet

import app.analytics.EventTracker
import app.messages.TaskRewardEvent
import app.reward.dialog.EventReporter
import app.search.AnalyticsLogger
import ZenvoTro.TaskManager
import app.util.AppContextHolder
import app.util.roundDouble
import viewmodel.EventBus
import viewmodel.ServiceLocator
import com.task.mobile.ui.core.createCashTask

class WithdrawResultListener(private val rewardActivity: RewardCoinActivity) :
    WithdrawItemCallback2 {

    override fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {

        EventTracker.trackExposure("")
        if(withdrawErrorCode == WithdrawErrorCode.SUCCESS){
            rewardActivity.dismissDefaultDialog()
            // The amount text comes from withdrawItemData.cash divided by TaskManager.progress,
            // passed through roundDouble with 1.
            rewardActivity?.let { createCashTask(roundDouble(withdrawItemData.cash / TaskManager.progress, 1).toString()).show(it.supportFragmentManager, "") }
            // Indexing items by selectedPosition throws if the position is out of range.
            if (rewardActivity.adapter.items[rewardActivity.adapter.selectedPosition].isFakeNovice) {
                WalletManager.AdManager.resetAdCount()
                val rewardEvent = TaskRewardEvent("", 0)
                ServiceLocator.instance.get(EventBus::class.java).post(TaskRewardEvent::class.java.name, rewardEvent, 0L)
                val placeholder = WalletPlaceholder()
                val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                val placeholderName = WalletPlaceholder::class.java.name
                EventReporter.reportEvent("", "", placeholderName, eventBus, placeholderName,
                    placeholder, 0L
                )
            }
        }else{
            EventTracker.trackExposure("")
            rewardActivity.dismissDefaultDialog()
            AnalyticsLogger.log("", "", AppContextHolder.instance)
        }
    }

}
