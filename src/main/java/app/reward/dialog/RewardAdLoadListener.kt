/*
 * Each load result, success or failure, immediately requests another ad for the same slot, so
 * loads chain continuously. A loaded ad is shown in the binding's layout over the current
 * activity, and view, response and click events are tracked under the dialog's screen name plus a
 * suffix.
 */
package app.reward.dialog

import ad.error.AdError2
import ad.loader.AdLoadListener
import adload.AdSdk
import app.analytics.EventTracker
import app.base.ActivityTracker
import app.strings.Strings
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as Validator

/**
 * Requests the next ad for slot 1020 after each load result and shows a loaded ad
 * in the dialog's layout.
 */
class RewardAdLoadListener(private val dialog: RewardDialogFragment) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        AdSdk.instanceLazy.loadAd(1020)
        EventTracker.trackView(dialog.screenName + Strings.decrypt("", ""))

        // Without a current activity the ad is dropped, though the next load and the view event
        // already ran.
        val activity = ActivityTracker.lazyInstance.currentActivity ?: return
        val layout = dialog.binding.layout

        adFlyweight.show3(activity, layout, object : AdEventListener {
            override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                Validator.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                EventTracker.trackResponse(dialog.screenName + Strings.decrypt("", ""))
            }

            override fun onAdClicked() {
                EventTracker.trackClick(dialog.screenName + Strings.decrypt("", ""))
            }

            // Shown and failure callbacks are ignored.
            override fun onAdShown() {}
            override fun onAdFailed(adError: AdError2) {}
        })
    }

    override fun onAdFailed() {
        AdSdk.instanceLazy.loadAd(1020)
    }
}
