package ad.cache

import android.app.Activity
import android.view.ViewGroup

interface FlyweightAd {

  val stateCode: Int

  val price: Long

  fun load2()

  fun show3(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)

  fun destroy()

  /** How long the ad may stay shown (the home base's timeout); no limit is configured, so it stays until closed. */
  val level: AdLevel
    get() = AdLevel.UNLIMITED

  /**
   * Shows the ad as [show3] does, in [parentView] or else the activity's content view. [onDone] runs
   * once the ad is closed or fails to show.
   */
  fun show(
    activity: Activity,
    parentView: ViewGroup? = null,
    listener: AdEventListener? = null,
    onDone: (() -> Unit)? = null,
  ) {
    show3(
      activity,
      parentView ?: activity.findViewById<ViewGroup>(android.R.id.content) ?: activity.window.decorView as ViewGroup,
      if (onDone == null) listener else DoneListener(listener, onDone)
    )
  }

  fun show3(activity: Activity, parentView: ViewGroup, onDone: () -> Unit) =
    show3(activity, parentView, DoneListener(null, onDone))

  fun showAd(
    activity: Activity,
    parentView: ViewGroup?,
    listener: AdEventListener?,
    onDone: (() -> Unit)? = null,
  ) = show(activity, parentView, listener, onDone)

  fun showAdInActivity(activity: Activity, parentView: ViewGroup?, listener: AdEventListener?) =
    show(activity, parentView, listener)
}

/** Passes the events on to [listener] and runs [onDone] when the ad closes or fails. */
private class DoneListener(
  private val listener: AdEventListener?,
  private val onDone: () -> Unit,
) : AdEventListener {

  override fun onAdShown() {
    listener?.onAdShown()
  }

  override fun onAdClicked() {
    listener?.onAdClicked()
  }

  override fun onAdFailed(adError: ad.error.AdError2) {
    listener?.onAdFailed(adError)
    onDone()
  }

  override fun onAdResponse(
    uuid: String,
    slotId: Int,
    platformId: Int,
    adId: String,
    price: Long,
    adActivityTime: Long,
    requestId: String,
  ) {
    listener?.onAdResponse(uuid, slotId, platformId, adId, price, adActivityTime, requestId)
    onDone()
  }
}

/** Show limit of a loaded ad, read by app.ads.BaseBindingFragment through [FlyweightAd.level]. */
class AdLevel(val maxTimeSeconds: Int) {
  companion object {
    val UNLIMITED = AdLevel(Int.MAX_VALUE)
  }
}
