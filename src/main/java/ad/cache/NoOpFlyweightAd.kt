package ad.cache

import ad.error.UnknownAdError
import ad.util.AdViewUtils
import android.app.Activity
import android.view.ViewGroup

class NoOpFlyweightAd constructor() : FlyweightAd {
  override fun load2() {

  }

  override val stateCode: Int
    get() = 0

  override val price: Long
    get() = 0

  override fun show3(
    activity: Activity,
    parentView: ViewGroup,
    flyweightShowCallback: AdEventListener?,
  ) {

    AdViewUtils.checkAdViewArgs(
        appId = "",
        placementId = "",
        activity = activity,
        adTypeName = "",
        adView = "",
        parentView = parentView
    )
    // nothing to show: the caller hears of it as a failed show, as BaseAdWrapper reports one it can't show
    flyweightShowCallback?.onAdFailed(UnknownAdError())
  }

  override fun destroy() {
  }
}
