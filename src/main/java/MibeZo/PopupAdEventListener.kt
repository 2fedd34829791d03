/*
 * Receives events for the ad shown in the popup and sends only clicks and responses to analytics,
 * while shown and failed events do nothing.
 */
package MibeZo

import ad.cache.AdEventListener
import ad.error.AdError2
import app.analytics.Analytics
import app.strings.Strings as StringCipher

/**
 * Колбэки событий рекламы: трекинг аналитики.
 */
class PopupAdEventListener : AdEventListener {
    override fun onAdShown() { }

    override fun onAdClicked() { Analytics.trackAdClick(StringCipher.decrypt("", "")) }

    override fun onAdFailed(adError: AdError2) { }

    /**
     * None of the response fields, such as ids, price or timing, reach analytics, so only the
     * event is recorded.
     */
    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        Analytics.trackAdResponse(StringCipher.decrypt("", ""))
    }
}
