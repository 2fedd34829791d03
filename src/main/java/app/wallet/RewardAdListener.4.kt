/*
 * Same reward flow as FallbackRewardAdListener: a successful ad response checks uuid, adId and
 * requestId, closes RewardDialogFragment2, shows a hint dialog, runs a TaskManager task with the
 * ad data and reports a WalletPlaceholder event on the EventBus. Shown and click callbacks do
 * nothing, and failures are just logged.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.error.AdError2
import app.reward.dialog.EventReporter
import app.search.AnalyticsLogger
import app.strings.Strings as StringCipher
import app.util.AppContextHolder
import task.AdEventPayload
import ZenvoTro.TaskManager
import viewmodel.EventBus
import viewmodel.ServiceLocator

class RewardAdListener(private val fragment: RewardDialogFragment2) :
    AdEventListener {
    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ArgumentChecker.checkArguments(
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
        fragment.requestClose()
        fragment.showHintDialog(StringCipher.decrypt("", ""))
        TaskManager.runTask(
            StringCipher.decrypt("", ""),
            AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val event = WalletPlaceholder()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // The WalletPlaceholder class name is passed twice to the reporter alongside the event
        // instance.
        val name = WalletPlaceholder::class.java.name
        EventReporter.reportEvent("", "", name, eventBus, name, event, 0L)
    }

    override fun onAdShown() {
    }

    override fun onAdClicked() {
    }

    override fun onAdFailed(adError: AdError2) {
        // The fragment is not closed here.
        AnalyticsLogger.log("", "", AppContextHolder.instance)
    }
}
