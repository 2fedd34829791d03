/*
 * Shows a FlyweightAd inside AdLoadingDialog after a one-second suspend and reacts to each ad
 * callback through an AdEventListener. Impressions, clicks and responses are tracked with
 * EventTracker under the dialog's eventPrefix(). A click or a failure dismisses the dialog. A
 * response stores a payload in RevenueTracker before posting lifecycle event 1020, so the payload
 * is already set when that event goes out.
 */
package MibeZo

import ad.error.AdError2
import ad.cache.AdEventListener
import ads.ArgumentChecker
import ad.cache.FlyweightAd
import androidx.lifecycle.lifecycleScope
import events.LifecycleEvents
import kotlinx.coroutines.launch
import app.search.AnalyticsLogger
import task.AdEventPayload
import app.strings.Strings
import app.util.ToastUtil
import app.analytics.EventTracker

class AdPlaceholderOne

class AdPlaceholderTwo

// Waits a second, then shows the ad in the dialog's layout and reports what happens to it.
suspend fun AdLoadingDialog.showAdAfterDelay(adFlyweight: FlyweightAd) {
    // This suspends rather than blocks; if the calling coroutine is cancelled during the wait,
    // show is never reached.
    kotlinx.coroutines.delay(1000)

    adFlyweight.show(
        requireActivity(),
        AdLoadingDialog.bindingOf(this).layout,
        object : AdEventListener {
            override fun onAdShown() {
                EventTracker.trackImpression(eventPrefix() + Strings.decode("", ""))
            }

            override fun onAdClicked() {
                // The AllowingStateLoss variant avoids the exception a normal dismiss throws once
                // the host's state has been saved.
                AdLoadingDialog.adDialogOf(this@showAdAfterDelay).dismissAllowingStateLoss()
                markReady()
                EventTracker.trackClick(eventPrefix() + Strings.decode("", ""))
                // Because the coroutine runs in the dialog's lifecycleScope, it is cancelled when
                // that lifecycle ends.
                lifecycleScope.launch {
                    loadAfterDelay(this@showAdAfterDelay)
                }
            }

            override fun onAdFailed(adError: AdError2) {
                AdLoadingDialog.adDialogOf(this@showAdAfterDelay).dismissAllowingStateLoss()
                AnalyticsLogger.logEvent("", "", ToastUtil.instance)
                // Makes adView clickable again after a failed show.
                AdLoadingDialog.bindingOf(this@showAdAfterDelay).adView.isClickable = true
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
                EventTracker.trackResponse(eventPrefix() + Strings.decode("", ""))

                // The payload is assigned before the post on the next line, so anything handling
                // event 1020 sees this response's values.
                RevenueTracker.pendingPayload = AdEventPayload(
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    price,
                    adActivityTime
                )
                LifecycleEvents.getInstance().post(1020)
            }
        }
    )
}
