/*
 * Shows an ad one second after being called, in the activity that is current at that moment, and
 * handles the ad's callbacks. A click dismisses the dialog and, five seconds later, prefetches two
 * slots and loads a third when consent is absent. A failure re-enables the ad button. A response
 * picks an event from the combined bid and runs a task with the ad details.
 */
package dialog

import revenue.RevenueTracker
import app.analytics.EventTracker
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import com.task.mobile.ui.core.R
import ad.error.AdError2
import task.AdEventPayload
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loader.AdSlotManager as AdManager
import app.search.AdConsentChecker
import app.search.AnalyticsLogger
import app.strings.Strings
import ZenvoTro.TaskManager
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as Validator
import app.util.ToastUtil

class AdDialogActivity : BaseBindingActivity() {

    /**
     * If no activity is current after the delay, nothing is shown and no listener is registered.
     */
    private suspend fun loadAdAfterDelay(adFlyweight: FlyweightAd) {
        delay(1000)
        val activity = ActivityTracker.getInstance().currentActivity
        if (activity != null){
            adFlyweight.show3(activity,viewBinding.adContainer, object : AdEventListener{
                override fun onAdShown() {
                    EventTracker.trackExposure(Strings.decode("", ""))
                }

                override fun onAdClicked() {
                    adDialog.dismissAllowingStateLoss()
                    markReady()
                    EventTracker.trackShare(Strings.decode("", ""))
                    // The coroutine is tied to lifecycleScope, so the delayed prefetch is dropped
                    // if this activity's lifecycle ends first.
                    lifecycleScope.launch {
                        delay(5000)
                        // The size is read from a dimension resource and truncated to whole
                        // pixels.
                        AdManager.instance.prefetchAd(1040, activity.resources.getDimension(R.dimen.JJo4395oooo).toInt())
                        AdManager.instance.prefetchAd(1020)

                        if (!AdConsentChecker.hasConsent()) {
                            EventTracker.trackPage(Strings.decode("", ""))
                            AdManager.instance.loadAd(1022, adFallOutCallback = AdLoadListenerImpl(this@AdDialogActivity), coroutineScope = lifecycleScope)
                        }
                    }
                }

                override fun onAdFailed(adError: AdError2) {
                    adDialog.dismissAllowingStateLoss()
                    val appContextHolder = ToastUtil
                    AnalyticsLogger.logError("","", appContextHolder)
                    viewBinding.adButton.setClickable(true)
                }

                override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
                ) {
                    Validator.checkArguments("","",uuid,"","",adId,"","",requestId)
                    EventTracker.trackEvent(Strings.decode("", ""))
                    // A null current bid counts as 0: a price of 2_500_000 plus a bid of 600_000
                    // gives 3_100_000, which picks the first event; a sum of exactly 3_000_000
                    // picks the second.
                    val currentBid = RevenueTracker.currentBid
                    // The event depends on whether this price plus the current bid passes the threshold
                    val targetEvent = if (price + (currentBid?.price ?: 0) > 3_000_000){
                        Strings.decode("", "")
                    }else{
                        Strings.decode("", "")
                    }
                    TaskManager.runTask(targetEvent, AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime))
                    // Views are re-initialised on every response, after the task is dispatched.
                    initViews()
                }
            })
        }
    }
}
