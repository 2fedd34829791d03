/*
 * Adapts AnyThink native ads to NativeAdShowable. The ATNative loader and the ATNativeAdView
 * container are created lazily on first use. load() attaches the status listener and sends the
 * request. onNativeAdLoaded takes the loaded NativeAd, hooks its event and dislike listeners,
 * renders it into adView and records the load. show() prepares that same adView and moves it into
 * the caller's container, so it only shows an ad after a successful load; before then nativeAd is
 * null and an empty container is added. Impressions, clicks, close and failures are forwarded to
 * inherited tracker methods.
 */
package ads.anythink.adapter

import ad.cache.AdInfo as AdConfig
import ad.cache.AdEventListener
import ad.cache.NativeAdShowable
import ad.gather.config.AppHolder
import android.app.Activity
import android.view.ViewGroup
import app.strings.Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.core.detail.GatherEntry

class MediationNativeAd(adInfo: AdConfig) :
	AbstractAdSourceTracker(adInfo), NativeAdShowable, ATNativeNetworkListener,
	ATNativeEventListener {
	/**
	 * Built on first access from load() or price2; the application context is required, and the !!
	 * throws if it is not yet set.
	 */
	val atNative by lazy {
		ATNative(
			AppHolder.appContext!!,
			adInfo.placementId,
			this
		).apply {
			// A width of 0 means unset and falls back to screen width, so width 0 on a 1080-pixel
			// screen gives 1080; height is passed exactly as configured.
			val width = adInfo.width.takeIf { it != 0 }
				?: AppHolder.instance.screenWidth
			val height = adInfo.height
			val map = HashMap<String, Any>()
			map[Strings.decrypt("", "")] = width
			map[Strings.decrypt("", "")] = height
			// When height is 0, an extra entry carries WRAP_CONTENT.
			if (adInfo.height == 0) {
				map[Strings.decrypt("", "")] = ViewGroup.LayoutParams.WRAP_CONTENT
			}
			// Extras are set inside apply at construction, so they are in place before
			// makeAdRequest runs.
			setLocalExtra(map)
		}
	}
	val adView by lazy {
		ATNativeAdView(AppHolder.appContext!!)
	}
	/**
	 * Set only in onNativeAdLoaded, and stays null until a load succeeds.
	 */
	var nativeAd: NativeAd? = null
		private set

	override val price2: Int
		get() = atNative.checkAdStatus()?.atTopAdInfo.getEcpmNumber().toInt()

	override fun load() {
		super.load()
		atNative.setAdSourceStatusListener(sourceStatusListener)
		atNative.makeAdRequest()
	}

	/**
	 * This method is called when the ad is about to show.
	 */
	override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
		// Prepare binds the loaded ad to adView before it is attached; this is skipped when
		// nothing has loaded.
		nativeAd?.prepare(this.adView, null)
		if (null != this.adView.parent) {
			(this.adView.parent as ViewGroup).removeView(this.adView)
		}
		parentView.addView(
			this.adView, ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		)
	}

	override fun destroy() {
		super.destroy()
		// Only the loaded ad is released; atNative and adView remain.
		nativeAd?.destory()
	}

	override fun onNativeAdLoaded() {
		nativeAd = atNative.getNativeAd()?.apply {
			setNativeEventListener(this@MediationNativeAd)
		}

		// The close button in the dislike callback ends display reporting.
		nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
			override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
				reportDisplayEnd()
			}
		})
		// Rendering happens at load time, so show() only prepares and attaches.
		nativeAd?.renderAdContainer(this.adView, null)

		recordAdSourceEvent(
			atNative.checkAdStatus()?.atTopAdInfo,
			GatherEntry.gather(this.nativeAd),
			GatherEntry.getRequestId(this.nativeAd)
		)
	}

	override fun onNativeAdLoadFail(error: AdError) {
		// Codes are parsed the same way as in the banner: non-numeric codes become 0.
		reportLoadFailure(error.code.toIntOrNull() ?: 0, error.desc)
	}

	override fun onAdImpressed(nativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
		reportAdSourceResult(atAdInfo, GatherEntry.getRequestId(this.nativeAd))
	}

	override fun onAdClicked(atNativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
		reportAdSourceAttempt(atAdInfo, GatherEntry.getRequestId(this.nativeAd))
	}

	/**
	 * Video start, end and progress events are ignored.
	 */
	override fun onAdVideoStart(nativeAdView: ATNativeAdView?) {}
	override fun onAdVideoEnd(nativeAdView: ATNativeAdView?) {}
	override fun onAdVideoProgress(nativeAdView: ATNativeAdView?, progress: Int) {}
}
