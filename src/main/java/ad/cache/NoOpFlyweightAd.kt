package ad.cache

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
  }

  override fun destroy() {
  }
}
