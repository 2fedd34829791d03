/*
 * Shows an ad into a reward dialog's layout after a one-second wait and reports its response,
 * failure, show and click to event trackers. A click dismisses the dialog, marks it ready and
 * starts a coroutine in the dialog activity's lifecycle scope that sends an event to the AdLoader
 * singleton. On every channel except one, that coroutine then waits five seconds and, if the
 * consent check returns false, loads a second ad for internalSlot and shows it into the same
 * layout.
 */
package MibeZo

import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.Validator
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.getChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.AdShowRecord
import app.search.AdConsentChecker
import app.search.AnalyticsLogger
import app.strings.Strings as Decryptor
import app.analytics.EventTracker
import app.util.ToastUtil

/**
 * Holds the ad to show first, the dialog whose binding layout hosts both ads, and the slot id used
 * only for the follow-up load.
 */
class LoadAdCoroutine(
    private val adFlyweight: FlyweightAd,
    private val rewardDialog: RewardDialog,
    private val internalSlot: Int
) {

    /**
     * Suspends only for the initial delay and returns once show has been called; the listener
     * callbacks and any follow-up load run later.
     */
    suspend fun run() {
        delay(1000)

        val activityTracker = ActivityTracker.getInstance()
        // With no current activity the ad is never shown and no callback fires, so the dialog
        // stays as it is.
        val activity = activityTracker.currentActivity ?: return
        val rootContainer = rewardDialog.binding.layout

        adFlyweight.show(activity, rootContainer, object : AdEventListener {
            override fun onAdResponse(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // The response's uuid, adId and requestId go to the validator before the paid
                // event is tracked and the record is stored for later reads.
                Validator.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                EventTracker.trackPaid(getChannel() + Decryptor.decrypt("", ""))
                // Remember the ad that was just shown
                RewardAdStore.lastShownAd = AdShowRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            }

            // Dismissing with state loss allowed still works after the activity has saved its
            // state; the dialog's button is then made clickable.
            override fun onAdFailed(adError: AdError) {
                rewardDialog.dialog.dismissAllowingStateLoss()
                AnalyticsLogger.log("", "", ToastUtil)
                rewardDialog.binding.button.isClickable = true
            }

            override fun onAdShown() {
                EventTracker.trackClose(getChannel() + Decryptor.decrypt("", ""))
            }

            override fun onAdClicked() {
                rewardDialog.dialog.dismissAllowingStateLoss()

                // requireActivity below throws if the dialog fragment is no longer attached, so
                // the launch depends on it still being attached right after this dismissal call.
                rewardDialog.markReady()
                EventTracker.trackEvent(getChannel() + Decryptor.decrypt("", ""))

                // Tying the coroutine to the activity's lifecycle cancels the pending five-second
                // wait and the follow-up load if that activity is destroyed.
                rewardDialog.requireActivity().lifecycleScope.launch {
                    // getDimension returns pixels as a float and toInt truncates it, so a value of
                    // 24.7 is sent as 24.
                    AdLoader.getInstanceLazy().sendEvent(
                        1040,
                        activity.resources.getDimension(R.dimen.ad_offset).toInt()
                    )

                    // The follow-up ad is only loaded on other channels
                    if (getChannel() != Decryptor.decrypt("", "")) {
                        delay(5000)
                        // The follow-up ad is requested only when isConsentGiven returns false
                        // after the wait.
                        if (!AdConsentChecker.isConsentGiven()) {
                            EventTracker.trackLoad(getChannel() + Decryptor.decrypt("", ""))
                            // This launch's scope is passed as coroutineScope, so the loader
                            // receives the lifecycle-bound scope.
                            AdLoader.getInstanceLazy().loadAd(internalSlot, adFallOutCallback = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                                    AdLoader.getInstanceLazy().sendEvent(1020)
                                    EventTracker.trackImpression(getChannel() + Decryptor.decrypt("", ""))

                                    // The current activity is read again because the click
                                    // activity may have changed during the wait and the load; if
                                    // none is current, the loaded ad is not shown.
                                    val currentActivity = ActivityTracker.getInstance().currentActivity
                                    if (currentActivity != null) {
                                        adFlyweight.show(currentActivity, rewardDialog.binding.layout, object : AdEventListener {
                                            // This response is validated and tracked like the
                                            // first one, but it does not replace
                                            // RewardAdStore.lastShownAd.
                                            override fun onAdResponse(
                                                uuid: String,
                                                slotId: Int,
                                                platformId: Int,
                                                adId: String,
                                                price: Long,
                                                adActivityTime: Long,
                                                requestId: String
                                            ) {
                                                Validator.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                                EventTracker.trackPaid(getChannel() + Decryptor.decrypt("", ""))
                                            }

                                            override fun onAdFailed(adError: AdError) {
                                            }

                                            override fun onAdShown() {
                                                EventTracker.trackEvent(getChannel() + Decryptor.decrypt("", ""))
                                            }

                                            override fun onAdClicked() {
                                                EventTracker.trackEvent(
                                                    getChannel() + Decryptor.decrypt("", "")
                                                )
                                            }
                                        })
                                    }
                                }

                                override fun onAdFailed() {
                                }

                            }, coroutineScope = this)
                        }
                    }
                }
            }
        })
    }

}
