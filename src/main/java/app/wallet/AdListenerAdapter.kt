/*
 * Reacts to ad events on the withdraw screen, and only a received ad response does real work. That
 * response asks the fragment to close, shows a hint dialog, runs a task with the ad details and
 * reports an event carrying a new WalletPlaceholder.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2
import task.AdEventPayload
import app.reward.dialog.RewardReporter
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder
import ZenvoTro.TaskManager
import viewmodel.EventBus
import viewmodel.ServiceLocator

class AdListenerAdapter(private val fragment: WithdrawFragment) : AdEventListener {

    override fun onAdShown() {
        // No action needed when ad is shown.
        return
    }

    override fun onAdClicked() {
        // No action needed when ad is clicked.
        return
    }

    /**
     * A failure is only logged.
     */
    override fun onAdFailed(error: AdError2) {
        AnalyticsLogger.logEvent("","",AppContextHolder)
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
        Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        fragment.requestClose()
        fragment.showHintDialog(Strings.decode("", ""))
        // The payload takes every response field except requestId, which goes only to the argument
        // check above.
        TaskManager.instance.runTask(
            Strings.decode("", ""),
            AdEventPayload(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )

        val placeholder = WalletPlaceholder()
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        // The placeholder's class name fills two arguments of the report.
        val name = WalletPlaceholder::class.java.name
        RewardReporter.reportEvent(
            "",
            "",
            name,
            eventBus,
            name,
            placeholder,
            0L
        )
    }

}
