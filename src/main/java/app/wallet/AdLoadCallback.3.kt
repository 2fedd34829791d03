package app.wallet

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import app.search.AnalyticsLogger
import app.util.ToastUtil

class AdLoadCallback(
    private val fragment: RewardDialogFragment2
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        fragment.requestClose()
        adFlyweight.show3(fragment.requireActivity(), fragment.binding.container, RewardAdListener(fragment))
    }

    override fun onAdFailed() {
        AnalyticsLogger.logEvent("", "", ToastUtil.adLoadError)
        fragment.requestClose()
    }
}
