/*
 * Adapts the SDK's express interstitial ad to the base adapter. Unlike the splash and reward
 * adapters, the listener is attached in load() rather than at construction. show() passes the
 * hosting activity to the SDK, and close() finishes the activity held by the base's showHolder.
 * Callbacks report load and exposure with the ecpm scaled by 100, report a click, report exposure
 * failure as its own event, and forward SDK error codes.
 */
package ad.util

import ad.cache.AdCloseable
import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.error.UnknownAdError as ExposureFailedError
import ad.gather.config.AppHolder
import app.strings.Strings
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener

class ExpressInterstitial(adInfo: AdInfo) : BaseAdAdapter(adInfo), AdCloseable,
    ExpressInterstitialListener {

    /**
     * The SDK object is built without a listener, so callbacks depend on load() attaching one.
     */
    private val adHolder by lazy {
        ExpressInterstitialAd(
            AppHolder.app!!,
            adInfo.placementId,
        )
    }
    private val expressAd get() = adHolder

    override fun load() {
        super.load()
        // The listener is set before load() so that load results such as onADLoaded and onNoAd
        // reach this adapter.
        expressAd.setLoadListener(this)
        expressAd.load()
    }

    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        expressAd.show(activity)
    }

    override fun close() {
        // If showHolder holds no activity, nothing is finished.
        showHolder.activity?.finish()
    }

    override fun onADExposed() {
        val rate = expressAd.ecpmLevel
        val ecpm = if (rate.isNullOrEmpty()) Strings.decode("", "") else (rate.toFloat() * 100).toString()
        reportShow(ecpm)
    }

    override fun onADExposureFailed() {
        // Exposure failure goes through reportExposureFailed, not reportError, and carries no SDK
        // code or message.
        reportExposureFailed(ExposureFailedError())
    }

    override fun onADLoaded() {
        val ecpm = ((expressAd.ecpmLevel?.toFloatOrNull() ?: 0f) * 100).toString()
        reportLoad(ecpm)
    }

    override fun onAdCacheFailed() {
        // Nothing
    }

    override fun onAdCacheSuccess() {
        // Nothing
    }

    override fun onAdClick() {
        // Reports the ecpmLevel string exactly as the SDK returns it, without the ×100 scaling
        // used on load and exposure.
        val ecpm = if (expressAd.ecpmLevel.isNullOrEmpty()) Strings.decode("", "") else expressAd.ecpmLevel
        reportClick(ecpm)
    }

    override fun onAdClose() {
        reportDisplayEnd()
    }

    override fun onAdFailed(errorCode: Int, message: String?) {
        reportError(errorCode, message)
    }

    override fun onLpClosed() {
        // Nothing
    }

    override fun onNoAd(errorCode: Int, message: String?) {
        // Like onAdFailed, this forwards the SDK's own code and message unchanged.
        reportError(errorCode, message)
    }

    override fun onVideoDownloadFailed() {
        // Nothing
    }

    override fun onVideoDownloadSuccess() {
        // Nothing
    }
}
