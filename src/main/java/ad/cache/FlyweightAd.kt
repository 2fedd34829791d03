package ad.cache

import android.app.Activity
import android.view.ViewGroup

interface FlyweightAd {

  val stateCode: Int

  val price: Long

  fun load2()

  fun show3(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)

  fun destroy()
}
