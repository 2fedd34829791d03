/*
 * Wraps an AnyThink banner view as a showable ad source. The constructor builds the view and
 * registers this object as its listener. load() starts the request, and show() moves the view into
 * the caller's container. Load success, failure, show, click and close callbacks go to the tracker
 * methods inherited from AbstractAdSourceTracker. destroy() releases the view and clears the
 * field, so later calls through bannerView are skipped.
 */
package ads.anythink.adapter

import ad.cache.AdInfo as AdConfig
import ad.cache.AdEventListener
import ad.cache.AdShowable
import ad.gather.config.AppHolder
import android.app.Activity
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.b.w.core.detail.GatherEntry

class MediationBannerAd(adInfo: AdConfig) : AbstractAdSourceTracker(adInfo), AdShowable, ATBannerListener {

	var bannerView: ATBannerView? = null

	init {
		// The context is the activity reported by the app config's activityGetter, not the
		// activity later passed to show().
		bannerView =
			ATBannerView(AppHolder.instance.configOrDefault.activityGetter?.currentActivity).apply {
				setPlacementId(adInfo.placementId)
				setBannerAdListener(this@MediationBannerAd)
			}
	}

	/**
	 * Price is the eCPM of the top-ranked ad info, and toInt() drops any fraction.
	 */
	override val price2: Int
		get() = bannerView?.checkAdStatus()?.atTopAdInfo.getEcpmNumber().toInt()

	override fun load() {
		super.load()
		bannerView?.loadAd()
	}

	override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
		// A view can have only one parent, so it is detached first; otherwise addView throws
		// IllegalStateException when show() is repeated.
		if (null != bannerView?.parent) {
			(bannerView?.parent as ViewGroup).removeView(bannerView)
		}

		parentView.addView(
			bannerView, ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		)
	}

	override fun destroy() {
		super.destroy()
		bannerView?.destroy()
		bannerView = null
	}

	/**
	 * A successful load records the top ad info together with data gathered from the view and its
	 * request id.
	 */
	override fun onBannerLoaded() {
		recordAdSourceEvent(
			bannerView?.checkAdStatus()?.atTopAdInfo,
			GatherEntry.gather(bannerView),
			GatherEntry.getRequestId(bannerView)
		)
	}

	override fun onBannerFailed(error: AdError) {
		// The SDK error code is a string, so a code of "4001" is reported as 4001 and a
		// non-numeric code is reported as 0.
		reportLoadFailure(error.code.toIntOrNull() ?: 0, error.desc)
	}

	override fun onBannerClicked(bannerAd: ATAdInfo) {
		reportAdSourceAttempt(bannerAd, GatherEntry.getRequestId(bannerView))
	}

	override fun onBannerShow(bannerAdInfo: ATAdInfo) {
		reportAdSourceResult(bannerAdInfo, GatherEntry.getRequestId(bannerView))
	}

	override fun onBannerClose(bannerAdInfo: ATAdInfo) {
		reportDisplayEnd()
	}

	/**
	 * Auto-refresh success and failure are ignored.
	 */
	override fun onBannerAutoRefreshed(bannerAdInfo: ATAdInfo?) {
	}

	override fun onBannerAutoRefreshFail(adError: AdError?) {

	}

}
