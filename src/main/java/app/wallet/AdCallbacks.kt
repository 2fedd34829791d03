/*
 * Reacts to the events of an ad shown inside RewardCoinActivity. A failure only logs an analytics
 * event, and the shown and clicked events do nothing. A response checks its arguments, swaps the
 * hint sheet for hint text, and passes the ad details to TaskManager as an AdEventPayload. It then
 * reports an event through the EventBus found by ServiceLocator.
 */
package app.wallet

import ad.cache.Tracking
import ad.error.AdError2

import app.reward.dialog.EventReporter as RewardEventReporter
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder

import viewmodel.EventBus
import viewmodel.ServiceLocator

import task.AdEventPayload

import ZenvoTro.TaskManager
import ad.cache.AdEventListener
import ad.cache.ArgumentChecker

class AdCallbacks(
    private val activity: RewardCoinActivity
) : AdEventListener {

    override fun onAdFailed(adError: AdError2) {
        AnalyticsLogger.logEvent(
            "", "", 
            AppContextHolder.instance
        )
    }

    override fun onAdShown() {

    }

    override fun onAdClicked() {

    }

    override fun onAdResponse(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        // The arguments are checked before any UI change or task run, using the uuid, adId and
        // requestId from the response.
        ArgumentChecker.checkArguments(
            "", "",
            uuid, "", "", adId, "", "", requestId)
        // The sheet closes before the hint text is set, so the text replaces the sheet.
        activity.dismissHintSheet()
        activity.showHintText(
            Strings.decrypt("", "")
        )

        // The payload carries every response value except requestId, which only the argument check
        // above uses.
        TaskManager.runTask(
            Strings.decrypt("", ""),
            AdEventPayload(
                uuid, slotId, platformId,
                adId, price, adActivityTime)
        )

        // Handles event tracking
        val placeholder = WalletPlaceholder()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // The placeholder's class name is passed to the reporter twice, in both emitter id
        // positions.
        val emitterId = WalletPlaceholder::class.java.name
        RewardEventReporter.reportEvent(
            "",
            "",
            emitterId,
            eventBus,
            emitterId,
            placeholder,
            0L
        )
    }
}
