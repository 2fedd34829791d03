package dialog

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener

/** The interstitial (slot 1022) AdDialogActivity asks for after a click: shown in its ad container; no fill, nothing. */
class AdLoadListenerImpl(private val activity: BaseBindingActivity) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        adFlyweight.show(activity, activity.viewBinding.adContainer, null)
    }

    override fun onAdFailed() {}
}
